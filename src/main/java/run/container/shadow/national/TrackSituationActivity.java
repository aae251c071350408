/*
 * Shows two tab pages in a ViewPager with two clickable tab labels, and keeps the highlighted
 * label, the title bar's right button and currentFragment in step with the visible page. Label
 * clicks and swipes both end in a ViewPager page change, and the page-change listener then calls
 * setCurrentType and getFragment. Fragments are created lazily per type string and cached in
 * fragmentMap, so the adapter and the listener get the same instance for a type. initViewData
 * relies on the tab views and viewPager that initLayoutView looks up.
 */
package run.container.shadow.national;

import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.search.BaseActivity;
import app.text2.StringHelper;
import app.ui.base.BaseFragment;
import app.history2.HistoryListFragment;
import app.api2.ApiClient;
import app.widgets.DialogClickListener;
import guard.ClickGuard;
import productpage.ProductListFragment;

import hyh.ph.bn.R$color;
import hyh.ph.bn.R$id;
import hyh.ph.bn.R$layout;
import hyh.ph.bn.R$mipmap;
import hyh.ph.bn.R$string;

import java.util.concurrent.ConcurrentHashMap;

public class TrackSituationActivity extends BaseActivity {

    public RelativeLayout firstTabLayout;
    public RelativeLayout secondTabLayout;
    public TextView firstTabText;
    public TextView secondTabText;
    public ApiClient presenter;
    public String defaultType = StringHelper.combine("", "");

    /**
     * Type string of the selected tab, matched against the strings produced by typeForPosition in
     * setCurrentType and selectTab.
     */
    public String currentType = StringHelper.combine("", "");

    /**
     * Stays null until selectTab or a page change sets it; the title bar's right button acts on it
     * only when it is a HistoryListFragment.
     */
    public BaseFragment currentFragment = null;

    public ViewPager viewPager;
    /**
     * Cache of one fragment per type string, shared by the pager adapter and the page-change
     * listener.
     */
    public ConcurrentHashMap<String, BaseFragment> fragmentMap = new ConcurrentHashMap<>();

    /**
     * Returns the cached fragment for the type, or else creates, caches and returns the fragment
     * for a known type. An empty or unmatched type returns null and caches nothing, so a later
     * call tries again.
     */
    public final BaseFragment getFragment(String type) {
        if (fragmentMap.containsKey(type)) {
            return fragmentMap.get(type);
        }
        if (!TextUtils.isEmpty(type) && type.equals(StringHelper.combine("", ""))) {
            ProductListFragment experienceProductListFragment = ProductListFragment.newInstance();
            // Storing the fragment before returning it means the adapter's getItem and the
            // listener's lookup get one and the same instance.
            fragmentMap.put(type, experienceProductListFragment);
            return experienceProductListFragment;
        } else if (!TextUtils.isEmpty(type) && type.equals(StringHelper.combine("", ""))) {
            HistoryListFragment historyListFragment = HistoryListFragment.newInstance();
            fragmentMap.put(type, historyListFragment);
            return historyListFragment;
        }
        return null;
    }

    @Override
    public int getLayoutView() {
        return R$layout.engineemotional;
    }

    /**
     * Resets both labels to the unselected colour and then highlights the label for the type. The
     * first tab hides the title bar's right button, and the second shows an icon there. An
     * unmatched type leaves both labels unselected and the title bar unchanged.
     */
    public void setCurrentType(String type) {
        this.currentType = type;
        firstTabText.setTextColor(getResources().getColor(R$color.gunevaluation));
        secondTabText.setTextColor(getResources().getColor(R$color.gunevaluation));
        if (type.equals(StringHelper.combine("", ""))) {
            firstTabText.setTextColor(getResources().getColor(R$color.accompanymeaning));
            mTitleBar.setRightButton(false);
        } else if (type.equals(StringHelper.combine("", ""))) {
            secondTabText.setTextColor(getResources().getColor(R$color.accompanymeaning));
            mTitleBar.setRightResource(R$mipmap.curriculuminfant, 0);
        }
    }

    /**
     * Moves the pager to the page for the type and records that page's fragment; an unmatched type
     * keeps the current page but still overwrites currentFragment with whatever getFragment
     * returns.
     */
    public void selectTab(String currentType) {
        if (currentType.equals(StringHelper.combine("", ""))) {
            viewPager.setCurrentItem(0);
        } else if (currentType.equals(StringHelper.combine("", ""))) {
            viewPager.setCurrentItem(1);
        }
        currentFragment = getFragment(currentType);
    }

    @Override
    public void initLayoutView() {

        mTitleBar.setAppTitle(R$string.toygenetic);
        // The right icon is set up front and the button then hidden; setCurrentType shows it again
        // when the second tab is selected.
        mTitleBar.setRightResource(R$mipmap.curriculuminfant, 0);
        mTitleBar.setRightButton(false);

        firstTabText = (TextView) findViewById(R$id.tvSelect1);
        firstTabLayout = (RelativeLayout) findViewById(R$id.rlSelect1);
        secondTabText = (TextView) findViewById(R$id.tvSelect2);
        secondTabLayout = (RelativeLayout) findViewById(R$id.rlSelect2);
        // The activity handles the label clicks itself in onClick, which only moves the pager.
        firstTabText.setOnClickListener(this);
        secondTabText.setOnClickListener(this);
        viewPager = (ViewPager) findViewById(R$id.view_page);
        // With only two pages, a limit of 2 keeps both fragments alive while the other page is
        // shown.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setAdapter(new TabPagerAdapter(mFragmentManager));

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // typeForPosition maps index 0 and 1 to the tab types, so swipes and label clicks
                // both arrive here to update colours and currentFragment.
                setCurrentType(typeForPosition(position));
                currentFragment = getFragment(typeForPosition(position));
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }
        });


        mTitleBar.setBtnClickListener(new DialogClickListener() {
            @Override
            public void onButtonClick(int res) {
                // The left button closes the activity, and the right button acts only when the
                // visible page is the history list.
                if (res == R$id.title_left_btn) {
                    finish();
                } else if (res == R$id.title_right_btn) {
                    if (currentFragment instanceof HistoryListFragment) {
                        ((HistoryListFragment) currentFragment).dismissPicker();
                    }
                }

            }
        });
    }

    @Override
    public void initViewData() {
        presenter = new ApiClient(this);
        // ViewPager does not report the initial page through onPageSelected, so the tab state for
        // the starting type is applied directly here.
        selectTab(this.currentType);
        setCurrentType(this.currentType);

    }


    /**
     * Supplies exactly two pages; getItem goes through getFragment, so the adapter reuses the
     * cached instance for each type instead of building a new one.
     */
    public class TabPagerAdapter extends FragmentPagerAdapter {

        public FragmentManager fragmentManager;

        public TabPagerAdapter(FragmentManager fm) {
            super(fm);
            fragmentManager = fm;
        }

        @Override
        public Fragment getItem(int i) {
            return getFragment(typeForPosition(i));
        }

        @Override
        public int getCount() {
            return 2;
        }

    }


    /**
     * 根据viewPager的index返回对应类型
     */
    public final String typeForPosition(int index) {
        // Index 0 and 1 map to the two tab types; any other index falls to the default branch.
        switch (index) {
            case 0:
                return StringHelper.combine("", "");
            case 1:
                return StringHelper.combine("", "");
            default:
                return StringHelper.combine("", "");
        }
    }

    @Override
    public void onClick(View arg0) {
        // Rapid repeat clicks are dropped before any page switch happens.
        if (ClickGuard.isFastClick()) {
            return;
        }
        int id = arg0.getId();
        // A label click only moves the pager; highlighting and currentFragment follow through the
        // page-change listener.
        if (id == R$id.tvSelect1) {
            viewPager.setCurrentItem(0);
        } else if (id == R$id.tvSelect2) {
            viewPager.setCurrentItem(1);
        }
    }

}
