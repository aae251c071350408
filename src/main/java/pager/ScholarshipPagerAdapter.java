/*
 * Feeds a ViewPager with one fragment per FrustrationScholarship item, building each fragment
 * through the supplied PageFactory from a string read off that item. Page titles come from another
 * string on the same item, and only the current fragment is resumed.
 */
package pager;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import famous.coverage.secretary.instance.FrustrationScholarship;
import app.text2.StringHelper;
import app.ui.base.BaseFragment;

/**
 * 以 FrustrationScholarship 为数据源的分页适配器
 */
public class ScholarshipPagerAdapter extends FragmentStatePagerAdapter {

    /**
     * Receives the string read from the item and the page position, passed as the mode argument.
     */
    public interface PageFactory {
        BaseFragment create(String market, int mode);
    }
    public FrustrationScholarship scholarships;

    public PageFactory pageFactory;

    public ScholarshipPagerAdapter(FragmentManager fm, FrustrationScholarship scholarships, PageFactory pageFactory) {
        // The state adapter keeps only saved state for pages away from the current one, and this
        // behavior caps non-current fragments at STARTED.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.scholarships = scholarships;
        this.pageFactory = pageFactory;
    }

    @Override
    public BaseFragment getItem(int position) {
        String url = scholarships.getItem(position).getString(StringHelper.combine("", ""));
        return pageFactory.create(url, position);
    }

    @Override
    public int getCount() {
        // A null source reports zero pages, so the pager has no positions to request from getItem.
        if (scholarships == null)
            return 0;
        return scholarships.getItemCount();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Out-of-range positions yield an empty title instead of reaching getItem.
        if (position < 0 || position >= scholarships.getItemCount())
            return "";
        else
            return scholarships.getItem(position).getString(StringHelper.combine("", ""));
    }

}
