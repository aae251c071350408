/*
 * Activity with three swipeable pages and two rows of header buttons. Pager positions 0 to 2 map
 * to decoded tab keys through getTabKey, and getFragment turns a key into a RecordListFragment or
 * ArticleListDialog, creating each once and caching it so the adapter and the activity share the
 * same instances. Swipes and tab clicks move the pager, and onPageSelected then restyles the tab
 * row via selectTab and updates currentFragment. The second row (todayText, threeDayText,
 * monthText) sends range codes 1, 2 or 3 to refreshData, which pushes the range and currentDate
 * into every page created so far. initViewData relies on viewPager being bound in initLayoutView.
 */
package status.call.competition.variety;

import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.api2.ApiClient;
import app.list2.RecordListFragment;
import app.search.BaseActivity;
import app.text2.StringHelper;
import app.trade.page.TradeUtil;
import app.ui.base.BaseFragment;
import app.widgets.DialogClickListener;

import guard.ClickGuard;

import hyh.ph.bn.R$color;
import hyh.ph.bn.R$id;
import hyh.ph.bn.R$layout;

import java.util.Calendar;
import java.util.Date;
import java.util.concurrent.ConcurrentHashMap;

import ui.dialog.ArticleListDialog;

public class TraditionalPromiseActivity extends BaseActivity {

    public TextView firstTab;
    public TextView secondTab;
    public TextView thirdTab;
    public RelativeLayout firstTabLayout;
    public RelativeLayout secondTabLayout;
    public RelativeLayout thirdTabLayout;
    public View firstIndicator;
    public View secondIndicator;
    public View thirdIndicator;
    public TextView todayText;
    public TextView threeDayText;
    public TextView monthText;
    public ApiClient presenter;
    //当前开始日期
    public Calendar calendar;
    /**
     * Formatted date set in initViewData and sent with every range change in refreshData.
     */
    public String currentDate = "";

    public Date selectedDate = null;
    public String category = StringHelper.decode("", "");
    /**
     * Starts as a decoded key; initLayoutView replaces it with the intent's tab extra when that is
     * non-empty.
     */
    public String currentTab = StringHelper.decode("", "");// 当前选择类型

    public ViewPager viewPager;

    /**
     * Assigned by getFragment on first creation; refreshData skips any that are still null, so
     * pages not yet created get no range update.
     */
    public RecordListFragment todayFragment;
    public RecordListFragment threeDayFragment;
    public ArticleListDialog monthFragment;

    /**
     * Page most recently shown, kept current by onPageSelected and setCurrentTab; refreshData
     * scrolls only this one.
     */
    public BaseFragment currentFragment = null;

    /**
     * Holds one fragment per tab key, so repeated getItem calls and page-selection lookups return
     * the same instance.
     */
    public ConcurrentHashMap<String, BaseFragment> fragmentCache = new ConcurrentHashMap<String, BaseFragment>();

    /**
     * Static forwarders the adapter and the page listener use to reach getTabKey and getFragment.
     */
    public static String resolveTabKey(TraditionalPromiseActivity a, int position) {
        return a.getTabKey(position);
    }

    public static BaseFragment resolveFragment(TraditionalPromiseActivity a, String tabKey) {
        return a.getFragment(tabKey);
    }

    /**
     * Adapter over a fixed three pages; getItem goes through the shared cache, so the fragment the
     * pager shows is the same object that refreshData and currentFragment refer to.
     */
    public class HistoryPagerAdapter extends FragmentPagerAdapter {
        public FragmentManager mFragmentManager;

        public HistoryPagerAdapter(FragmentManager fm) {
            // With this behavior, only the visible page's fragment is moved to the resumed state;
            // the others stay started.
            super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
            mFragmentManager = fm;
        }

        @Override
        public Fragment getItem(int position) {

            String tabKey = resolveTabKey(TraditionalPromiseActivity.this, position);

            BaseFragment baseFragment = resolveFragment(TraditionalPromiseActivity.this, tabKey);
            return baseFragment;
        }

        @Override
        public int getCount() {
            return 3;
        }
    }

    /**
     * Clears the bold style and highlight color from all three range buttons before onClick
     * highlights one.
     */
    public final void resetTabColors() {
        todayText.setTextColor(getResources().getColor(R$color.gunevaluation));
        threeDayText.setTextColor(getResources().getColor(R$color.gunevaluation));
        monthText.setTextColor(getResources().getColor(R$color.gunevaluation));
        todayText.setTypeface(Typeface.DEFAULT);
        threeDayText.setTypeface(Typeface.DEFAULT);
        monthText.setTypeface(Typeface.DEFAULT);
    }

    /**
     * Checks the cache first, then three decoded keys, each creating and caching its page; an
     * empty or unmatched key returns null and nothing is cached.
     */
    public final BaseFragment getFragment(String tabKey) {
        if (fragmentCache.containsKey(tabKey)) {
            return fragmentCache.get(tabKey);
        }

        if (!TextUtils.isEmpty(tabKey) && tabKey.equals(StringHelper.decode("", ""))) {
            todayFragment = RecordListFragment.newInstance(StringHelper.decode("", ""));
            fragmentCache.put(tabKey, todayFragment);
            return todayFragment;
        } else if (!TextUtils.isEmpty(tabKey) && tabKey.equals(StringHelper.decode("", ""))) {
            monthFragment = ArticleListDialog.newInstance(StringHelper.decode("", ""));
            fragmentCache.put(tabKey, monthFragment);
            return monthFragment;
        } else if (!TextUtils.isEmpty(tabKey) && tabKey.equals(StringHelper.decode("", ""))) {
            threeDayFragment = RecordListFragment.newInstance(StringHelper.decode("", ""));
            fragmentCache.put(tabKey, threeDayFragment);
            return threeDayFragment;
        }

        return null;
    }

    /**
     * Positions 0, 1 and 2 each return a decoded key, and any other position falls through to a
     * further decoded value.
     */
    public final String getTabKey(int position) {
        if (position == 0) {
            return StringHelper.decode("", "");
        } else if (position == 1) {
            return StringHelper.decode("", "");
        } else if (position == 2) {
            return StringHelper.decode("", "");
        } else {
            return StringHelper.decode("", "");
        }
    }

    /**
     * Records the tab, resets all three tabs to plain text with hidden indicators, then bolds and
     * highlights the one matching tab; an unmatched key leaves every tab plain.
     */
    public void selectTab(String tab) {
        currentTab = tab;
        firstTab.setTextColor(getResources().getColor(R$color.herselflocation));
        secondTab.setTextColor(getResources().getColor(R$color.herselflocation));
        thirdTab.setTextColor(getResources().getColor(R$color.herselflocation));
        firstTab.setTypeface(Typeface.DEFAULT);
        secondTab.setTypeface(Typeface.DEFAULT);
        thirdTab.setTypeface(Typeface.DEFAULT);
        firstIndicator.setVisibility(View.GONE);
        secondIndicator.setVisibility(View.GONE);
        thirdIndicator.setVisibility(View.GONE);
        if (tab.equals(StringHelper.decode("", ""))) {
            firstTab.setTypeface(Typeface.DEFAULT_BOLD);
            firstTab.setTextColor(getResources().getColor(R$color.forwarddeputy));
            firstIndicator.setVisibility(View.VISIBLE);
        } else if (tab.equals(StringHelper.decode("", ""))) {
            secondTab.setTypeface(Typeface.DEFAULT_BOLD);
            secondTab.setTextColor(getResources().getColor(R$color.forwarddeputy));
            secondIndicator.setVisibility(View.VISIBLE);
        } else if (tab.equals(StringHelper.decode("", ""))) {
            thirdTab.setTypeface(Typeface.DEFAULT_BOLD);
            thirdTab.setTextColor(getResources().getColor(R$color.forwarddeputy));
            thirdIndicator.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void initLayoutView() {

        // A tab passed in the intent overrides the default only when non-empty, so a missing extra
        // keeps the field's initial key.
        String tab = getIntent().getStringExtra(StringHelper.decode("", ""));
        if (!TextUtils.isEmpty(tab)) currentTab = tab;
        firstTab = (TextView) findViewById(R$id.tvSelect1);
        firstTabLayout = (RelativeLayout) findViewById(R$id.rlSelect1);
        firstIndicator = (View) findViewById(R$id.viewSelect1);
        secondTab = (TextView) findViewById(R$id.tvSelect3);
        secondTabLayout = (RelativeLayout) findViewById(R$id.rlSelect3);
        secondIndicator = (View) findViewById(R$id.viewSelect3);
        thirdTab = (TextView) findViewById(R$id.tvSelect4);
        thirdTabLayout = (RelativeLayout) findViewById(R$id.rlSelect4);
        thirdIndicator = (View) findViewById(R$id.viewSelect4);

        todayText = (TextView) findViewById(R$id.tvhistoryToday);
        threeDayText = (TextView) findViewById(R$id.tvhistoryTowenday);
        monthText = (TextView) findViewById(R$id.tvhistoryToMonth);
        firstTab.setOnClickListener(this);
        secondTab.setOnClickListener(this);
        thirdTab.setOnClickListener(this);
        todayText.setOnClickListener(this);
        threeDayText.setOnClickListener(this);
        monthText.setOnClickListener(this);
        viewPager = (ViewPager) findViewById(R$id.view_page);
        // A limit of 3 keeps all three pages attached while another is shown, so switching back
        // does not recreate their views.
        viewPager.setOffscreenPageLimit(3);
        HistoryPagerAdapter pagerAdapter = new HistoryPagerAdapter(mFragmentManager);
        viewPager.setAdapter(pagerAdapter);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // A swipe, or a setCurrentItem call to a different page, lands here; the tab row
                // and currentFragment follow the page.
                String tabKey = TraditionalPromiseActivity.this.resolveTabKey(TraditionalPromiseActivity.this, i);
                selectTab(tabKey);
                currentFragment = resolveFragment(TraditionalPromiseActivity.this, tabKey);
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
        mTitleBar.setBtnClickListener(new DialogClickListener() {
            @Override
            public void onBtnClick(int id) {
                // Only the title bar's left button is handled; it closes the activity.
                if (id == R$id.title_left_btn) {
                    finish();
                }
            }
        });
    }

    @Override
    public void initViewData() {

        // viewPager must already be bound by initLayoutView, because setCurrentTab below moves it.
        presenter = new ApiClient(this);
        calendar = Calendar.getInstance();
        // currentDate is fixed to the date at start-up and reused by every later refreshData call.
        currentDate = TradeUtil.formatDate(calendar.getTime());
        //设置当前所选tab，选中按钮显示效果
        setCurrentTab(currentTab);
        // selectTab is also called directly because onPageSelected does not fire when the pager is
        // already on the target page, such as position 0 on first display.
        selectTab(currentTab);
    }

    @Override
    public int getLayoutView() {
        return R$layout.counselorswim;
    }

    /**
     * Sets current tab.设置当前选项卡
     *
     * @param tab the tab
     */
    public void setCurrentTab(String tab) {
        // An unmatched tab leaves the pager where it is, yet currentFragment is still set from
        // getFragment and may become null.
        if (tab.equals(StringHelper.decode("", "")))
            viewPager.setCurrentItem(0);
        else if (tab.equals(StringHelper.decode("", "")))
            viewPager.setCurrentItem(1);
        else if (tab.equals(StringHelper.decode("", "")))
            viewPager.setCurrentItem(2);
        currentFragment = getFragment(tab);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public final void refreshData(int tabCode) {

        // One range code built from tabCode goes to every created page together with currentDate:
        // ArticleListDialog takes it through setQueryParams, the record lists through
        // setDateRange.
        String durationCode = TradeUtil.formatDateRange(tabCode);
        if (null != todayFragment)
            todayFragment.setDateRange(durationCode, currentDate);
        if (null != threeDayFragment)
            threeDayFragment.setDateRange(durationCode, currentDate);
        if (null != monthFragment)
            monthFragment.setQueryParams(durationCode, currentDate);

        // Only the visible page is scrolled; instanceof picks the matching scroll method, and a
        // null currentFragment does nothing.
        if (currentFragment != null && currentFragment instanceof RecordListFragment) {
            ((RecordListFragment) currentFragment).scrollToTop();
        }
        if (currentFragment != null && currentFragment instanceof ArticleListDialog) {
            ((ArticleListDialog) currentFragment).scrollToTopAndRefresh();
        }
    }


    @Override
    public void registerRxBus() {
        super.registerRxBus();

    }

    @Override
    public void onClick(View v) {
        // Rapid repeat taps are dropped before any branch runs.
        if (ClickGuard.isFastClick()) return;
        int id = v.getId();
        if (id == R$id.tvSelect1) {
            // Tab buttons only move the pager; onPageSelected then does the restyling.
            viewPager.setCurrentItem(0);
        } else if (id == R$id.tvSelect3) {
            viewPager.setCurrentItem(1);
        } else if (id == R$id.tvSelect4) {
            viewPager.setCurrentItem(2);
        } else if (id == R$id.tvhistoryToday) {
            // Range buttons restyle their row themselves and pass 1, 2 or 3 to refreshData; e.g.
            // threeDayText gives refreshData(2).
            resetTabColors();
            todayText.setTextColor(getResources().getColor(R$color.accompanymeaning));
            todayText.setTypeface(Typeface.DEFAULT_BOLD);
            refreshData(1);
        } else if (id == R$id.tvhistoryTowenday) {
            resetTabColors();
            threeDayText.setTextColor(getResources().getColor(R$color.accompanymeaning));
            threeDayText.setTypeface(Typeface.DEFAULT_BOLD);
            refreshData(2);
        } else if (id == R$id.tvhistoryToMonth) {
            resetTabColors();
            monthText.setTextColor(getResources().getColor(R$color.accompanymeaning));
            monthText.setTypeface(Typeface.DEFAULT_BOLD);
            refreshData(3);
        }
    }


}
