/*
 * Hosts a pager of TopicFragment tabs built from the menu list MenuDispatcher.loadMenu returns,
 * keeping one fragment per tab key in a map. The pager, selectTab and setAllFragmentsVisible all
 * reuse those same instances. initData builds the tabs. onRetry subscribes to RxBus events that
 * either rebuild the tabs or forward refresh and loading calls to the current fragment, and the
 * page listener posts RxBus events as pages scroll and settle. currentFragment, selectedTabKey,
 * userVisible and firstPage are shared state written by the page listener, selectTab and the
 * visibility callbacks, and many forwarding paths check currentFragment and userVisible first.
 */
package app.ui.panel;

import afraid.roll.translate.sales.NoScrollViewPager;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import app.bus.RxBus;
import app.config.ConfigReader;
import app.device.DeviceInfo;
import app.home.menu.MenuDispatcher;
import app.log2.LogUtil;
import app.text2.StringHelper;
import app.ui.base.BaseFragment;

import bean.up.grass.imply.ItemBean;

import com.base.common.GTConfig;

import expand.market.abuse.TabStrip;

import app.list.ItemList;

import functional.ThrowingConsumer;

import hyh.ph.bn.R;

import java.util.HashMap;

import pager.ScholarshipPagerAdapter;

import session.IdleMonitor;

import topic.TopicFragment;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class TabsFragment extends BaseFragment {

    public TabStrip tabs;

    public NoScrollViewPager viewPager;

    public String tabKey = StringHelper.combine("", "");

    /**
     * Null until onPageSelected or selectTab assigns it, so every forwarding call is skipped
     * before a page has been selected.
     */
    public TopicFragment currentFragment = null;

    public OnTabChangeListener tabChangeListener;

    /**
     * initTabs overwrites this from DeviceInfo, but the pager's offscreen limit is set from the
     * tab count instead.
     */
    public int pageLimit = 10;

    public String selectedTabKey = String.valueOf(14);

    /**
     * Maps each tab key to its fragment. initTabs replaces the whole map, so a rebuild creates
     * fresh fragments for every key.
     */
    public HashMap<String, TopicFragment> fragments;

    public ScholarshipPagerAdapter pagerAdapter;

    /**
     * Null until initTabs runs; setAllFragmentsVisible returns early and selectTab does nothing
     * while it is null.
     */
    public ItemList distribution;

    /**
     * onDestroy clears its callbacks and sets the field to null, so nothing may post to it after
     * destruction.
     */
    public Handler handler = new Handler();
    /**
     * True until the first onPageSelected, and reset by onHiddenChanged; it picks which event
     * onPageScrolled posts.
     */
    public boolean firstPage = true;
    /**
     * Tracks whether this fragment is not hidden, as set by onHiddenChanged; many forwarding paths
     * skip the child while it is false.
     */
    public boolean userVisible = true;

    public TabsFragment() {
    }

    /**
     * Attaches an empty argument bundle; no arguments are read later.
     */
    public static TabsFragment newInstance(){
        TabsFragment fragment = new TabsFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initViews() {
        tabs = (TabStrip) this.rootView.findViewById(R.id.tabs_self);
        viewPager = (NoScrollViewPager) this.rootView.findViewById(R.id.all_viewpager_self);
    }

    @Override public int getLayoutId() {
        return R.layout.fragment_tabs;
    }

    /**
     * Forwards readiness to the selected child only; the other tab fragments are not notified.
     */
    @Override
    public void onPageReady() {
        if(currentFragment != null) {
            currentFragment.onPageReady();
        }
    }

    @Override
    public void onRefreshed(Boolean isRefresh) {
        // Only a true refresh notifies IdleMonitor. The child is then told it is ready only if
        // this fragment is visible and the child is resumed.
        if(isRefresh) {
            IdleMonitor.getInstance().onShowTimeout(true);
            if(userVisible && currentFragment != null && currentFragment.isResumed()) {
                currentFragment.onPageReady();
            }
        }
    }

    /**
     * Each call creates seven new RxBus subscriptions, all observed on the main thread. Every
     * handler catches and prints its own exceptions, so one failure does not end the stream.
     */
    @Override
    public void onRetry() {
        addSubscription(RxBus.getInstance().observe(StringHelper.combine("", ""), Boolean.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ThrowingConsumer<Boolean>() {
                    @Override
                    public void accept(Boolean isRefresh) {
                        try {
                            if (isRefresh) {
                                // A true event rebuilds every tab and fragment from a freshly
                                // loaded menu.
                                runInitTabs(TabsFragment.this);
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                }));
        addSubscription(RxBus.getInstance().observeEvent(StringHelper.combine("", ""), Bundle.class)
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new ThrowingConsumer<Bundle>() {
            @Override
            public void accept(Bundle data) {
                try {
                    if(currentFragment != null && userVisible) {
                        currentFragment.refreshChildren();
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }));

        // Unlike the previous handler, this one marks the child ready before refreshing it.
        addSubscription(RxBus.getInstance().observeEvent(StringHelper.combine("", ""), Bundle.class)
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new ThrowingConsumer<Bundle>() {
            @Override
            public void accept(Bundle data) {
                try {
                    if(currentFragment != null && userVisible) {
                        currentFragment.onPageReady();
                        currentFragment.refreshChildren();
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }));

        addSubscription(RxBus.getInstance().observe(StringHelper.combine("", ""), Boolean.class)
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new ThrowingConsumer<Boolean>() {
            @Override
            public void accept(Boolean data) {
                try {
                    LogUtil.infoTag(tabKey, StringHelper.combine("", ""));
                    if(currentFragment != null && userVisible) {
                        currentFragment.onPageReady();
                        currentFragment.refreshChildren();
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }));

        addSubscription(RxBus.getInstance().observe(StringHelper.combine("", ""), ItemBean.class)
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new ThrowingConsumer<ItemBean>() {
            @Override
            public void accept(ItemBean data) {
                try {
                    if(currentFragment != null && userVisible) {
                        currentFragment.refreshChildren();
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }));

        addSubscription(RxBus.getInstance().observe(StringHelper.combine("", ""), ItemBean.class)
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new ThrowingConsumer<ItemBean>() {
            @Override
            public void accept(ItemBean data) {
                try {
                    // This handler also requires this fragment to be resumed and the event bean to
                    // be non-null before showing the child's loading state.
                    if(currentFragment != null && isResumed() && userVisible) {
                        if(data != null) {
                            currentFragment.showLoading2(data.getValue(StringHelper.combine("", "")));
                        }
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }));

        addSubscription(RxBus.getInstance().observe(StringHelper.combine("", ""), String.class)
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new ThrowingConsumer<String>() {
            @Override
            public void accept(String data) {
                try {
                    if(currentFragment != null && userVisible) {
                        selectedTabKey.equals(data);
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
    }

    /**
     * Creates the map on first use. The isRefresh flag matters only when the key is new: a later
     * call with the same key returns the stored instance whatever flag it passes. For example,
     * after ("a", false), a call with ("a", true) returns that first fragment.
     */
    public TopicFragment getOrCreateFragment(String key, boolean isRefresh) {
        if(fragments == null) {
            fragments = new HashMap<>();
        }
        if(!fragments.containsKey(key)) {
            TopicFragment fragment = TopicFragment.newInstance(key, isRefresh);
            fragments.put(key, fragment);
        }
        return fragments.get(key);
    }


    @Override
    public void initData() {
        initTabs();
    }

    /**
     * Static entry point that the RxBus subscriber uses to rebuild the tabs of the given instance.
     */
    public static void runInitTabs(TabsFragment data) {
        data.initTabs();
    }

    /**
     * Requires initViews to have run, since it dereferences tabs and viewPager. It loads the menu,
     * creates one fragment per item, then wires the adapter, the strip and the page listener in
     * that order.
     */
    public final void initTabs() {
        pageLimit = DeviceInfo.getPageLimit();
        distribution = MenuDispatcher.loadMenu();
        tabs.setOnIsAverageWeight(true);
        int itemCount = distribution.getItemCount();
        fragments = new HashMap<>();
        for(int i = 0; i < itemCount; i++) {
            // Each menu item's key string identifies its fragment. Duplicate keys share one
            // fragment.
            String key = distribution.getItem(i).getString(StringHelper.combine("", ""));
            getOrCreateFragment(key, false);
        }

        ConfigReader configReader = new ConfigReader();
        String statusCode = configReader.getStringValue();
        // Tabs are shown and swiping is allowed only when there are at least two items and the
        // config string is empty. With one item, or a non-empty config value, the strip is hidden
        // and the pager is locked.
        if((distribution.getItemCount() > 1 && statusCode.isEmpty())){
            viewPager.setNoScroll(false);
            tabs.setVisibility(View.VISIBLE);
        }else{
            tabs.setVisibility(View.GONE);
            viewPager.setNoScroll(true);
        }

        // The factory returns the map's instance, so pages and currentFragment refer to the same
        // fragment objects.
        pagerAdapter = new ScholarshipPagerAdapter(childManager, distribution, new ScholarshipPagerAdapter.PageFactory() {
            @Override
            public BaseFragment create(String key, int position) {
                return getOrCreateFragment(key, false);
            }
        });

        viewPager.setAdapter(pagerAdapter);
        // Keeping as many offscreen pages as there are tabs means no tab fragment is destroyed
        // while the user swipes.
        viewPager.setOffscreenPageLimit(itemCount);

        tabs.syncWithPager = true;
        tabs.setViewPager(viewPager);

        viewPager.c(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
                // Posts one of two events on every scroll callback, depending on whether a page
                // has been selected yet. It also installs a new tab click listener each time.
                if(firstPage) {
                    RxBus.getInstance().post(StringHelper.combine("", ""), new Bundle());
                } else {
                    RxBus.getInstance().post(StringHelper.combine("", ""), new Bundle());
                }
                tabs.setClickChangeListener(new TabStrip.ClickChangeListener() {
                    @Override
                    public void onClickChange(int position) {
                        RxBus.getInstance().post(StringHelper.combine("", ""), new Bundle());
                    }
                });
            }

            @Override
            public void onPageSelected(int i) {
                firstPage = false;
                // The index from GTConfig.getStatusCode decides whether the selected page's
                // fragment is requested with the refresh flag.
                int currentTabIndex = GTConfig.instance().getStatusCode();
                // Out-of-range indexes leave currentFragment and selectedTabKey unchanged and skip
                // the listener, but the index is still passed to GTConfig and the strip below.
                if (i >= 0 && i < distribution.getItemCount()) {
                    ItemBean instance = distribution.getItem(i);
                    selectedTabKey = instance.getString(StringHelper.combine("", ""));
                    if(i == currentTabIndex) {
                        currentFragment = getOrCreateFragment(selectedTabKey, true);
                    } else {
                        currentFragment = getOrCreateFragment(selectedTabKey, false);
                    }

                    if (tabChangeListener != null) {
                        tabChangeListener.onTabChanged(i);
                    }
                }

                GTConfig.instance().setRetryCount(i);
                tabs.selectTab(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {
                // State 0 is ViewPager.SCROLL_STATE_IDLE, so this event is posted once a scroll
                // settles.
                if(i == 0) {
                    RxBus.getInstance().post(StringHelper.combine("", ""), new Bundle());
                }
            }
        });

        // The strip first mirrors the pager's current item. Then the pager moves to the index from
        // GTConfig, which fires onPageSelected when that index differs from the current one.
        tabs.setCurrentTab(viewPager.getCurrentItem());
        viewPager.setCurrentItem(GTConfig.instance().getStatusCode());
    }

    @Override
    public void onFirstVisible() {
        super.onFirstVisible();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Both flags follow visibility, so showing this fragment again also makes the next scroll
        // post the first-page event.
        userVisible = !hidden;
        firstPage = !hidden;
        if(currentFragment != null) {
            currentFragment.onHiddenChanged(hidden);
        }
        // Called on every hidden change, not only the first time.
        onFirstVisible();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        handler.removeCallbacksAndMessages(null);
        handler = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // On resume, a visible fragment marks the selected child ready and refreshes it.
        if(currentFragment != null && userVisible) {
            currentFragment.onPageReady();
            currentFragment.refreshChildren();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Unlike the other forwarding paths, this does not check userVisible; any visible hint
        // refreshes the selected child and updates its child visibility.
        if (isVisibleToUser) {
            IdleMonitor.getInstance().checkProfile();
            if(currentFragment != null) {
                currentFragment.onPageReady();
                currentFragment.updateChildVisibility();
                currentFragment.refreshChildren();
            }
        }
    }

    /**
     * Notify all fragments about visibility change
     */
    public void setAllFragmentsVisible(boolean visible) {
        if(distribution == null) {
            return;
        }

        for (int i = 0; i < distribution.getItemCount(); i++) {
            String tabKey = distribution.getItem(i).getString(StringHelper.combine("", ""));
            if (fragments != null && fragments.get(tabKey) != null) {
                boolean isSelected = selectedTabKey.equals(tabKey);
                fragments.get(tabKey).setTabMode(visible, isSelected);
            }
        }
    }

    public void setOnTabChangeListener(OnTabChangeListener listener) {
        this.tabChangeListener = listener;
    }

    // Interface for callback when tab changes
    public interface OnTabChangeListener {
        void onTabChanged(int tabIndex);
    }

    /**
     * Programmatically select a tab by index
     */
    public void selectTab(int index) {
        if (viewPager != null && distribution != null) {
            ItemBean instance = distribution.getItem(index);
            if (instance != null) {
                selectedTabKey = instance.getString(StringHelper.combine("", ""));
                currentFragment = getOrCreateFragment(selectedTabKey, false);
                viewPager.setCurrentItem(index);
            }
        }
    }

}
