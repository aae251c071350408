/*
 * Shows one product on a single screen. The product id and options come from the launching intent,
 * and the product record comes from OrderManager. The screen has portrait and landscape title
 * bars, a price button layout, a drawer menu and a view pager with one fragment per category code,
 * each kept in fragmentCache. setActivityParam sets productId, tabType, initialTab, isPortrait and
 * nightMode, and initLayoutView and the pager setup read them, so it must run first. RxBus events
 * and quote notices copy fresh data into product and push it to the visible views. applyProduct
 * switches products in place, and applyScreenLayout handles orientation.
 */
package accomplish.increasingly.insist.entertainment;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager.widget.ViewPager;

import ui.dialog4.MessageDialog;
import app.api2.ApiClient;
import app.search.BaseActivity;
import bean.up.grass.imply.CampaignDistribute;
import bridge.NativeBridge;
import bus.RxBus;
import app.chart.ui.MainChartFragment;
import com.base.common.ActivityManager;
import com.base.common.ConfigUtil;
import com.base.common.GTConfig;
import app.config.ConfigReader;
import app.detail.DetailFragment;
import app.device2.DeviceHelper;
import app.chart.dialog.ChartTypeDialog;
import app.direction.DirectionPanel;
import expand.market.abuse.owner.QuiteRepresent;
import expand.market.again.mystery.ChinesePublication;
import expand.market.ever.best.EssayDramatically;
import expand.market.fuel.left.MadBecause;
import famous.coverage.secretary.instance.FrustrationScholarship;
import famous.coverage.testing.speaker.CalculateRegime;
import app.ui.base.BaseFragment;
import functional.ThrowingConsumer;
import hyh.ph.bn.R;
import image.assets.AssetBitmaps;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import listeners.ItemClickListener;
import app.log2.LogUtil;
import app.home.menu.MenuDispatcher;
import mode.ChartMode;
import move.incorporate.approximately.ie.WoundPastActivity;
import move.incorporate.ceiling.lab.PerhapsPeak;
import move.incorporate.encounter.SignificantMedicine;
import network.NetworkUtil;
import app.news.fragment.NewsListFragment;
import app.order.OrderManager;
import pagedlist.PagedListFragment;
import pager.ScholarshipPagerAdapter;
import ixdano.remainder.FamilyStop;
import popup.ActionPopup;
import app.resources.AppSettings;
import app.product.ProductInfoFragment;
import ui.list.RecordListFragment;
import registry.ActivityRegistry;
import config.AppConfig;
import scandal.negotiation.at.SpiritIts;
import scandal.negotiation.education.CommercialAppoint;
import scandal.negotiation.tool.tree.ImproveBesides;
import session.IdleMonitor;
import session.LogBuffer;
import app.settings.SettingsStore;
import app.signin.SignInHelper;
import status.nor.resist.some.PoemPart;
import app.probe.ImageRequest;
import app.text2.StringHelper;
import app.theme.TrendTheme;
import ui.trade.TradeDialog;
import app.widgets.DialogClickListener;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * Fills in the BaseActivity hooks for parameters, layout, views, view data, RxBus, quote requests
 * and server notices. Its onClick is the listener that initLayoutView registers on both chart
 * buttons.
 */
public class ComedyUnderstandingActivity extends BaseActivity {
    /**
     * Bound in bindDrawer from the main_tab_container view. toggleDrawer does nothing while this
     * or leftMenu is still null.
     */
    public DrawerLayout drawerLayout;
    /**
     * The drawer's menu. bindDrawer fills it with the initial tab and product id, and its item
     * clicks switch the screen to another product through applyProduct.
     */
    public ImproveBesides leftMenu;
    /**
     * Title bar shown only in portrait. In that orientation quoteFragment draws into it through
     * setChart and receives tick data from refreshPriceLayouts.
     */
    public EssayDramatically topTitleBar;
    /**
     * Title bar shown only in landscape. Tapping its product name opens the drawer, and
     * applyScreenLayout swaps it with topTitleBar whenever the orientation changes.
     */
    public EssayDramatically landTitleBar;
    public PoemPart tabLayout;
    public MadBecause viewPager;
    public ScholarshipPagerAdapter pagerAdapter;
    public MenuDispatcher categoryProvider;
    public FrustrationScholarship categories;
    /**
     * Maps a category code to the fragment built for it, so each category gets exactly one
     * fragment. The typed fields below point at the same instances, which lets applyProduct rebind
     * them without looking them up.
     */
    public ConcurrentHashMap<String, BaseFragment> fragmentCache;
    /**
     * Code of the category last selected or last built by the pager factory. The factory
     * overwrites it before each lookup, and onPageSelected sets it again.
     */
    public String currentCategoryCode;
    public MainChartFragment quoteFragment;
    public PagedListFragment chartFragment;
    public DetailFragment optionFragment;
    public ProductInfoFragment tradeFragment;
    public NewsListFragment newsFragment;
    /**
     * An ApiClient created near the end of initLayoutView. Only the favorite toggle uses it, to
     * report the added or removed product id.
     */
    public ApiClient dealFragment;
    /**
     * The fragment of the selected page. refreshPanelVisibility compares it with quoteFragment and
     * shows the quick trade panel only when the two are the same.
     */
    public BaseFragment currentTab = null;
    /**
     * Index into categories, taken from the intent. Page 0 is the only page on which the portrait
     * chart button is shown.
     */
    public int selectedIndex = 0;
    public View positionView;
    public CalculateRegime chartButton;
    public ImageView chartButton2;
    public SignificantMedicine priceLayout;
    /**
     * Created lazily: 500 ms after initLayoutView in portrait when GTConfig mode is not 0, or
     * again in onActivityResult. Every use checks it for null first.
     */
    public TradeDialog quickTradePanel;
    public ChartTypeDialog sortPopup;
    public DirectionPanel filterPopup;
    public ActionPopup actionMenu;
    public int productId;
    /**
     * Defaults to 14 when the intent lacks the extra. It is passed to every fragment and also
     * serves as the fallback for initialTab.
     */
    public int tabType = 14;
    /**
     * Tab read from the product. When the product reports 0 it falls back to tabType, so with the
     * default tabType of 14 it becomes 14.
     */
    public int initialTab = 0;
    public String logTag = StringHelper.combine("", "");
    public int sourceType = 0;
    public CampaignDistribute product = null;
    /**
     * Holds 0 or 1. The title bar's secondary left icon flips it, adding the product to the front
     * of OrderManager's list when it is 0 and removing it when it is 1.
     */
    public int favoriteState = 0;
    public boolean isPortrait = true;
    /**
     * Makes the first onResume skip reloading the product, because setActivityParam has just
     * loaded it.
     */
    public boolean firstResume = true;
    /**
     * Makes onActivityResult send the quote list only on its first successful login result for
     * this instance.
     */
    public boolean needsInitialQuote = true;
    public boolean nightMode = true;
    public int displayMode = 1;
    /**
     * Message handed to priceLayout.openOrder 100 ms after the portrait views are built, but only
     * when pendingRefresh is set. If the intent lacks the extra, getStringExtra returns null.
     */
    public String pendingMessage = "";
    /**
     * When set, priceLayout stays locked until the delayed openOrder call and unlocks it
     * afterwards. applyProduct and applyProductAndReload clear it so a later switch does not
     * reopen the order.
     */
    public boolean pendingRefresh = false;
    /**
     * Appended to one RxBus event name when registerRxBus runs. Changing it later does not change
     * that subscription.
     */
    public String pendingCategoryCode = StringHelper.combine("", "");

    @Override
    public void setActivityParam() {
        super.setActivityParam();
        // Reads every launch option from the intent. Missing extras give tabType 14, displayMode
        // 1, pendingRefresh false and 0 for the rest.
        if (getIntent() != null) {
            this.productId = getIntent().getIntExtra(StringHelper.combine("", ""), 0);
            this.tabType = getIntent().getIntExtra(StringHelper.combine("", ""), 14);
            this.sourceType = getIntent().getIntExtra(StringHelper.combine("", ""), 0);
            this.selectedIndex = getIntent().getIntExtra(StringHelper.combine("", ""), 0);
            // The product is looked up before any check. If OrderManager has no entry for the id,
            // the activity finishes and returns here, skipping the settings and window setup
            // below.
            this.product = OrderManager.getInstance().getById(this.productId);
            this.displayMode = getIntent().getIntExtra(StringHelper.combine("", ""), 1);
            this.pendingMessage = getIntent().getStringExtra(StringHelper.combine("", ""));
            this.pendingRefresh = getIntent().getBooleanExtra(StringHelper.combine("", ""), false);
            CampaignDistribute campaignDistribute = this.product;
            if (campaignDistribute == null) {
                finish();
                return;
            }
            // Example: a product whose field reads 0 with tabType 14 gets initialTab 14; a
            // non-zero value is kept as it is.
            this.initialTab = campaignDistribute.getInt(StringHelper.combine("", ""));
            if (this.initialTab == 0) {
                this.initialTab = this.tabType;
            }
            LogUtil.infoTag(this.logTag, StringHelper.combine("", "") + this.productId + StringHelper.combine("", "") + this.tabType);
            this.favoriteState = this.product.getInt(StringHelper.combine("", ""));
        }
        // SettingsStore is initialised from the shared chart settings before orientation is read.
        // Flag 1024 is WindowManager's FLAG_FULLSCREEN: it is cleared in portrait and set in
        // landscape, so the status bar shows only in portrait.
        SettingsStore.getInstance().init(QuiteRepresent.getApp(), GTConfig.instance().chartSettings);
        this.isPortrait = SettingsStore.getInstance().isPrimaryKind();
        if (this.isPortrait) {
            getWindow().clearFlags(1024);
        } else {
            getWindow().addFlags(1024);
        }
        // The night setting is kept both in the static AppSettings.nightMode and in this instance.
        // Theme and icon choices on this screen read the instance copy.
        AppSettings.nightMode = SettingsStore.getInstance().isFlag();
        this.nightMode = AppSettings.nightMode;
        LogUtil.infoTag(this.logTag, StringHelper.combine("", "") + this.isPortrait);
    }

    @Override
    public int getLayoutView() {
        return R.layout.weaponinteresting;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        SettingsStore.getInstance().setMode(ChartMode.startMode);
        onSendQuote();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        GTConfig.instance().teachGuideShowing = false;
        if (this.quickTradePanel != null) {
            this.quickTradePanel.dismissIfShowing(false);
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // FLAG_ACTIVITY_CLEAR_TOP
        if ((intent.getFlags() & 0x4000000) != 0) {
            this.productId = intent.getIntExtra(StringHelper.combine("", ""), 0);
            this.product = OrderManager.getInstance().getById(this.productId);
            applyProductAndReload(this.product);
            applyScreenLayout(SettingsStore.getInstance().kind);
        }
    }

    @Override
    public void registerRxBus() {
        super.registerRxBus();
        // The bundle only signals a change. Its contents are not read; the product is fetched
        // again from OrderManager by the current productId.
        bindSubscription(RxBus.getDefault().toStickyObservable(StringHelper.combine("", ""), Bundle.class).observeOn(AndroidSchedulers.mainThread()).subscribe(new ThrowingConsumer<Bundle>() {
            @Override
            public void accept(Bundle o) {
                if (o != null) {
                    try {
                        ComedyUnderstandingActivity.this.product = OrderManager.getInstance().getById(ComedyUnderstandingActivity.this.productId);
                        ComedyUnderstandingActivity.this.onProductUpdated(ComedyUnderstandingActivity.this.product);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }));
        // Tick events for other products are ignored by comparing their id field with productId. A
        // matching tick goes to onProductUpdated, which only refreshes views once a tab exists.
        bindSubscription(RxBus.getDefault().toObservable(StringHelper.combine("", ""), CampaignDistribute.class).observeOn(AndroidSchedulers.mainThread()).subscribe(new ThrowingConsumer<CampaignDistribute>() {
            @Override
            public void accept(CampaignDistribute tickData) {
                try {
                    if (ComedyUnderstandingActivity.this.productId == tickData.getInt(StringHelper.combine("", ""))) {
                        ComedyUnderstandingActivity.this.onProductUpdated(tickData);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }));
        // Uses the same id filter as the tick handler but calls onProductChanged, which also
        // updates optionFragment and refreshes the price views even before any tab exists.
        bindSubscription(RxBus.getDefault().toObservable(StringHelper.combine("", ""), CampaignDistribute.class).observeOn(AndroidSchedulers.mainThread()).subscribe(new ThrowingConsumer<CampaignDistribute>() {
            @Override
            public void accept(CampaignDistribute tickData) {
                try {
                    if (ComedyUnderstandingActivity.this.productId == tickData.getInt(StringHelper.combine("", ""))) {
                        ComedyUnderstandingActivity.this.onProductChanged(tickData);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }));
        // Whatever the bundle holds, this recomputes whether the quick trade panel and its divider
        // should be visible.
        bindSubscription(RxBus.getDefault().toStickyObservable(StringHelper.combine("", ""), Bundle.class).observeOn(AndroidSchedulers.mainThread()).subscribe(new ThrowingConsumer<Bundle>() {
            @Override
            public void accept(Bundle o) {
                try {
                    ComedyUnderstandingActivity.this.refreshPanelVisibility();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }));
        // Only the quick trade panel reacts, and only when the event names this product and the
        // panel has tab 1 selected. refreshData(true) then reloads its data.
        bindSubscription(RxBus.getDefault().toObservable(StringHelper.combine("", ""), Bundle.class).observeOn(AndroidSchedulers.mainThread()).subscribe(new ThrowingConsumer<Bundle>() {
            @Override
            public void accept(Bundle o) {
                if (o != null) {
                    try {
                        if (ComedyUnderstandingActivity.this.productId == o.getInt(StringHelper.combine("", ""))) {
                            if (ComedyUnderstandingActivity.this.quickTradePanel != null && ComedyUnderstandingActivity.this.quickTradePanel.selectedTab == 1) {
                                ComedyUnderstandingActivity.this.quickTradePanel.refreshData(true);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }));
        // A second event that also only triggers refreshPanelVisibility.
        bindSubscription(RxBus.getDefault().toStickyObservable(StringHelper.combine("", ""), Bundle.class).observeOn(AndroidSchedulers.mainThread()).subscribe(new ThrowingConsumer<Bundle>() {
            @Override
            public void accept(Bundle o) {
                try {
                    ComedyUnderstandingActivity.this.refreshPanelVisibility();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }));
        // The event name includes pendingCategoryCode as it is when this runs. Every product
        // received here is applied in place through applyProduct.
        bindSubscription(RxBus.getDefault().toObservable(StringHelper.combine("", "") + this.pendingCategoryCode, CampaignDistribute.class).observeOn(AndroidSchedulers.mainThread()).subscribe(new ThrowingConsumer<CampaignDistribute>() {
            @Override
            public void accept(CampaignDistribute d) {
                try {
                    ComedyUnderstandingActivity.this.applyProduct(d);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }));
        // A string from the bundle is handed to optionFragment's riseView as JSON, but only when
        // that fragment and view have been created.
        bindSubscription(RxBus.getDefault().toObservable(StringHelper.combine("", ""), Bundle.class).observeOn(AndroidSchedulers.mainThread()).subscribe(new ThrowingConsumer<Bundle>() {
            @Override
            public void accept(Bundle bundle) {
                if (bundle != null) {
                    try {
                        if (ComedyUnderstandingActivity.this.optionFragment != null && ComedyUnderstandingActivity.this.optionFragment.riseView != null) {
                            ComedyUnderstandingActivity.this.optionFragment.riseView.applyJsonData(bundle.getString(StringHelper.combine("", "")));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }));
    }

    @Override
    public void initLayoutView() {
        // The layout must provide these ids with these view classes, or the casts fail.
        this.topTitleBar = (EssayDramatically) findViewById(R.id.price_title_bar);
        this.landTitleBar = (EssayDramatically) findViewById(R.id.price_title_bar_land);
        this.chartButton = (CalculateRegime) findViewById(R.id.chart_btn);
        this.chartButton2 = (ImageView) findViewById(R.id.chart_btn2);
        this.priceLayout = (SignificantMedicine) findViewById(R.id.price_btn_layout);
        this.positionView = findViewById(R.id.view_position);
        this.chartButton.setOnClickListener(this);
        this.chartButton2.setOnClickListener(this);
        // initialTab goes both to the top bar's pendingState and to the base title bar's mode.
        // That cast requires mTitleBar to be a SpiritIts.
        int i = this.initialTab;
        this.topTitleBar.pendingState = i;
        ((SpiritIts) this.mTitleBar).mode = i;
        this.tabLayout = (PoemPart) findViewById(R.id.tabs);
        this.viewPager = (MadBecause) findViewById(R.id.viewpager);
        // The drawer is bound here, before the landscape title bar gets its listener, so leftMenu
        // exists when that listener opens it.
        bindDrawer();
        this.landTitleBar.setBtnClickListener(new DialogClickListener() {
            @Override
            public void onClick(int id) {
                if (id == R.id.product_name) {
                    ComedyUnderstandingActivity.this.toggleDrawer();
                }
            }
        });
        // The portrait block, including every title bar click handler below, runs only when
        // positionView exists. In landscape none of these listeners are attached here.
        if (this.isPortrait && this.positionView != null) {
            // While a pending order from the intent waits for the delayed openOrder call below,
            // priceLayout stays locked.
            this.priceLayout.setVisibility(0);
            if (this.pendingRefresh && this.priceLayout != null) {
                this.priceLayout.locked = true;
            }
            // When mode is not 0, the quick trade panel is built 500 ms later and positionView
            // stays hidden until refreshPanelVisibility decides. In mode 0 the view is simply
            // hidden.
            if (GTConfig.instance().getMode() != 0) {
                this.positionView.setVisibility(8);
                this.positionView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // On a second pass, as when applyProductAndReload reruns this method, the
                        // existing panel is pointed at the new product instead of being rebuilt.
                        if (ComedyUnderstandingActivity.this.quickTradePanel == null) {
                            ComedyUnderstandingActivity.this.quickTradePanel = new TradeDialog(ComedyUnderstandingActivity.this, ComedyUnderstandingActivity.this.positionView, ComedyUnderstandingActivity.this.productId);
                            ComedyUnderstandingActivity.this.quickTradePanel.setListener(new DialogClickListener() {
                                @Override
                                public void onClick(int id) {
                                    if (ComedyUnderstandingActivity.this.priceLayout != null) {
                                        // Panel clicks are routed to priceLayout's sell, buy and
                                        // warning actions. Only sell and buy add a LogBuffer
                                        // entry.
                                        if (id == R.id.sell_price_layout1) {
                                            ComedyUnderstandingActivity.this.priceLayout.openSell();
                                            LogBuffer.getInstance().append(StringHelper.combine("", ""), false, false);
                                        } else if (id == R.id.buy_price_layout1) {
                                            ComedyUnderstandingActivity.this.priceLayout.openBuy();
                                            LogBuffer.getInstance().append(StringHelper.combine("", ""), false, false);
                                        } else if (id == R.id.warn_set1) {
                                            ComedyUnderstandingActivity.this.priceLayout.onWarnClick();
                                        }
                                    }
                                }
                            });
                        } else {
                            ComedyUnderstandingActivity.this.quickTradePanel.setTradeId(ComedyUnderstandingActivity.this.productId);
                        }
                        if (ComedyUnderstandingActivity.this.quickTradePanel != null) {
                            ComedyUnderstandingActivity.this.quickTradePanel.applyTheme(ComedyUnderstandingActivity.this.nightMode);
                        }
                        ComedyUnderstandingActivity.this.refreshPanelVisibility();
                    }
                }, 500);
            } else {
                this.positionView.setVisibility(8);
            }
            // The two right-hand icons depend on nightMode, so toggling night mode needs these
            // calls to run again.
            this.mTitleBar.setLeftResource("");
            this.mTitleBar.setRightResource2(this.nightMode ? R.mipmap.criteriaserious : R.mipmap.labelmain, 0);
            this.mTitleBar.setRightResource(this.nightMode ? R.mipmap.punishmentconsume : R.mipmap.seedembrace, 0);
            // Mode 0 hides both the secondary left icon and the third right button.
            if (GTConfig.instance().getMode() == 0) {
                this.mTitleBar.setLeftSendaryIcon(0);
                ((SpiritIts) this.mTitleBar).setRightBtn3(0);
            } else {
                // The teaching icon is shown unless the guide is done or the product is excluded
                if (!GTConfig.instance().getBooleanWithSuffix(StringHelper.combine("", ""), false) && GTConfig.instance().getMode() != 2 && this.productId != 3552052 && this.productId != 12850 && this.productId != 3289657) {
                    ((SpiritIts) this.mTitleBar).setRightBtn3(AssetBitmaps.loadBitmap(QuiteRepresent.getApp(), this.nightMode ? PerhapsPeak.a_icon_chart_teach_night : PerhapsPeak.a_icon_chart_teach));
                } else {
                    ((SpiritIts) this.mTitleBar).setRightBtn3(AssetBitmaps.loadBitmap(QuiteRepresent.getApp(), this.nightMode ? PerhapsPeak.a_icon_chart_cal_night : PerhapsPeak.a_icon_chart_cal));
                }
                // Non-empty optional text from ConfigReader hides the favorite icon entirely.
                // Otherwise the icon is picked from favoriteState.
                if (!new ConfigReader().getOptionalText().isEmpty()) {
                    this.mTitleBar.setLeftSendaryIcon(0);
                } else if (this.favoriteState == 0) {
                    this.mTitleBar.setLeftSendaryIcon(R.mipmap.crossstroke);
                } else {
                    this.mTitleBar.setLeftSendaryIcon(this.nightMode ? R.mipmap.testifyalcohol : R.mipmap.comprehensivemortgage);
                }
            }
            this.mTitleBar.setBtnClickListener(new DialogClickListener() {
                @Override
                public void onClick(int id) {
                    if (id == R.id.title_left_btn) {
                        // sourceType 18 leaves through ActivityManager.openWoundPastNewTaskClear
                        // instead of plain finish.
                        if (ComedyUnderstandingActivity.this.sourceType == 18) {
                            ActivityManager.openWoundPastNewTaskClear(ComedyUnderstandingActivity.this.mContext, StringHelper.combine("", ""), 0);
                        } else {
                            ComedyUnderstandingActivity.this.finish();
                        }
                    } else if (id == R.id.title_right_btn2) {
                        // Right button 2 restarts the screen through openDetailAndFinish, which
                        // saves the opposite night setting first.
                        ComedyUnderstandingActivity.this.openDetailAndFinish();
                    } else if (id == R.id.title_right_btn3) {
                        // The same guide test as above decides the outcome: while the guide is
                        // due, the tutorial overlay opens and the static teachGuideShowing flag is
                        // set; otherwise ActivityManager.openDemonstrateBelieve opens with the
                        // product.
                        if (!GTConfig.instance().getBooleanWithSuffix(StringHelper.combine("", ""), false) && GTConfig.instance().getMode() != 2 && ComedyUnderstandingActivity.this.productId != 3552052 && ComedyUnderstandingActivity.this.productId != 12850 && ComedyUnderstandingActivity.this.productId != 3289657) {
                            GTConfig.instance().teachGuideShowing = true;
                            ComedyUnderstandingActivity.this.openCommercialAppoint();
                            return;
                        }
                        ActivityManager.openDemonstrateBelieve(ComedyUnderstandingActivity.this, ComedyUnderstandingActivity.this.product);
                    } else if (id == R.id.warp_title_bar_menu || id == R.id.warp_title_bar_txt) {
                        ComedyUnderstandingActivity.this.toggleDrawer();
                    } else if (id == R.id.title_left_secondary_icon) {
                        // Offline, the favorite click does nothing. Online, it flips
                        // favoriteState, updates OrderManager's list and the product's field,
                        // changes the icon, shows a toast, reports through dealFragment and
                        // finally posts the product on RxBus. dealFragment is assigned later in
                        // this method, before any click can arrive.
                        if (NetworkUtil.isNetworkAvailable()) {
                            if (ComedyUnderstandingActivity.this.favoriteState == 0) {
                                ComedyUnderstandingActivity.this.favoriteState = 1;
                                OrderManager.getInstance().addToFront(ComedyUnderstandingActivity.this.product);
                                ComedyUnderstandingActivity.this.product.put(StringHelper.combine("", ""), 1);
                                ComedyUnderstandingActivity.this.mTitleBar.setLeftSendaryIcon(R.mipmap.crossstroke);
                                ComedyUnderstandingActivity.this.showToastPopWindow(QuiteRepresent.getAppString(R.string.beyondatmosphere));
                                SignInHelper.claimFlaggedReward(ComedyUnderstandingActivity.this, StringHelper.combine("", ""), 17);
                                ComedyUnderstandingActivity.this.dealFragment.reportCount(ComedyUnderstandingActivity.this.productId);
                            } else {
                                ComedyUnderstandingActivity.this.favoriteState = 0;
                                OrderManager.getInstance().removeDistribute(ComedyUnderstandingActivity.this.product);
                                ComedyUnderstandingActivity.this.product.put(StringHelper.combine("", ""), 0);
                                ComedyUnderstandingActivity.this.mTitleBar.setLeftSendaryIcon(ComedyUnderstandingActivity.this.nightMode ? R.mipmap.testifyalcohol : R.mipmap.comprehensivemortgage);
                                ComedyUnderstandingActivity.this.showToastPopWindow(QuiteRepresent.getAppString(R.string.thoseaway));
                                List<Integer> ids = new ArrayList<>();
                                ids.add(Integer.valueOf(ComedyUnderstandingActivity.this.productId));
                                ComedyUnderstandingActivity.this.dealFragment.reportIds(ids);
                            }
                            RxBus.getDefault().post(StringHelper.combine("", ""), ComedyUnderstandingActivity.this.product);
                            return;
                        }
                        return;
                    } else if (id == R.id.title_right_btn && (ComedyUnderstandingActivity.this.quoteFragment == null || ComedyUnderstandingActivity.this.quoteFragment.klineFragment == null || !ComedyUnderstandingActivity.this.quoteFragment.klineFragment.isLoading)) {
                        ComedyUnderstandingActivity.this.toggleActionMenu();
                    }
                }
            });
        }
        // topTitleBar is made visible here whatever the orientation. Only applyScreenLayout hides
        // it for landscape.
        if (this.topTitleBar != null) {
            this.topTitleBar.setVisibility(0);
        }
        this.chartButton.setAlpha(0.8f);
        // Example: launched with pendingRefresh true, the order panel opens 100 ms after setup
        // with pendingMessage and displayMode, and the lock set above is then released.
        if (this.isPortrait) {
            this.topTitleBar.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (ComedyUnderstandingActivity.this.pendingRefresh && ComedyUnderstandingActivity.this.priceLayout != null) {
                        ComedyUnderstandingActivity.this.priceLayout.openOrder(ComedyUnderstandingActivity.this.pendingMessage, ComedyUnderstandingActivity.this.displayMode);
                        ComedyUnderstandingActivity.this.priceLayout.locked = false;
                    }
                }
            }, 100);
        }
        // The pager setup must come before updateTitleBarData and the guide check, because it
        // creates the first page fragment and with it quoteFragment.
        checkFirstTimeTip();
        setupViewPager();
        updateTitleBarData();
        this.dealFragment = new ApiClient(this.mContext);
        // Clears the shared chartRefreshPending flag each time this screen builds its views.
        GTConfig.instance().chartRefreshPending = false;
        // When the guide is due, the tutorial overlay opens at once. Otherwise the static
        // teachGuideShowing flag is reset.
        if (!GTConfig.instance().getBooleanWithSuffix(StringHelper.combine("", ""), false) && GTConfig.instance().getMode() != 2 && this.productId != 3552052 && this.productId != 12850 && this.productId != 3289657) {
            openCommercialAppoint();
        } else {
            GTConfig.instance().teachGuideShowing = false;
        }
    }

    @Override
    public void initViewData() {
        refreshPriceLayouts();
        applyThemeColors(this.nightMode);
    }

    /**
     * 1280 is SYSTEM_UI_FLAG_LAYOUT_STABLE (256) plus SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN (1024).
     * DeviceHelper.setWindowFlag is tried first, and setLightStatusBar runs only when that call
     * returns false.
     */
    public void applyFullScreenFlags() {
        if (Build.VERSION.SDK_INT >= 23) {
            getWindow().getDecorView().setSystemUiVisibility(1280);
            if (DeviceHelper.getInstance().setWindowFlag(getWindow(), false)) {
                return;
            }
            DeviceHelper.getInstance().setLightStatusBar(getWindow(), false);
            return;
        }
        getWindow().getDecorView().setSystemUiVisibility(1280);
        if (DeviceHelper.getInstance().setWindowFlag(getWindow(), false)) {
            return;
        }
        DeviceHelper.getInstance().setLightStatusBar(getWindow(), false);
    }

    /**
     * Forwards the flag to quoteFragment. Before that fragment exists the call has no effect.
     */
    public void setQuotePriceSync(boolean sync) {
        if (this.quoteFragment != null) {
            this.quoteFragment.setPriceSync(sync);
        }
    }

    @Override
    public void setScreenOrien() {
        if (Build.VERSION.SDK_INT != 26) {
            if (SettingsStore.getInstance().kind == 1) {
                this.isPortrait = true;
                setRequestedOrientation(1);
                return;
            }
            this.isPortrait = false;
            setRequestedOrientation(0);
        }
    }

    /**
     * With feature three off, right button 2 is cleared and disabled. With it on and mode not 0,
     * the favorite icon is re-chosen: no icon when ConfigReader has optional text, otherwise one
     * icon for favoriteState 0 and another for 1.
     */
    public final void updateTitleBarIcon() {
        if (!ConfigUtil.instance().isFeatureThree()) {
            this.mTitleBar.setRightResource2(0, 0);
            this.mTitleBar.setRightButton2(false);
        } else if (GTConfig.instance().getMode() != 0) {
            if (!new ConfigReader().getOptionalText().isEmpty()) {
                this.mTitleBar.setLeftSendaryIcon(0);
            } else if (this.favoriteState == 0) {
                this.mTitleBar.setLeftSendaryIcon(this.nightMode ? R.mipmap.testifyalcohol : R.mipmap.comprehensivemortgage);
            } else {
                this.mTitleBar.setLeftSendaryIcon(R.mipmap.crossstroke);
            }
        }
    }

    /**
     * The layout is chosen from isPortrait. Exceptions are caught and ignored, so a call made
     * before the views exist does nothing instead of crashing.
     */
    public void applyScreenLayout(int screenMode) {
        try {
            if (this.isPortrait) {
                getWindow().clearFlags(1024);
            } else {
                getWindow().addFlags(1024);
            }
            // The window background follows nightMode so the areas around the views match the
            // theme.
            if (this.nightMode) {
                getWindow().getDecorView().setBackgroundColor(getResources().getColor(R.color.ontoclothing));
            } else {
                getWindow().getDecorView().setBackgroundColor(getResources().getColor(R.color.eyeby));
            }
            // Portrait shows the top bar, chart_btn, tabs and price layout. quoteFragment is
            // pointed at the top bar and chart_btn, and the panel visibility is recomputed.
            if (this.isPortrait) {
                this.topTitleBar.setVisibility(0);
                this.landTitleBar.setVisibility(8);
                this.chartButton.setVisibility(0);
                this.chartButton2.setVisibility(8);
                this.mTitleBar.setVisibility(0);
                this.tabLayout.setVisibility(0);
                updateTitleBarData();
                this.priceLayout.setVisibility(0);
                if (this.quoteFragment != null) {
                    this.quoteFragment.setChart(this.topTitleBar);
                    this.quoteFragment.extraView = this.chartButton;
                }
                if (GTConfig.instance().getMode() != 0) {
                    if (this.quickTradePanel != null) {
                        this.quickTradePanel.setTradeId(this.productId);
                    }
                    refreshPanelVisibility();
                } else {
                    this.positionView.setVisibility(8);
                }
            } else {
                this.tabLayout.setVisibility(8);
                this.topTitleBar.setVisibility(8);
                this.landTitleBar.setVisibility(0);
                this.chartButton.setVisibility(8);
                this.chartButton2.setVisibility(0);
                this.mTitleBar.setVisibility(8);
                this.priceLayout.setVisibility(8);
                this.positionView.setVisibility(8);
                if (this.quoteFragment != null) {
                    this.quoteFragment.setChart(this.landTitleBar);
                    this.quoteFragment.extraView = this.chartButton2;
                }
            }
            // Price data is refreshed after the switch because refreshPriceLayouts feeds only the
            // views that suit the current orientation.
            refreshPriceLayouts();
            if (this.quoteFragment != null) {
                this.quoteFragment.setOrientation(this.isPortrait);
            }
            if (this.leftMenu != null) {
                this.leftMenu.setOScreen();
            }
        } catch (Exception e) {
        }
    }

    /**
     * Categories come from MenuDispatcher.buildAccountMenu. The adapter factory resolves each page
     * position to a category code and takes the fragment for that code from getOrCreateFragment.
     */
    public final void setupViewPager() {
        this.categoryProvider = new MenuDispatcher();
        this.categories = this.categoryProvider.buildAccountMenu();
        for (int i = 0; i < this.categories.size(); i++) {
            LogUtil.error(StringHelper.combine("", "") + this.categories.getItem(i).getString(StringHelper.combine("", "")));
        }
        // selectedIndex from the intent must be a valid index into categories, because it is read
        // here without a range check.
        this.currentCategoryCode = this.categories.getItem(this.selectedIndex).getString(StringHelper.combine("", ""));
        this.fragmentCache = new ConcurrentHashMap<>();
        this.pagerAdapter = new ScholarshipPagerAdapter(this.mFragmentManager, this.categories, new ScholarshipPagerAdapter.PageFactory() {
            @Override
            public BaseFragment create(String tabId, int position) {
                // A position outside the category range leaves currentCategoryCode unchanged, so
                // the lookup returns the fragment of the previously resolved code.
                if (position >= 0 && position < ComedyUnderstandingActivity.this.categories.size()) {
                    CampaignDistribute cat = ComedyUnderstandingActivity.this.categories.getItem(position);
                    ComedyUnderstandingActivity.this.currentCategoryCode = cat.getString(StringHelper.combine("", ""));
                }
                return ComedyUnderstandingActivity.this.getOrCreateFragment(ComedyUnderstandingActivity.this.currentCategoryCode, true);
            }
        });
        this.viewPager.setAdapter(this.pagerAdapter);
        this.tabLayout.setOnIsAverageWeight(false);
        this.tabLayout.setViewPager(this.viewPager);
        this.viewPager.c(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                ComedyUnderstandingActivity.this.tabLayout.selectTab(ComedyUnderstandingActivity.this.viewPager.getCurrentItem(), ComedyUnderstandingActivity.this.nightMode);
                if (position >= 0 && position < ComedyUnderstandingActivity.this.categories.size()) {
                    ComedyUnderstandingActivity.this.selectedIndex = position;
                    CampaignDistribute cat = ComedyUnderstandingActivity.this.categories.getItem(position);
                    ComedyUnderstandingActivity.this.currentCategoryCode = cat.getString(StringHelper.combine("", ""));
                    ComedyUnderstandingActivity.this.currentTab = ComedyUnderstandingActivity.this.getOrCreateFragment(ComedyUnderstandingActivity.this.currentCategoryCode, true);
                }
                if (position == 0) {
                    ComedyUnderstandingActivity.this.chartButton.setVisibility(0);
                } else {
                    ComedyUnderstandingActivity.this.chartButton.setVisibility(8);
                }
                ComedyUnderstandingActivity.this.refreshPanelVisibility();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // The limit equals the number of categories, so ViewPager keeps every page alive. Example:
        // with 5 categories all 5 fragments stay created and keep their state when the user swipes
        // away.
        this.viewPager.setOffscreenPageLimit(this.categories.size());
        this.tabLayout.selectTab(this.viewPager.getCurrentItem(), this.nightMode);
        // currentTab and the chart button are also set here directly. ViewPager does not call
        // onPageSelected when the requested index is already current, as with index 0 on first
        // setup.
        if (this.viewPager != null) {
            this.viewPager.setCurrentItem(this.selectedIndex);
            this.currentCategoryCode = this.categories.getItem(this.selectedIndex).getString(StringHelper.combine("", ""));
            this.currentTab = getOrCreateFragment(this.currentCategoryCode, true);
            if (this.selectedIndex == 0) {
                this.chartButton.setVisibility(0);
            } else {
                this.chartButton.setVisibility(8);
            }
        }
        refreshPanelVisibility();
    }

    /**
     * Returns the cached fragment for the code, or builds one by comparing the code against each
     * known key in turn and stores it. A null code fails, because ConcurrentHashMap rejects null
     * keys. An empty code matches none of the first four keys and gets a RecordListFragment.
     */
    public final BaseFragment getOrCreateFragment(String tabId, boolean isPortraitMode) {
        if (this.fragmentCache.containsKey(tabId)) {
            return this.fragmentCache.get(tabId);
        }
        if (!TextUtils.isEmpty(tabId) && tabId.equals(StringHelper.combine("", ""))) {
            // The quote fragment is attached to whichever title bar and chart button the current
            // orientation shows, so its chart draws into the visible bar.
            this.quoteFragment = MainChartFragment.newInstance(this.productId, this.tabType, isPortraitMode);
            if (this.isPortrait) {
                this.quoteFragment.setChart(this.topTitleBar);
                this.quoteFragment.extraView = this.chartButton;
            } else {
                this.quoteFragment.setChart(this.landTitleBar);
                this.quoteFragment.extraView = this.chartButton2;
            }
            this.fragmentCache.put(tabId, this.quoteFragment);
            return this.quoteFragment;
        } else if (!TextUtils.isEmpty(tabId) && tabId.equals(StringHelper.combine("", ""))) {
            this.chartFragment = PagedListFragment.newInstance(this.productId, this.tabType, isPortraitMode);
            this.fragmentCache.put(tabId, this.chartFragment);
            return this.chartFragment;
        } else if (!TextUtils.isEmpty(tabId) && tabId.equals(StringHelper.combine("", ""))) {
            this.optionFragment = DetailFragment.newInstance(this.productId, this.tabType, isPortraitMode);
            this.fragmentCache.put(tabId, this.optionFragment);
            return this.optionFragment;
        } else if (!TextUtils.isEmpty(tabId) && tabId.equals(StringHelper.combine("", ""))) {
            this.tradeFragment = ProductInfoFragment.newInstance(this.productId, this.tabType, isPortraitMode);
            this.fragmentCache.put(tabId, this.tradeFragment);
            return this.tradeFragment;
        } else if (TextUtils.isEmpty(tabId) || !tabId.equals(StringHelper.combine("", ""))) {
            RecordListFragment positionFragment = RecordListFragment.newInstance();
            this.fragmentCache.put(tabId, positionFragment);
            return positionFragment;
        } else {
            this.newsFragment = NewsListFragment.newInstance(this.productId, this.tabType, isPortraitMode);
            this.fragmentCache.put(tabId, this.newsFragment);
            return this.newsFragment;
        }
    }

    /**
     * The title comes from OrderManager's name for the product. Product id and tab type are copied
     * onto the bar only when it is a SpiritIts, and any exception leaves the bar unchanged.
     */
    public final void updateTitleBarData() {
        try {
            String text = OrderManager.getInstance().getName(this.product);
            ChinesePublication titleBar = this.mTitleBar;
            if (titleBar instanceof SpiritIts) {
                SpiritIts spiritTitleBar = (SpiritIts) titleBar;
                spiritTitleBar.setTitle(text);
                spiritTitleBar.barState = this.productId;
                spiritTitleBar.barFlags = this.tabType;
            }
        } catch (Exception e) {
        }
    }

    /**
     * Used in portrait only. refreshData(false) is always called before the currentTab check. The
     * panel row and the chart's bottom divider are shown together only when refreshData returns
     * true and the quote page is selected; otherwise both are hidden and the panel is dismissed.
     */
    public final void refreshPanelVisibility() {
        if (this.isPortrait && this.quickTradePanel != null) {
            if (!this.quickTradePanel.refreshData(false) || this.currentTab != this.quoteFragment) {
                this.positionView.setVisibility(8);
                if (!(this.quoteFragment == null || this.quoteFragment.bottomDivider == null)) {
                    this.quoteFragment.bottomDivider.setVisibility(8);
                }
                this.quickTradePanel.dismissIfShowing(this.nightMode);
                return;
            }
            this.positionView.setVisibility(0);
            if (!(this.quoteFragment == null || this.quoteFragment.bottomDivider == null)) {
                this.quoteFragment.bottomDivider.setVisibility(0);
            }
        }
    }

    /**
     * The popup is built once and only refreshed on later calls. Picking an entry saves
     * ChartMode.fromIndex(index) and clears the kline renderer. Each call toggles the popup
     * between shown and dismissed.
     */
    public final void toggleSortPopup() {
        if (this.sortPopup == null) {
            this.sortPopup = new ChartTypeDialog(this, new ItemClickListener() {
                @Override
                public void onItemClick(int index, CampaignDistribute item) {
                    SettingsStore.getInstance().setMode(ChartMode.fromIndex(index));
                    SettingsStore.getInstance().saveMode();
                    if (ComedyUnderstandingActivity.this.quoteFragment != null && ComedyUnderstandingActivity.this.quoteFragment.klineFragment != null) {
                        ComedyUnderstandingActivity.this.quoteFragment.klineFragment.clearRenderer();
                    }
                }
            });
        } else {
            this.sortPopup.refresh();
        }
        if (!this.sortPopup.isShowing()) {
            this.sortPopup.show();
        } else {
            this.sortPopup.dismiss();
        }
    }

    /**
     * Index 0 turns the flag on and sets the chart ratio to 8.0/2.0 only when it was off. Index 1
     * turns it off with 6.0/4.0 only when it was on. Repeating the current choice changes nothing,
     * and the popup closes after any pick.
     */
    public final void toggleFilterPopup() {
        if (this.filterPopup == null) {
            this.filterPopup = new DirectionPanel(this, new ItemClickListener() {
                @Override
                public void onItemClick(int index, CampaignDistribute item) {
                    if (index == 0 && !GTConfig.instance().getBooleanRaw(StringHelper.combine("", ""), false)) {
                        GTConfig.instance().setBooleanValue(StringHelper.combine("", ""), true);
                        if (!(ComedyUnderstandingActivity.this.quoteFragment == null || ComedyUnderstandingActivity.this.quoteFragment.klineFragment == null)) {
                            ComedyUnderstandingActivity.this.quoteFragment.klineFragment.setChartRatio(true, 8.0f, 2.0f);
                        }
                    } else if (index == 1 && GTConfig.instance().getBooleanRaw(StringHelper.combine("", ""), false)) {
                        GTConfig.instance().setBooleanValue(StringHelper.combine("", ""), false);
                        if (!(ComedyUnderstandingActivity.this.quoteFragment == null || ComedyUnderstandingActivity.this.quoteFragment.klineFragment == null)) {
                            ComedyUnderstandingActivity.this.quoteFragment.klineFragment.setChartRatio(true, 6.0f, 4.0f);
                        }
                    }
                    if (ComedyUnderstandingActivity.this.filterPopup != null) {
                        ComedyUnderstandingActivity.this.filterPopup.dismiss();
                    }
                }
            });
        }
        if (!this.filterPopup.isShowing()) {
            this.filterPopup.show();
        } else {
            this.filterPopup.dismiss();
        }
    }

    /**
     * The menu is anchored to the title bar's right button and built once. Its items are reloaded
     * from getCurrentMenuItems on every open.
     */
    public final void toggleActionMenu() {
        if (this.actionMenu == null) {
            this.actionMenu = new ActionPopup(this, this.mTitleBar.rightBtnView, R.drawable.courseknow, "", AppSettings.getInstance().getMenuItems(), new ItemClickListener() {
                @Override
                public void onItemClick(int index, CampaignDistribute item) {
                    // Clicks are matched by comparing the item text with string resources, so menu
                    // labels must equal those strings exactly.
                    if (AppSettings.getInstance().getMenuItem(index).equals(QuiteRepresent.getAppString(R.string.eithersafe))) {
                        ActivityManager.openOrChestForResult(ComedyUnderstandingActivity.this, ComedyUnderstandingActivity.this.productId, ComedyUnderstandingActivity.this.tabType, OrderManager.getInstance().getName(ComedyUnderstandingActivity.this.product), ComedyUnderstandingActivity.this.product.getString(StringHelper.combine("", "")));
                    } else if (AppSettings.getInstance().getMenuItem(index).equals(QuiteRepresent.getAppString(R.string.theorycondition))) {
                        ActivityManager.openDemonstrateBelieve(ComedyUnderstandingActivity.this, ComedyUnderstandingActivity.this.product);
                    } else if (AppSettings.getInstance().getMenuItem(index).equals(QuiteRepresent.getAppString(R.string.primarilysteal))) {
                        ComedyUnderstandingActivity.this.toggleSortPopup();
                    } else if (AppSettings.getInstance().getMenuItem(index).equals(QuiteRepresent.getAppString(R.string.violencejoin))) {
                        // Each toggle entry flips a GTConfig boolean and applies the new value to
                        // the kline chart if it exists. The default differs by entry: an unset key
                        // reads true here, so the first click turns the position line off.
                        if (GTConfig.instance().getBooleanRaw(StringHelper.combine("", ""), true)) {
                            GTConfig.instance().setBooleanValue(StringHelper.combine("", ""), false);
                            if (!(ComedyUnderstandingActivity.this.quoteFragment == null || ComedyUnderstandingActivity.this.quoteFragment.klineFragment == null)) {
                                ComedyUnderstandingActivity.this.quoteFragment.klineFragment.setPositionLineVisible(false);
                            }
                        } else {
                            GTConfig.instance().setBooleanValue(StringHelper.combine("", ""), true);
                            if (!(ComedyUnderstandingActivity.this.quoteFragment == null || ComedyUnderstandingActivity.this.quoteFragment.klineFragment == null)) {
                                ComedyUnderstandingActivity.this.quoteFragment.klineFragment.setPositionLineVisible(true);
                            }
                        }
                    } else if (AppSettings.getInstance().getMenuItem(index).equals(QuiteRepresent.getAppString(R.string.vegetablemaker))) {
                        if (GTConfig.instance().getBooleanRaw(StringHelper.combine("", ""), true)) {
                            GTConfig.instance().setBooleanValue(StringHelper.combine("", ""), false);
                            if (!(ComedyUnderstandingActivity.this.quoteFragment == null || ComedyUnderstandingActivity.this.quoteFragment.klineFragment == null)) {
                                ComedyUnderstandingActivity.this.quoteFragment.klineFragment.setOrderLineVisible(false);
                            }
                        } else {
                            GTConfig.instance().setBooleanValue(StringHelper.combine("", ""), true);
                            if (!(ComedyUnderstandingActivity.this.quoteFragment == null || ComedyUnderstandingActivity.this.quoteFragment.klineFragment == null)) {
                                ComedyUnderstandingActivity.this.quoteFragment.klineFragment.setOrderLineVisible(true);
                            }
                        }
                    } else if (AppSettings.getInstance().getMenuItem(index).equals(QuiteRepresent.getAppString(R.string.tealink))) {
                        // This entry's unset key reads false, so the first click turns it on. In
                        // both directions the kline reloads all line settings instead of setting a
                        // single line.
                        if (GTConfig.instance().getBooleanRaw(StringHelper.combine("", ""), false)) {
                            GTConfig.instance().setBooleanValue(StringHelper.combine("", ""), false);
                            if (!(ComedyUnderstandingActivity.this.quoteFragment == null || ComedyUnderstandingActivity.this.quoteFragment.klineFragment == null)) {
                                ComedyUnderstandingActivity.this.quoteFragment.klineFragment.reloadLineSettings();
                            }
                        } else {
                            GTConfig.instance().setBooleanValue(StringHelper.combine("", ""), true);
                            if (!(ComedyUnderstandingActivity.this.quoteFragment == null || ComedyUnderstandingActivity.this.quoteFragment.klineFragment == null)) {
                                ComedyUnderstandingActivity.this.quoteFragment.klineFragment.reloadLineSettings();
                            }
                        }
                    } else if (AppSettings.getInstance().getMenuItem(index).equals(QuiteRepresent.getAppString(R.string.naturalloss))) {
                        if (GTConfig.instance().getBooleanRaw(StringHelper.combine("", ""), true)) {
                            GTConfig.instance().setBooleanValue(StringHelper.combine("", ""), false);
                            if (!(ComedyUnderstandingActivity.this.quoteFragment == null || ComedyUnderstandingActivity.this.quoteFragment.klineFragment == null)) {
                                ComedyUnderstandingActivity.this.quoteFragment.klineFragment.setAlertLineVisible(false);
                            }
                        } else {
                            GTConfig.instance().setBooleanValue(StringHelper.combine("", ""), true);
                            if (!(ComedyUnderstandingActivity.this.quoteFragment == null || ComedyUnderstandingActivity.this.quoteFragment.klineFragment == null)) {
                                ComedyUnderstandingActivity.this.quoteFragment.klineFragment.setAlertLineVisible(true);
                            }
                        }
                    } else if (AppSettings.getInstance().getMenuItem(index).equals(QuiteRepresent.getAppString(R.string.episodeoccasion))) {
                        if (GTConfig.instance().getBooleanRaw(StringHelper.combine("", ""), true)) {
                            GTConfig.instance().setBooleanValue(StringHelper.combine("", ""), false);
                            if (!(ComedyUnderstandingActivity.this.quoteFragment == null || ComedyUnderstandingActivity.this.quoteFragment.klineFragment == null)) {
                                ComedyUnderstandingActivity.this.quoteFragment.klineFragment.setPriceLineVisible(false);
                            }
                        } else {
                            GTConfig.instance().setBooleanValue(StringHelper.combine("", ""), true);
                            if (!(ComedyUnderstandingActivity.this.quoteFragment == null || ComedyUnderstandingActivity.this.quoteFragment.klineFragment == null)) {
                                ComedyUnderstandingActivity.this.quoteFragment.klineFragment.setPriceLineVisible(true);
                            }
                        }
                    } else if (AppSettings.getInstance().getMenuItem(index).equals(QuiteRepresent.getAppString(R.string.spacediverse))) {
                        ComedyUnderstandingActivity.this.toggleFilterPopup();
                    }
                }
            });
        }
        if (!this.actionMenu.isOpen()) {
            this.actionMenu.setItems(AppSettings.getInstance().getCurrentMenuItems());
            this.actionMenu.open();
            return;
        }
        this.actionMenu.close();
    }

    /**
     * Only opens the drawer. Closing is done by the drawer itself or by picking an item.
     */
    public void toggleDrawer() {
        if (this.leftMenu != null && this.drawerLayout != null) {
            this.drawerLayout.openDrawer(this.leftMenu);
        }
    }

    /**
     * Opens the tutorial overlay. Its buy and sell images forward to priceLayout and add a
     * LogBuffer entry, so priceLayout must already be bound.
     */
    public final void openCommercialAppoint() {
        new CommercialAppoint(this, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v.getId() == R.id.iv_teach3_buy) {
                    ComedyUnderstandingActivity.this.priceLayout.openBuy();
                    LogBuffer.getInstance().append(StringHelper.combine("", ""), false, false);
                } else if (v.getId() == R.id.iv_teach3_sell) {
                    ComedyUnderstandingActivity.this.priceLayout.openSell();
                    LogBuffer.getInstance().append(StringHelper.combine("", ""), false, false);
                }
            }
        }, 0);
    }

    /**
     * Binds the drawer and seeds its menu with the initial tab and product id. setOScreen is
     * called again from applyScreenLayout on each orientation change.
     */
    public final void bindDrawer() {
        this.drawerLayout = (DrawerLayout) findViewById(R.id.main_tab_container);
        this.leftMenu = (ImproveBesides) findViewById(R.id.left_menu2);
        this.leftMenu.setOScreen();
        this.leftMenu.setProductInfo(this.initialTab, this.productId, StringHelper.combine("", ""));
        this.drawerLayout.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                if (ComedyUnderstandingActivity.this.leftMenu != null) {
                    ComedyUnderstandingActivity.this.leftMenu.setVisible(false);
                }
            }

            @Override
            public void onDrawerOpened(View drawerView) {
                if (ComedyUnderstandingActivity.this.leftMenu != null) {
                    ComedyUnderstandingActivity.this.leftMenu.setVisible(true);
                }
                ComedyUnderstandingActivity.this.onSendQuote();
            }

            @Override
            public void onDrawerStateChanged(int newState) {
            }
        });
        this.leftMenu.setClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(int position, CampaignDistribute item) {
                if (!(ComedyUnderstandingActivity.this.drawerLayout == null || ComedyUnderstandingActivity.this.leftMenu == null)) {
                    ComedyUnderstandingActivity.this.drawerLayout.closeDrawer(ComedyUnderstandingActivity.this.leftMenu);
                }
                ComedyUnderstandingActivity.this.applyProduct(item);
            }
        });
    }

    @Override
    public void initImmersionBar() {
        if (this.nightMode) {
            ImageRequest.with(this).statusBarColor(R.color.ontoclothing).statusBarDarkFont(false).fitsSystemWindows(true).init();
        } else {
            ImageRequest.with(this).statusBarColor(R.color.eyeby).statusBarDarkFont(true).fitsSystemWindows(true).init();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        applyScreenLayout(SettingsStore.getInstance().kind);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.chart_btn || v.getId() == R.id.chart_btn2) {
            startTradeScreen();
        } else if (v.getId() != R.id.community_question_view) {
        } else {
            if (GTConfig.instance().getMode() == 1) {
                ActivityManager.openTransportationPerfectForResult(this, 0, this.product != null ? this.product.getString(StringHelper.combine("", "")) : "");
            } else if (GTConfig.instance().getMode() == 2) {
                MessageDialog.show3(this, QuiteRepresent.getAppString(R.string.cornerevening), QuiteRepresent.getAppString(R.string.atresolution), new DialogClickListener() {
                    @Override
                    public void onClick(int id) {
                        // The main activity is looked up in ActivityRegistry by its simple class
                        // name plus FamilyStop.mainNum. If it is not registered, the dialog just
                        // finishes this screen.
                        WoundPastActivity mainActivity = (WoundPastActivity) ActivityRegistry.get(WoundPastActivity.class.getSimpleName() + FamilyStop.mainNum);
                        if (mainActivity != null) {
                            mainActivity.switchTab(StringHelper.combine("", ""), "");
                            mainActivity.refreshHomeFragment();
                        }
                        ComedyUnderstandingActivity.this.finish();
                    }
                });
            } else {
                ActivityManager.openPrayChristianTimed(this, 203, 3);
            }
        }
    }

    /**
     * Runs only when the network is available and checkAccount returns false. The SettingsStore
     * kind is flipped, so from portrait kind becomes 2 and setScreenOrien then requests landscape.
     * The activity's intent is also replaced with productId, tabType, sourceType and a true flag.
     */
    public void startTradeScreen() {
        if (NetworkUtil.isNetworkAvailable() && !IdleMonitor.getInstance().checkAccount()) {
            if (this.isPortrait) {
                SettingsStore.getInstance().kind = 2;
            } else {
                SettingsStore.getInstance().kind = 1;
            }
            Intent intent = new Intent();
            intent.putExtra(StringHelper.combine("", ""), this.productId);
            intent.putExtra(StringHelper.combine("", ""), this.tabType);
            intent.putExtra(StringHelper.combine("", ""), this.sourceType);
            intent.putExtra(StringHelper.combine("", ""), true);
            setIntent(intent);
            setScreenOrien();
        }
    }

    /**
     * The title bar listener is removed first to block further clicks. The opposite of nightMode
     * is saved, the same product, tab, source and page index are opened again, and this instance
     * finishes with a fade.
     */
    public final void openDetailAndFinish() {
        this.mTitleBar.setBtnClickListener(null);
        SettingsStore settingsStore = SettingsStore.getInstance();
        boolean z = true;
        if (this.nightMode) {
            z = false;
        }
        settingsStore.saveFlag(z);
        ActivityManager.openComedyUnderstandingSelected(this, this.productId, this.tabType, this.sourceType, this.selectedIndex);
        finish();
        overridePendingTransition(R.anim.fade_enter, R.anim.fade_out);
    }

    @Override
    public void onSendQuote() {
        NativeBridge.getInstance().sendQuoteList(OrderManager.getInstance().collectIdsWith(this.productId));
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void quoteServerNotice(Boolean success) {
        if (success.booleanValue() && this.isResumed) {
            onSendQuote();
            IdleMonitor.getInstance().onShowTimeout(true);
            if (this.quoteFragment != null) {
                this.quoteFragment.pause();
            }
            if (this.optionFragment != null) {
                this.optionFragment.loadKLine();
            }
        }
    }

    @Override
    public void finish() {
        super.finish();
        AppConfig.getInstance().stopRefresh();
        AppConfig.getInstance().clearListeners();
        AppConfig.getInstance().clearData();
        NativeBridge.getInstance().clearQuotes();
    }

    public boolean isNightMode() {
        return this.nightMode;
    }

    /**
     * product is replaced even by null. The views are refreshed only for a non-null update once a
     * tab exists.
     */
    public void onProductUpdated(CampaignDistribute d) {
        this.product = d;
        if (d != null && this.currentTab != null) {
            refreshPriceLayouts();
            if (this.quoteFragment != null) {
                this.quoteFragment.onQuoteUpdate(d);
            }
        }
    }

    /**
     * Feeds only the views that suit the current orientation. priceLayout also receives
     * sourceType.
     */
    public final void refreshPriceLayouts() {
        if (this.topTitleBar != null && this.isPortrait) {
            this.topTitleBar.setTickData(this.product);
        }
        if (this.landTitleBar != null && !this.isPortrait) {
            this.landTitleBar.setTickData(this.product);
        }
        if (this.priceLayout != null && this.isPortrait) {
            this.priceLayout.setTickData(this.product, this.sourceType);
        }
    }

    /**
     * Night mode also applies the full-screen system UI flags, and day mode does not. Title and
     * tab colors come from TrendTheme and resources, and the panel and price views are re-themed
     * when they exist.
     */
    public final void applyThemeColors(boolean nightTheme) {
        if (nightTheme) {
            getWindow().setStatusBarColor(getResources().getColor(R.color.ontoclothing));
            applyFullScreenFlags();
            this.mTitleBar.titleView.setColorValue(TrendTheme.getInstance().colorE, TrendTheme.getInstance().colorK);
            this.tabLayout.setBackgroundColor(getResources().getColor(R.color.dressinflation));
        } else {
            getWindow().setStatusBarColor(getResources().getColor(R.color.decreasecalculate));
            this.mTitleBar.titleView.setColorValue(R.color.gunevaluation, TrendTheme.getInstance().colorK);
            this.tabLayout.setBackgroundColor(getResources().getColor(R.color.framenut));
        }
        if (this.mTitleBar != null) {
            this.mTitleBar.applyNightMode(nightTheme);
            this.mTitleBar.setRightResource2(nightTheme ? R.mipmap.criteriaserious : R.mipmap.labelmain, 0);
        }
        this.topTitleBar.applyHighlight(nightTheme);
        this.landTitleBar.applyHighlight(nightTheme);
        if (this.priceLayout != null) {
            this.priceLayout.setHighlighted(nightTheme);
        }
        if (this.quickTradePanel != null) {
            this.quickTradePanel.applyTheme(nightTheme);
        }
    }

    /**
     * Null updates are ignored. The price views refresh in any case, and the quote and option
     * fragments are updated only once a tab has been selected.
     */
    public void onProductChanged(CampaignDistribute d) {
        if (d != null) {
            this.product = d;
            refreshPriceLayouts();
            if (this.currentTab != null) {
                if (this.quoteFragment != null) {
                    this.quoteFragment.onDataUpdate(d);
                }
                if (this.optionFragment != null) {
                    this.optionFragment.updateDistribute(d);
                }
            }
        }
    }

    /**
     * The chart button for the current orientation is shown once loading ends on page 0. This
     * method never hides it.
     */
    public void onTabLoadStateChanged(Boolean isLoading) {
        if (this.quoteFragment != null) {
            this.quoteFragment.onStateChanged(isLoading);
        }
        if (!isLoading && this.selectedIndex == 0) {
            if (this.isPortrait) {
                if (this.chartButton != null) {
                    this.chartButton.setVisibility(0);
                }
            } else if (this.chartButton2 != null) {
                this.chartButton2.setVisibility(0);
            }
        }
    }

    /**
     * Switches product without recreating the screen. If OrderManager lacks the new id the
     * activity finishes. Otherwise the title, quotes, price views and quick trade panel move to
     * the new id, and each fragment created so far gets the new productId and tabType.
     */
    public void applyProduct(CampaignDistribute distribute) {
        if (distribute != null) {
            this.productId = distribute.getInt(StringHelper.combine("", ""));
            this.tabType = distribute.getInt(StringHelper.combine("", ""));
            this.product = OrderManager.getInstance().getById(this.productId);
            // Uses the same initialTab fallback as setActivityParam: a product field of 0 takes
            // tabType instead.
            this.initialTab = distribute.getInt(StringHelper.combine("", ""));
            if (this.initialTab == 0) {
                this.initialTab = this.tabType;
            }
            LogUtil.error(StringHelper.combine("", "") + this.productId + StringHelper.combine("", "") + this.tabType);
            if (this.product == null) {
                finish();
                return;
            }
            this.favoriteState = this.product.getInt(StringHelper.combine("", ""));
            int i = this.initialTab;
            this.topTitleBar.pendingState = i;
            ((SpiritIts) this.mTitleBar).mode = i;
            updateTitleBarData();
            this.pendingRefresh = false;
            onSendQuote();
            refreshPriceLayouts();
            if (this.quickTradePanel != null) {
                this.quickTradePanel.dismissIfShowing(this.nightMode);
                this.quickTradePanel.setTradeId(this.productId);
            }
            refreshPanelVisibility();
            if (this.quoteFragment != null) {
                this.quoteFragment.setCampaign(this.productId, this.tabType);
            }
            if (this.chartFragment != null) {
                this.chartFragment.reloadWithDistribute(this.productId, this.tabType);
            }
            if (this.optionFragment != null) {
                this.optionFragment.setProduct(this.productId, this.tabType);
            }
            if (this.tradeFragment != null) {
                this.tradeFragment.setPageRange(this.productId, this.tabType);
            }
            if (this.newsFragment != null) {
                this.newsFragment.setCategory(this.productId, this.tabType);
            }
        }
    }

    /**
     * Reads the product the same way as applyProduct but rebuilds the views by rerunning
     * initLayoutView. That also rebuilds the pager with a new fragmentCache and adds the drawer
     * listener again. onResume is then called directly to refresh icons and data.
     */
    public void applyProductAndReload(CampaignDistribute distribute) {
        if (distribute != null) {
            this.productId = distribute.getInt(StringHelper.combine("", ""));
            this.tabType = distribute.getInt(StringHelper.combine("", ""));
            this.product = OrderManager.getInstance().getById(this.productId);
            this.initialTab = distribute.getInt(StringHelper.combine("", ""));
            if (this.initialTab == 0) {
                this.initialTab = this.tabType;
            }
            LogUtil.error(StringHelper.combine("", "") + this.productId + StringHelper.combine("", "") + this.tabType);
            if (this.product == null) {
                finish();
                return;
            }
            this.favoriteState = this.product.getInt(StringHelper.combine("", ""));
            this.pendingRefresh = false;
            onSendQuote();
            initLayoutView();
            if (this.quickTradePanel != null) {
                this.quickTradePanel.dismissIfShowing(this.nightMode);
            }
            onResume();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The favorite icon and status bar are restored on every resume, in case another screen
        // changed the shared settings.
        updateTitleBarIcon();
        initImmersionBar();
        // After the first resume the product is fetched again, since it may have changed while the
        // screen was hidden. A null result still reaches refreshPriceLayouts, but not
        // quoteFragment.
        if (!this.firstResume) {
            this.product = OrderManager.getInstance().getById(this.productId);
            refreshPriceLayouts();
            if (!(this.product == null || this.quoteFragment == null)) {
                this.quoteFragment.updateTick(this.product);
            }
        } else {
            this.firstResume = false;
        }
        if (!this.isPortrait) {
            GTConfig.instance().applyLocale(this);
        }
        refreshPanelVisibility();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 203 with result 200 rebuilds the quick trade panel when mode is not 0, replacing
        // any earlier one. This panel's click ids differ from those of the panel built in
        // initLayoutView.
        if (requestCode == 203 && resultCode == 200) {
            if (GTConfig.instance().getMode() != 0) {
                this.quickTradePanel = new TradeDialog(this, this.positionView, this.productId);
                this.quickTradePanel.setListener(new DialogClickListener() {
                    @Override
                    public void onClick(int id) {
                        if (ComedyUnderstandingActivity.this.priceLayout != null) {
                            if (id == R.id.sell_price_layout) {
                                ComedyUnderstandingActivity.this.priceLayout.openSell();
                            } else if (id == R.id.buy_price_layout) {
                                ComedyUnderstandingActivity.this.priceLayout.openBuy();
                            } else if (id == R.id.warn_set) {
                                ComedyUnderstandingActivity.this.priceLayout.onWarnClick();
                            }
                        }
                    }
                });
            } else {
                this.positionView.setVisibility(8);
            }
            if (this.quickTradePanel != null) {
                this.quickTradePanel.applyTheme(this.nightMode);
            }
            if (GTConfig.instance().getMode() != 0) {
                if (!GTConfig.instance().getBooleanWithSuffix(StringHelper.combine("", ""), false) && GTConfig.instance().getMode() != 2 && this.productId != 3552052 && this.productId != 12850 && this.productId != 3289657) {
                    ((SpiritIts) this.mTitleBar).setRightBtn3(AssetBitmaps.loadBitmap(QuiteRepresent.getApp(), this.nightMode ? PerhapsPeak.a_icon_chart_teach_night : PerhapsPeak.a_icon_chart_teach));
                } else {
                    ((SpiritIts) this.mTitleBar).setRightBtn3(AssetBitmaps.loadBitmap(QuiteRepresent.getApp(), this.nightMode ? PerhapsPeak.a_icon_chart_cal_night : PerhapsPeak.a_icon_chart_cal));
                }
                if (!new ConfigReader().getOptionalText().isEmpty()) {
                    this.mTitleBar.setLeftSendaryIcon(0);
                } else if (this.favoriteState == 0) {
                    this.mTitleBar.setLeftSendaryIcon(this.nightMode ? R.mipmap.testifyalcohol : R.mipmap.comprehensivemortgage);
                } else {
                    this.mTitleBar.setLeftSendaryIcon(R.mipmap.crossstroke);
                }
                // The quote list is sent only on the first such result for this instance.
                if (this.needsInitialQuote) {
                    onSendQuote();
                    this.needsInitialQuote = false;
                }
            }
            // One second later the product is fetched again and the favorite icon redrawn from its
            // stored state.
            Runnable updateProducData = new Runnable() {
                @Override
                public void run() {
                    ComedyUnderstandingActivity.this.product = OrderManager.getInstance().getById(ComedyUnderstandingActivity.this.productId);
                    LogUtil.error(StringHelper.combine("", "") + ComedyUnderstandingActivity.this.productId + StringHelper.combine("", "") + ComedyUnderstandingActivity.this.tabType + StringHelper.combine("", "") + ComedyUnderstandingActivity.this.product);
                    if (ComedyUnderstandingActivity.this.product != null) {
                        ComedyUnderstandingActivity.this.favoriteState = ComedyUnderstandingActivity.this.product.getInt(StringHelper.combine("", ""));
                        ComedyUnderstandingActivity.this.updateTitleBarIcon();
                    }
                }
            };
            QuiteRepresent.getApp().getHandler().postDelayed(updateProducData, 1000);
        }
        // Result codes 120 and 316 are passed back to the caller, and this screen finishes.
        if (resultCode == 120) {
            setResult(120);
            finish();
        } else if (resultCode == 316) {
            setResult(316);
            finish();
        } else {
            // Except for requests 102 and 103, the quote fragment is paused and the trade
            // fragment's content shown. Price sync is switched off for every other result.
            if (requestCode != 103 && requestCode != 102) {
                if (this.quoteFragment != null) {
                    this.quoteFragment.pause();
                }
                if (this.tradeFragment != null) {
                    this.tradeFragment.showContent();
                }
            }
            if (this.quoteFragment != null) {
                this.quoteFragment.setPriceSync(false);
            }
            // After request 102, backToTrade runs and the third right button is redrawn using the
            // same guide test as in initLayoutView.
            if (requestCode == 102) {
                backToTrade();
                if (!GTConfig.instance().getBooleanWithSuffix(StringHelper.combine("", ""), false) && GTConfig.instance().getMode() != 2 && this.productId != 3552052 && this.productId != 12850 && this.productId != 3289657) {
                    ((SpiritIts) this.mTitleBar).setRightBtn3(AssetBitmaps.loadBitmap(QuiteRepresent.getApp(), this.nightMode ? PerhapsPeak.a_icon_chart_teach_night : PerhapsPeak.a_icon_chart_teach));
                    return;
                }
                ((SpiritIts) this.mTitleBar).setRightBtn3(AssetBitmaps.loadBitmap(QuiteRepresent.getApp(), this.nightMode ? PerhapsPeak.a_icon_chart_cal_night : PerhapsPeak.a_icon_chart_cal));
            }
        }
    }

    /**
     * Runs only in mode 1 without skipFirstTask, and stops once the recorded flag is set. The
     * stored list is tested with contains, so a list holding "123" already counts product 12 as
     * present.
     */
    public final void checkFirstTimeTip() {
        if (GTConfig.instance().getMode() == 1 && !GTConfig.instance().skipFirstTask) {
            if (SignInHelper.isRecordedFlag(StringHelper.combine("", ""))) {
                return;
            }
            String positionedList = SignInHelper.getStoredString(StringHelper.combine("", ""));
            if (!positionedList.contains("" + this.productId)) {
                // When the stored list has the separator, progress is reported for this product.
                // The recorded flag is then saved if the list held at least 3 pieces before this
                // product was added. Example: two pieces report without saving, three report and
                // save.
                if (!TextUtils.isEmpty(positionedList) && positionedList.contains(StringHelper.combine("", ""))) {
                    String[] singleProduct = positionedList.split(StringHelper.combine("", ""));
                    SignInHelper.reportTaskProgress(this, StringHelper.combine("", ""), 52, "" + this.productId);
                    if (singleProduct.length >= 3) {
                        SignInHelper.saveRecordedFlag(StringHelper.combine("", ""));
                    }
                } else {
                    SignInHelper.reportTaskProgress(this, StringHelper.combine("", ""), 52, "" + this.productId);
                }
            }
        }
    }
}
