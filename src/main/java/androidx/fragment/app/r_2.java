package androidx.fragment.app;

/**
 * A pager adapter over fragments created on demand (a thin joint over FragmentStatePagerAdapter):
 * a(position) makes the fragment of a page.
 */
public abstract class r_2 extends FragmentStatePagerAdapter {

    public r_2(FragmentManager fm) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }

    /** The fragment of the page at position. */
    public abstract Fragment a(int position);

    @Override
    public Fragment getItem(int position) {
        return a(position);
    }
}
