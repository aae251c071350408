/*
 * Hosts a two-tab title bar and swaps child fragments in R.id.contentFragment: a paged list
 * fragment for the left tab and a calendar reminder fragment for the right. initViews finds the
 * title bar views and sizes the status-bar spacer, then initTitleAndArgs reads three int
 * arguments, wires the tab listeners and calls applyMode with the initial page. Every switch ends
 * in showFragment, which adds the target under currentTag when needed, hides the previous child
 * and records the new one in currentFragment. Because of that, currentTag must be set before
 * showFragment runs.
 */
package app.main;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import app.device2.DeviceHelper;
import app.list.PagedListFragment;
import app.text2.StringHelper;
import app.ui.base.BaseFragment;
import app.webutil.WebUtils;
import app.widgets.DialogClickListener;

import calendar.event.CalendarReminderFragment;

import expand.market.again.mystery.TabTitleBar;

import hyh.ph.bn.R;

/**
 * Main tab fragment - tab switcher
 */
public class MainTabFragment extends BaseFragment {
    // mode handed to applyMode on start
    public int initialPage = 0;
    /**
     * Read from the arguments; when it is 1, a left-tab click shows tab 0 with secTab 1, and
     * otherwise defaultTab and this value are passed on.
     */
    public int initialTab = 0;
    /**
     * Tab index passed to showTab on a left-tab click, unless initialTab is 1.
     */
    public int defaultTab = 0;

    public TabTitleBar titleBar;
    public View statusView;
    public RelativeLayout titleBarLayout;
    public String homeTag = StringHelper.combine("", "");


    public CalendarReminderFragment detailFragment;
    public PagedListFragment tabFragment;
    /**
     * Tag used both to find an existing child and to add a new one; showDetailFragment and
     * showTabFragment set it just before calling showFragment.
     */
    public String currentTag = StringHelper.combine("", "");
    /**
     * Child currently on screen; showFragment hides it on the next switch and clears its visible
     * hint.
     */
    public BaseFragment currentFragment = null;

    /**
     * An empty Bundle is attached so that getArguments() is non-null when initTitleAndArgs reads
     * its ints.
     */
    public static MainTabFragment newInstance() {
        Bundle args = new Bundle();
        MainTabFragment fragment = new MainTabFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_main_tab;
    }

    @Override
    public void initData() {

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }


    @Override
    public void initViews() {
        titleBar = (TabTitleBar) rootView.findViewById(R.id.main_tab_title_bar);
        titleBarLayout = (RelativeLayout) rootView.findViewById(R.id.title_bar_new);
        statusView =  rootView.findViewById(R.id.statu_view_height);
        adjustStatusBarHeight();

        // Runs after the title bar is found, because it configures the bar and may show a child
        // fragment through applyMode.
        initTitleAndArgs();
    }

    /**
     * Init title bar and read arguments
     */
    public final void initTitleAndArgs() {
        // These reads depend on the Bundle set in newInstance, since getArguments() would
        // otherwise return null.
        initialPage = getArguments().getInt(StringHelper.combine("", ""));
        initialTab = getArguments().getInt(StringHelper.combine("", ""));
        defaultTab = getArguments().getInt(StringHelper.combine("", ""));
        titleBar.setLeftButtonVisible(false);
        titleBar.setLeftResource("");
        titleBar.setBtnClickListener(new DialogClickListener() {
            @Override
            public void onClick(int id) {
                if (id == R.id.title_left_btn) {
                    handleBack();
                }
            }
        });
        titleBar.setDividerView(false);
        titleBar.setTabLeftResource(R.string.main_tab_left);
        titleBar.setTabRightResource(R.string.main_tab_right);
        titleBar.setTabsVisibility(View.VISIBLE);
        titleBar.setTitleVisibility(View.GONE);
        titleBar.tabSwitch.setMiddleResource(0);

        titleBar.tabSwitch.setBtnClickListener(new DialogClickListener() {
            @Override
            public void onClick(int id) {
                // Left tab example: with initialTab 1 this calls showTab(0, 1), and an existing
                // list fragment is then left on its current page because tab is 0 and secTab is 1.
                if (id == R.id.rl_main_top_left_tab) {
                    titleBar.setLeftButtonVisible(false);
                    WebUtils.hideKeyboard(getActivity());
                    if (initialTab == 1) {
                        showTab(0, 1);
                    } else {
                        showTab(defaultTab, initialTab);
                    }
                } else if (id == R.id.rl_main_top_right_tab) {
                    titleBar.setLeftButtonVisible(false);
                    showDetailFragment();
                }
            }
        });
        titleBar.setVisibility(View.VISIBLE);
        // Called last so that any mode-specific styling overrides the defaults set above.
        applyMode(initialPage);
    }


    /**
     * Returns the calendar fragment's header state only while that fragment is the shown child; in
     * every other case it returns true.
     */
    public boolean handleBack() {
        if (currentFragment == detailFragment && detailFragment != null) {
            return detailFragment.isCalendarHeaderShown();
        }
        return true;
    }

    /**
     * Set the status bar height
     */
    public final void adjustStatusBarHeight() {
        // Sets the spacer to the device's status-bar height so the title bar sits below the status
        // bar.
        ViewGroup.LayoutParams layoutParams = statusView.getLayoutParams();
        int statusBarH = DeviceHelper.getInstance().getStatusBarHeight(statusView);
        layoutParams.height = statusBarH;
        statusView.setLayoutParams(layoutParams);
    }

    /**
     * Show calendar reminder fragment
     */
    public void showDetailFragment() {
        currentTag = StringHelper.combine("", "");
        // Reuses a child already registered under this tag, so repeated clicks do not create a
        // second calendar fragment.
        detailFragment = (CalendarReminderFragment) childManager.findFragmentByTag(currentTag);
        if (detailFragment == null) {
            detailFragment = CalendarReminderFragment.newInstance(false);
        }
        showFragment(detailFragment);
    }

    public void showFragment(BaseFragment load) {
        if (childManager == null)
            childManager = getChildFragmentManager();
        transaction = childManager.beginTransaction();
        // Adds the fragment only when neither its tag nor the fragment itself is attached, so
        // switching back to an existing child only shows it.
        if (childManager.findFragmentByTag(currentTag) == null && !load.isAdded()) {
            try {
                transaction.add(R.id.contentFragment, load, currentTag);
            } catch (IllegalStateException mE) {
            }

        }
        if (currentFragment != null) {
            transaction.hide(currentFragment);
        }
        transaction.show(load);
        // Allows the switch even after the host's state was saved, at the cost of the change
        // possibly not being restored.
        transaction.commitAllowingStateLoss();
        if (currentFragment != null) {
            // Visible hints follow the show and hide calls, so only the new child reports itself
            // as visible.
            currentFragment.setUserVisibleHint(false);
        }
        load.setUserVisibleHint(true);
        currentFragment = load;
    }


    /**
     * Show tab fragment with parameters
     *
     * @param tab    The tab to show
     * @param secTab The second tab
     * @param rs     Refresh flag
     */

    public final void showTabFragment(int tab, int secTab, boolean rs) {
        // A new list fragment gets tab and rs in its arguments. An existing one refreshes when rs
        // is true and otherwise switches tab, except when secTab is 1 and tab is 0. For example,
        // (0, 1, false) leaves it alone, while (0, 0, false) calls switchTab(0).
        currentTag = StringHelper.combine("", "");
        tabFragment = (PagedListFragment) childManager.findFragmentByTag(currentTag);
        if (tabFragment == null) {
            tabFragment = PagedListFragment.newInstance();
            Bundle args = tabFragment.getArguments();
            args.putInt(StringHelper.combine("", ""), tab);
            args.putBoolean(StringHelper.combine("", ""), rs);
            tabFragment.setArguments(args);
        } else {
            if (rs) {
                tabFragment.refresh();
            } else {
                if (secTab == 1) {
                    if (tab != 0) {
                        tabFragment.switchTab(tab);
                    }
                } else {
                    tabFragment.switchTab(tab);
                }
            }
        }
        showFragment(tabFragment);
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    /**
     * Apply different UI modes based on mode
     *
     * @param mode The mode to apply
     */
    public void applyMode(int mode) {
        // Modes 0, 1 and 6 only restyle the title bar. Modes 2 to 5 hide the back button, lock the
        // switch and open the list: 3 opens tab 1, 5 refreshes tab 0, and 2 and 4 open tab 0. Any
        // other value changes nothing.
        if (mode == 0) {
            titleBar.setTabsVisibility(View.INVISIBLE);
            titleBar.setTitleVisibility(View.VISIBLE);
            titleBar.setAppTitle(R.string.main_tab_left);
            titleBar.tabSwitch.setSwitchEnabled(true);
        } else if (mode == 1) {
            titleBar.tabSwitch.applyMainStyle();
        } else if (mode == 6) {
            titleBar.tabSwitch.applySimpleStyle();
        } else if (mode == 2 || mode == 3
                || mode == 4 || mode == 5) {
            titleBar.setLeftButtonVisible(false);
            titleBar.tabSwitch.setSwitchEnabled(false);
            if (mode == 4) {
                showTab(0, 0);
            } else if (mode == 3) {
                showTab(1, 0);
            } else if (mode == 5) {
                showTabFragment(0, 0, true);
            } else {
                showTab(0, 0);
            }
        }
    }


    /**
     * Shorthand for showTabFragment without a refresh.
     */
    public void showTab(int tab, int secTab) {
        showTabFragment(tab, secTab, false);
    }
}
