/*
 * Shows a tabbed pager with one TradeListFragment per menu item from
 * MenuDispatcher.loadMenuForMode, keeping only the items whose id passes a filter. Fragments are
 * cached in floatEnabled by tab id. currentId and numberDialog track the selected tab: a page
 * change updates them and calls onSendQuote, which sends OrderManager.filterIds(currentId) to
 * NativeBridge. Bus events, onResume and returns from other activities refresh the current
 * fragment. floatEnabled is created in initViewData, so getOrCreateFragment and the pager's page
 * factory depend on that method having run first.
 */
package accomplish.increasingly.back.illustrate;

import afraid.roll.translate.sales.AdjustmentSecretary;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import app.search.BaseActivity;

import bean.up.grass.imply.CampaignDistribute;
import bridge.NativeBridge;

import config.AppConfig;
import device.DeviceInfo;

import expand.market.abuse.TobaccoDetailed;
import expand.market.abuse.owner.QuiteRepresent;
import expand.market.again.mystery.ChinesePublication;

import famous.coverage.secretary.instance.FrustrationScholarship;

import functional.ThrowingConsumer;

import hyh.ph.bn.R;

import java.util.HashMap;

import app.home.menu.MenuDispatcher;
import app.order.OrderManager;
import pager.ScholarshipPagerAdapter;
import rxbus.RxBus;
import scheduler.UiSchedulers;
import app.collection.SelectedItems;
import app.text2.StringHelper;
import thread.ThreadPool;
import app.trade.page.TradeListFragment;
import app.ui.base.BaseFragment;

public class JournalistFinanceActivity extends BaseActivity {
    /**
     * Tab strip bound to the pager; hidden when there is at most one tab.
     */
    public TobaccoDetailed floatCheck;
    /**
     * Pager holding the fragments; paging is disabled when there is a single tab.
     */
    public AdjustmentSecretary floatNumView;
    public View floatAddView;

    /**
     * Fragment of the selected tab; null until initViewData creates the first one, and every
     * refresh method checks for that.
     */
    public TradeListFragment numberDialog = null;
    public String currentId;
    public ScholarshipPagerAdapter floatNum;
    /**
     * Cache of fragments by tab id, so the pager factory and page changes reuse one instance per
     * id.
     */
    public HashMap<String, TradeListFragment> floatEnabled;
    public FrustrationScholarship expandableList;

    public MenuDispatcher adapter;

    public JournalistFinanceActivity() {
        // Gives currentId a non-null value before any tab is known; initViewData replaces it only
        // when the first menu item exists.
        currentId = StringHelper.combine("", "");
    }

    /**
     * Looks up s in the cache and creates and stores a fragment only on a miss, so two calls with
     * the same id return the same instance. The key is "" + s, so a null id is stored under the
     * string "null". Fragments made here pass false to newInstance, while the first tab's fragment
     * in initViewData passes true.
     */
    public final TradeListFragment getOrCreateFragment(String s) {
        if (floatEnabled.containsKey("" + s)) {
            return floatEnabled.get("" + s);
        } else {
            TradeListFragment listFragment = TradeListFragment.newInstance(s, false);
            floatEnabled.put("" + s, listFragment);
            return listFragment;
        }
    }


    /**
     * Reloads the selected fragment and resends the quote ids, but only while the activity itself
     * is resumed; otherwise the call does nothing and onResume refreshes later.
     */
    public void refreshCurrent() {
        if (numberDialog != null) {
            if (isResumed) {
                numberDialog.loadData();
                onSendQuote();
            }
        }
    }

    /**
     * Pushes one changed item to the selected fragment, checking the fragment's own resumed state
     * rather than the activity's.
     */
    public void refreshCurrentItem(CampaignDistribute campaignDistribute) {

        if (numberDialog != null) {
            if (numberDialog.isResumed()) {
                numberDialog.refreshItem(campaignDistribute);
            }
        }
    }


    @Override
    public int getLayoutView() {
        return R.layout.competitorfortune;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initLayoutView() {
        floatCheck = (TobaccoDetailed) findViewById(R.id.tabs);
        floatNumView = (AdjustmentSecretary) findViewById(R.id.viewpager);
        floatAddView = findViewById(R.id.popBackgroundLayout);
        mTitleBar = (ChinesePublication) findViewById(R.id.common_title_bar);
        mTitleBar.setAppTitle(QuiteRepresent.getAppString(R.string.punishmenthalf));
        mTitleBar.setLeftResource(R.mipmap.orangecommission, 0);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every returning result reloads the settings, profile and preferences and flushes the
        // bridge, whatever the request code.
        super.onActivityResult(requestCode, resultCode, data);
        AppConfig.getInstance().loadSettings();
        AppConfig.getInstance().loadProfile();
        AppConfig.getInstance().loadPreferences();
        NativeBridge.getInstance().flush();
        // Result 120 is passed on unchanged to this activity's own caller, and this activity then
        // closes.
        if (resultCode == 120) {
            setResult(120);
            finish();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshCurrent();
    }

    /**
     * Runs on the UI thread when called from refreshCurrent and on the thread pool after a page
     * change, so it reads currentId from either thread.
     */
    @Override
    public void onSendQuote() {
        NativeBridge.getInstance().submitCampaigns(OrderManager.getInstance().filterIds(currentId));
    }

    @Override
    public void initViewData() {
        adapter = new MenuDispatcher();
        DeviceInfo.init();

        // expandableList gets only the loaded items whose id passes the check, and tab positions
        // index this filtered list.
        expandableList = new FrustrationScholarship();
        FrustrationScholarship expandableList1 = MenuDispatcher.loadMenuForMode();
        for (int i = 0; i < expandableList1.getItemCount(); i++) {
            String symbolId = expandableList1.getItem(i).getString(StringHelper.combine("", ""));
            if (!symbolId.equals(StringHelper.combine("", "")) && !symbolId.equals(StringHelper.combine("", ""))) {
                expandableList.addItem(expandableList1.getItem(i));
            }
        }

        SelectedItems.getInstance().refreshStates();
        floatEnabled = new HashMap<String, TradeListFragment>();

        // If there is no first item, currentId keeps its constructor value, but a fragment is
        // still created and cached under it.
        if (expandableList.getItem(0) != null) {
            currentId = expandableList.getItem(0).getString(StringHelper.combine("", ""));
        }
        // This first fragment is cached before the adapter exists, so the factory hands back this
        // same instance for the first tab when its id matches.
        numberDialog = TradeListFragment.newInstance(currentId, true);
        floatEnabled.put("" + currentId, numberDialog);

        // A single tab hides the tab strip and disables paging
        if (expandableList.getItemCount() <= 1) {
            floatCheck.setVisibility(View.GONE);
            floatNumView.setNoScroll(true);
        } else {
            floatNumView.setNoScroll(false);
            floatCheck.setVisibility(View.VISIBLE);
        }

        floatNum = new ScholarshipPagerAdapter(mFragmentManager,
                expandableList,
                new ScholarshipPagerAdapter.PageFactory() {
                    @Override
                    public BaseFragment create(String tabId, int tabIndex) {
                        TradeListFragment tradeListFragment = getOrCreateFragment(tabId);
                        return tradeListFragment;
                    }
                });
        floatNumView.setAdapter(floatNum);
        floatCheck.setOnIsAverageWeight(true);
        floatCheck.setViewPager(floatNumView);
        // Keeps every page alive off screen, so switching tabs never rebuilds a fragment.
        floatNumView.setOffscreenPageLimit(expandableList.getItemCount());
        floatNumView.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int i) {

            }

            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
                // Out-of-range positions leave currentId and numberDialog unchanged, but the tab
                // strip is still moved to i.
                if (i >= 0 && i < expandableList.getItemCount()) {
                    CampaignDistribute accountSymbolInfo = expandableList.getItem(i);
                    currentId = accountSymbolInfo.getString(StringHelper.combine("", ""));
                    numberDialog = getOrCreateFragment(currentId);
                    // Sends the new tab's quote ids off the UI thread.
                    ThreadPool.getInstance().execute(new Runnable() {
                        @Override
                        public void run() {
                            onSendQuote();
                        }
                    });
                }
                floatCheck.setCurrentTab(i);
            }
        });
        // Starts with the first tab selected.
        floatCheck.setCurrentTab(0);
    }

    @Override
    public void registerRxBus() {
        super.registerRxBus();
        bindSubscription(RxBus.getInstance().observe(StringHelper.combine("", ""), Bundle.class)
                .deliverOn(UiSchedulers.ui())
                .listen(new ThrowingConsumer<Bundle>() {
                    @Override
                    public void accept(Bundle bundle) {
                        try {
                            refreshCurrent();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }));
        bindSubscription(RxBus.getInstance().observe(StringHelper.combine("", ""), Bundle.class)
                .deliverOn(UiSchedulers.ui())
                .listen(new ThrowingConsumer<Bundle>() {
                    @Override
                    public void accept(Bundle bundle) {
                        try {
                            refreshCurrent();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }));

        bindSubscription(RxBus.getInstance().observeItem(StringHelper.combine("", ""), CampaignDistribute.class)
                .deliverOn(UiSchedulers.ui())
                .listen(new ThrowingConsumer<CampaignDistribute>() {
                    @Override
                    public void accept(CampaignDistribute instance) {
                        try {
                            refreshCurrent();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }));

        bindSubscription(RxBus.getInstance().observeItem(StringHelper.combine("", ""), CampaignDistribute.class)
                .deliverOn(UiSchedulers.ui())
                .listen(new ThrowingConsumer<CampaignDistribute>() {
                    @Override
                    public void accept(CampaignDistribute instance) {
                        // Null items are dropped before they reach the fragment.
                        if (instance == null) {
                            return;
                        }
                        try {
                            refreshCurrentItem(instance);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }));


        bindSubscription(RxBus.getInstance().observe(StringHelper.combine("", ""), Bundle.class)
                .deliverOn(UiSchedulers.ui())
                .listen(new ThrowingConsumer<Bundle>() {
                    @Override
                    public void accept(Bundle bundle) {
                        try {
                            refreshCurrent();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }));
    }
}
