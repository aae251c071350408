package androidx.fragment.app;

/**
 * A pager adapter over fragments that are kept once made (a thin joint over FragmentPagerAdapter):
 * a(position) makes the fragment of a page.
 */
public abstract class o_2 extends FragmentPagerAdapter {

    public o_2(FragmentManager fm) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }

    /** The fragment of the page at position. */
    public abstract Fragment a(int position);

    @Override
    public Fragment getItem(int position) {
        return a(position);
    }
}
