/*
 * Builds the home screen from three parts: a title bar whose buttons open other screens or flip a
 * right-side mode, an outer pager whose pages come from a fallback menu, and a notice bar filled
 * by a network call. getFragment creates pages lazily and keeps them in fragmentCache, so the
 * setup code, the pager adapter and the page listener all share the same instances. Any key other
 * than the home key yields a TabsFragment held in innerPager. selectedTab, first read from the
 * mode menu in tabList, decides which inner tab is chosen and whether the left secondary icon
 * shows. initViews must run before initData, whose posted runnable reads titleBar and viewPager,
 * while the bus subscriptions made in onRetry reload data, toggle the error views and refresh
 * notices.
 */
package app.home;

import afraid.roll.translate.sales.AdjustmentSecretary;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import app.ui.base.BaseFragment;
import app.ui.fragment.ProductListFragment;
import app.ui.panel.TabsFragment;
import app.promotion.PromotionManager;
import app.text2.StringHelper;
import app.order.OrderManager;
import app.device2.DeviceHelper;
import app.home.menu.MenuDispatcher;
import app.records.AppConstants;
import app.scholarship.JsonScholarshipParser;
import app.network2.ApiService;
import callback.ResultCallback;
import scheduler.UiSchedulers;
import app.widgets.DialogClickListener;
import pager.ScholarshipPagerAdapter;
import session.IdleMonitor;
import net.NetworkUtil;
import info.DeviceInfo;
import bus.RxBus;
import functional.ThrowingConsumer;

import bean.up.grass.imply.CampaignDistribute;

import com.base.common.ActivityManager;
import com.base.common.ConfigUtil;
import com.base.common.GTConfig;

import expand.market.abuse.TobaccoDetailed;
import expand.market.abuse.owner.QuiteRepresent;
import expand.market.again.mystery.ChinesePublication;
import expand.market.former.stupid.LearnPublic;

import famous.coverage.secretary.instance.FrustrationScholarship;

import hyh.ph.bn.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import move.incorporate.approximately.ie.WoundPastActivity;

import scandal.negotiation.management.slightly.DominateContest;

/**
 * Home fragment with a tab pager, a title bar and a scrolling notice bar.
 */
public class HomeTabFragment extends BaseFragment {

	public static final String TAG = StringHelper.combine("", "");

	/**
	 * Hidden by both the network-state event and the data-reload event in onRetry.
	 */
	public DominateContest errorLayout;
	/** Fragment of the currently selected page */
	public BaseFragment currentFragment = null;
	public ChinesePublication titleBar;
	public TextView netErrorView;
	public TobaccoDetailed tabsView;
	/**
	 * Custom pager; setupTabs calls setNoScroll to disable swiping when the fallback menu has
	 * fewer than two entries.
	 */
	public AdjustmentSecretary viewPager;
	/** Tab definitions shown in the pager */
	public FrustrationScholarship tabDefs;
	/** Tab definitions of the inner pager */
	public FrustrationScholarship tabList;
	/**
	 * Set only when getFragment creates the home page; bus handlers call loadData on it only if it
	 * exists.
	 */
	public ProductListFragment homeFragment = null;
	/**
	 * getFragment replaces this each time it creates a non-home page, and registerTabListener is
	 * called after each replacement so inner tab changes reach selectedTab.
	 */
	public TabsFragment innerPager = null;
	/** Key of the currently selected page */
	public String currentTabKey = StringHelper.combine("", "");
	/** Tab selected on start, taken from the arguments */
	public String defaultTab = "";
	public ScholarshipPagerAdapter pagerAdapter;
	/** Created fragments by tab key */
	public HashMap<String, BaseFragment> fragmentCache;
	public boolean clickEnabled = true;
	public View statusView;
	/**
	 * Created in initViews; notice item clicks are handed to it together with the clicked item.
	 */
	public PromotionManager noticeHelper = null;
	public View noticeLayout;
	public LearnPublic noticeTitleView;
	/**
	 * Action key of the selected inner tab. It starts as "16" and is overwritten by the first
	 * mode-menu entry in setupTitleBar and by defaultTab in initData. Several methods compare it
	 * with "14" to decide whether the left secondary icon shows.
	 */
	public String selectedTab = String.valueOf(16);
	public int offscreenLimit = 10;

	/**
	 * Mirrors the stored flag read in setupTitleBar; the right title button flips it, swaps the
	 * icon and writes it back.
	 */
	public boolean rightToggle = true;
	/**
	 * Becomes true only when the runnable posted in initData runs.
	 */
	public boolean initialized = false;

	/**
	 * Title and side view accept clicks only while OrderManager reports the flag set. This is
	 * re-run after setup and after the reload and page-hidden bus events, so clickability follows
	 * the flag.
	 */
	public final void updateTabClickable() {
		if (OrderManager.getInstance().isFlagged(StringHelper.combine("", ""))) {
			titleBar.titleView.setClickable(true);
			titleBar.titleSideView.setClickable(true);
		} else {
			titleBar.titleView.setClickable(false);
			titleBar.titleSideView.setClickable(false);
		}
	}
 

	/**
	 * Sizes the placeholder view to the status bar height that DeviceHelper reports, so content
	 * below it starts beneath the status bar; statusView must already be found.
	 */
	public final void adjustStatusBarHeight() {
		ViewGroup.LayoutParams layoutParams = statusView.getLayoutParams();
		layoutParams.height = DeviceHelper.getInstance()
				.getStatusBarHeight(statusView);

		statusView.setLayoutParams(layoutParams);
	}
 

	/**
	 * Resets the outer pager to page 0, then picks an inner tab for the action. "14" selects inner
	 * index 0, "16" selects index 1, and any other value selects the index of the matching tabList
	 * entry, or 0 when none matches. Example: action "14" shows the left secondary icon and
	 * selects inner tab 0. The icon is updated before innerPager is checked, so it changes even
	 * when no inner pager exists yet.
	 */
	public void selectTab(String action) {
		viewPager.setCurrentItem(0);
		selectedTab = action;
		if (titleBar != null) {
			if (action.equals(String.valueOf(14))) {
				titleBar.setLeftSendaryIcon(R.mipmap.allyprotest);
			} else
				titleBar.leftSecondaryIcon.setVisibility(8);
		}
		if (selectedTab.equals(String.valueOf(14))) {
			if (innerPager != null) {
				innerPager.selectTab(0);
			}
		} else if (selectedTab.equals(String.valueOf(16))) {
			if (innerPager != null) {
				innerPager.selectTab(1);
			}
		} else {
			if (innerPager != null) {
				innerPager.selectTab(selectedIndexOf());
			}
		}

	}

	// Keeps the selected tab and the title icon in step with the inner pager
	public final void registerTabListener() {
		if (innerPager != null) {
			innerPager.setOnTabChangeListener(new TabsFragment.OnTabChangeListener() {
				@Override
				public void onTabChanged(int position) {
					// Looks up the tapped inner tab's action in tabList (loaded by setupTitleBar);
					// the icon rule below is the same one selectTab applies.
					CampaignDistribute item = tabList.getItem(position);

					selectedTab = item.getString(StringHelper.combine("", ""));
					if (selectedTab.equals(String.valueOf(14))) {
						titleBar.setLeftSendaryIcon(R.mipmap.allyprotest);
					} else {
						titleBar.leftSecondaryIcon.setVisibility(8);
					}
				}
			});
		}
	}


	@Override
	public void initViews() {
		// Every lookup must come before adjustStatusBarHeight, setupTitleBar and setupTabs, which
		// dereference these fields.
		titleBar = (ChinesePublication) rootView
				.findViewById(R.id.main_tab_title_bar);
		netErrorView = (TextView)rootView
				.findViewById(R.id.tv_net_error_view);
		errorLayout = (DominateContest)rootView
				.findViewById(R.id.severerror_layout);
		statusView = rootView.findViewById(R.id.statu_view_height);
		tabsView = (TobaccoDetailed) rootView.findViewById(R.id.tabs_self);
		viewPager = (AdjustmentSecretary) rootView.findViewById(R.id.viewpager_self);
		noticeLayout = rootView.findViewById(R.id.notify_layout);
		noticeTitleView = (LearnPublic) rootView.findViewById(R.id.notify_title_view);
		adjustStatusBarHeight();
		noticeHelper = new PromotionManager(getActivity());
		onStateChanged(true);

		// setupTitleBar loads tabList and selectedTab before setupTabs creates pages, so page
		// creation sees the mode menu's first action.
		setupTitleBar();
		setupTabs();
		updateTabClickable();
		offscreenLimit = DeviceInfo.getOffscreenLimit();

		// The close button only hides the notice bar; the next successful loadNotice shows it
		// again.
		rootView.findViewById(R.id.image_cancel).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						noticeLayout.setVisibility(View.GONE);
					}
				});
	}

	@Override
	public void onPageReady() {
		// Only the current page is told it is ready; other cached pages are not.
		if (currentFragment != null) {
			currentFragment.onPageReady();
		}
	}


	@Override
	public void onRefreshed(Boolean refreshed) {
		// On a successful refresh the idle monitor is notified. When this fragment is visible and
		// the current page is resumed, that page is also told it is ready again.
		if (refreshed) {
			IdleMonitor.getInstance().onShowTimeout(true);
			if (isVisible() && currentFragment != null
					&& currentFragment.isResumed()) {
				currentFragment.onPageReady();
			}
		}
	}

	/**
	 * Subscribes to the bus events this fragment reacts to.
	 */
	@Override
	public void onRetry() {
		// Each subscription goes through addSubscription and is observed on the main thread
		// because the handlers touch views. True hides the network error banner; false shows it
		// and hides the error layout.
		addSubscription(RxBus.getDefault()
				.toObservable(StringHelper.combine("", ""), Boolean.class)
				.observeOn(UiSchedulers.mainThread())
				.subscribe(new ThrowingConsumer<Boolean>() {

					@Override
					public void accept(Boolean aBoolean) {
						try {
							if (aBoolean == true) {
								netErrorView.setVisibility(View.GONE);
							} else {
								netErrorView.setVisibility(View.VISIBLE);
								errorLayout.setVisibility(View.GONE);
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}));


		// A Bundle event reloads the home list, recomputes title clickability and hides the error
		// layout. The network banner is hidden only if the network is available at that moment.
		addSubscription(RxBus.getDefault()
				.toObservable(StringHelper.combine("", ""), Bundle.class)
				.observeOn(UiSchedulers.mainThread())
				.subscribe(new ThrowingConsumer<Bundle>() {
					@Override
					public void accept(Bundle bundle) {
						try {
							if (homeFragment != null) {
								homeFragment.loadData();
							}
							onStateChanged(false);
							updateTabClickable();
							if (NetworkUtil.isNetworkAvailable()) {
								netErrorView.setVisibility(View.GONE);
							}
							errorLayout.setVisibility(View.GONE);

						} catch (Exception e) {
							e.printStackTrace();
						}
					}

				}));

		// Tells the current page it is hidden and recomputes title clickability; the boolean
		// payload is not read.
		addSubscription(RxBus.getDefault()
				.toObservable(StringHelper.combine("", ""), Boolean.class)
				.observeOn(UiSchedulers.mainThread())
				.subscribe(new ThrowingConsumer<Boolean>() {

					@Override
					public void accept(Boolean aBoolean) {

						try {
							if (currentFragment != null) {
								currentFragment.onPageHidden();
							}
							updateTabClickable();
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}));

		// Refreshes the notice bar on every event, whatever the payload.
		addSubscription(RxBus.getDefault()
				.toObservable(StringHelper.combine("", ""), Boolean.class)
				.observeOn(UiSchedulers.mainThread())
				.subscribe(new ThrowingConsumer<Boolean>() {

					@Override
					public void accept(Boolean aBoolean) {
						try {
							loadNotice();
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}));

		// Sticky, so a value posted before subscribing is still delivered; only true triggers a
		// home list reload.
		addSubscription(RxBus.getDefault()
				.toObservableSticky(StringHelper.combine("", ""), Boolean.class)
				.observeOn(UiSchedulers.mainThread())
				.subscribe(new ThrowingConsumer<Boolean>() {
					@Override
					public void accept(Boolean aBoolean) {
						try {
							if (aBoolean == true) {
								if (homeFragment != null) {
									homeFragment.loadData();
								}

							}
						} catch (Exception e) {
							e.printStackTrace();
						}

					}
				}));

		// An Integer event also refreshes the notice bar, whatever the number.
		addSubscription(RxBus.getDefault()
				.toObservable(StringHelper.combine("", ""), Integer.class)
				.observeOn(UiSchedulers.mainThread())
				.subscribe(new ThrowingConsumer<Integer>() {
					@Override
					public void accept(Integer aInteger) {
						loadNotice();

					}
				}));
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// When arguments exist but hold no non-empty tab value, defaultTab falls back to "16";
		// with no arguments at all it stays empty.
		Bundle args = getArguments();
		if (args != null) {
			defaultTab = args.getString(StringHelper.combine("", ""));
			if (TextUtils.isEmpty(defaultTab)) {
				defaultTab = String.valueOf(16);
			}
		}

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// The base class builds the view; this returns the rootView field it fills.
		super.onCreateView(inflater, container, savedInstanceState);
		return rootView;
	}

	/**
	 * Passes the hidden state on to the current page and starts or stops the notice bar.
	 */
	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		try {
			if (currentFragment != null) {
				currentFragment.onHiddenChanged(hidden);
			}
			// The notice bar flips only while the fragment is shown; exceptions from the page or
			// the notice view are swallowed.
			if (!hidden) {
				onVisible();
				if (noticeTitleView != null) {
					noticeTitleView.startFlipping();
				}
			} else {
				if (noticeTitleView != null) {
					noticeTitleView.stopFlipping();
				}
			}
		} catch (Exception e) {

		}
	}

	public final void onVisible() {

	}

	@Override
	public void onPause() {
		super.onPause();
		// Flipping stops on pause and restarts in onResume only when the fragment is not hidden,
		// matching onHiddenChanged.
		if (noticeTitleView != null) {
			noticeTitleView.stopFlipping();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		if (!isHidden()) {
			onVisible();
			if (noticeTitleView != null) {
				noticeTitleView.startFlipping();
			}
		}

	}

	/**
	 * Returns the fragment for a tab key, creating and caching it on first use.
	 */
	public BaseFragment getFragment(String key, boolean visible) {
		// Creates the cache if this runs before setupTabs has made one.
		if (fragmentCache == null) {
			fragmentCache = new HashMap<String, BaseFragment>();
		}

		// Every call also updates the left secondary icon. It is hidden for the home key; for
		// other keys it shows only when selectedTab is "14".
		if (key.equals(StringHelper.combine("", ""))) {
			if (titleBar != null) {
				titleBar.leftSecondaryIcon.setVisibility(8);
			}

		} else {
			if (selectedTab.equals(String.valueOf(14)))
				titleBar.setLeftSendaryIcon(R.mipmap.allyprotest);
			else
				titleBar.leftSecondaryIcon.setVisibility(8);
		}

		// Cached pages are returned as they are, so the visible argument only matters the first
		// time the home page is created.
		if (fragmentCache.containsKey(key)) {
			return fragmentCache.get(key);
		}

		if (key.equals(StringHelper.combine("", ""))) {
			homeFragment = ProductListFragment.newInstance(StringHelper.combine("", ""), visible);
			fragmentCache.put(key, homeFragment);
			return homeFragment;
		}

		// Any other tab gets the inner pager
		innerPager = TabsFragment.newInstance();
		// Each new inner pager gets the listener, so its tab changes update selectedTab and the
		// icon.
		registerTabListener();  
		fragmentCache.put(key, innerPager);
		return innerPager;
	}

	/**
	 * Scans tabList in order for the first entry whose action equals selectedTab, skipping null
	 * entries, and returns 0 when nothing matches. Example: actions "a", "b", "c" with selectedTab
	 * "b" give 1.
	 */
	public final int selectedIndexOf() {
		int index = 0;
		for (int i = 0; i < tabList.getItemCount(); i++) {
			CampaignDistribute item = tabList.getItem(i);
			if (item != null) {
				String action = item.getString(StringHelper.combine("", ""));
				if (selectedTab.equals(action)) {
					index = i;
					break;
				}
			}
		}
		return index;

	}

	public final void setupTitleBar() {
		// The stored right-mode flag defaults to true when it is unset, and it chooses the initial
		// right icon.
		rightToggle = GTConfig.instance().getBooleanRaw(StringHelper.combine("", ""), true);
		if (rightToggle) {
			titleBar.setRightResource(R.mipmap.yieldnegotiate, 0);
		} else {
			titleBar.setRightResource(R.mipmap.hiland, 0);
		}
		// The second right button gets an icon only when stats are enabled in ConfigUtil.
		if (ConfigUtil.instance().isStatEnabled()) {
			titleBar.setRightResource2(R.mipmap.unionprosecutor, 0);
		}
		
		titleBar.titleView.setTextSize(19);
		titleBar.titleView.setTextBold(true);
		titleBar.setLeftResource(0, 0);
		titleBar.setExtraVisibility(View.GONE);
		titleBar.setAppTitle(R.string.yeahdouble);

		// tabList comes from the mode menu; its first entry, if present, becomes selectedTab.
		tabList = MenuDispatcher.loadMenuForMode();

		if (tabList.getItem(0) != null) {
			selectedTab = tabList.getItem(0).getString(StringHelper.combine("", ""));
		}

		titleBar.setBtnClickListener(new DialogClickListener() {

			@Override
			public void onClick(int id) {
				if (id == R.id.title_left_btn) {
					// Requires the host activity to be a WoundPastActivity; a null host is
					// skipped.
					WoundPastActivity activity = (WoundPastActivity) getActivity();
					if (activity != null) {
						activity.openLeftMenu();
					}

				} else if (id == R.id.title_right_btn2) {
					ActivityManager.openDeckPot(hostActivity);

				} else if (id == R.id.title_right_btn) {
					// Swaps the icon and flips rightToggle. If an inner pager exists, it then
					// stores that pager's selected tab key and applies the new visibility to all
					// inner pages; finally it saves the new flag.
					if (rightToggle) {
						titleBar.setRightResource(R.mipmap.hiland, 0);
					} else {
						titleBar.setRightResource(R.mipmap.yieldnegotiate, 0);
					}
					rightToggle = !rightToggle;
					if (innerPager != null) {
						String action = innerPager.selectedTabKey;
						GTConfig.instance().setRawString(
								StringHelper.combine("", "")
								, action);
						innerPager.setAllFragmentsVisible(rightToggle);
					}


					GTConfig.instance().setBooleanValue(StringHelper.combine("", ""), rightToggle);
				} else if (id == R.id.title_left_secondary_icon) {
					// In mode 0 a timed screen opens and nothing else happens. Otherwise the
					// screen opened depends on whether the outer page has the home key and on
					// whether selectedTab is "14".
					if (GTConfig.instance().getMode() == 0) {
						ActivityManager.openPrayChristianTimed(getActivity(), 200, 5);
						return;
					}

					if (currentTabKey.equals(StringHelper.combine("", ""))) {
						ActivityManager.openMountCompeteForResult(getActivity());
					} else {
						if (selectedTab.equals(String.valueOf(14))) {
							ActivityManager.openPostProfessor(getActivity(), QuiteRepresent.getAppString(R.string.faultseem));
						} else {
							ActivityManager.openMountCompeteForResult(getActivity());
						}
					}

				}
			}
		});
	}

	/**
	 * Sets up the tab strip and the pager with its fragments.
	 */
	public final void setupTabs() {
		// tabDefs drives the outer pager. Its first entry's key becomes currentTabKey, and that
		// page is created with the visible flag.
		tabDefs = MenuDispatcher.loadFallbackMenu();
		tabsView.setOnQuoteTabWidth();
		fragmentCache = new HashMap<String, BaseFragment>();
		if (tabDefs.getItem(0) != null) {
			currentTabKey = tabDefs.getItem(0).getString(StringHelper.combine("", ""));
		}
		currentFragment = getFragment(currentTabKey, true);
		fragmentCache.put(currentTabKey, currentFragment);

		// With fewer than two pages the strip is hidden and swiping is disabled; for example, a
		// one-entry menu shows just that page.
		if (tabDefs.getItemCount() < 2) {
			tabsView.setVisibility(View.GONE);
			viewPager.setNoScroll(true);
		} else {
			viewPager.setNoScroll(false);
			tabsView.setVisibility(View.VISIBLE);
		}
		// The adapter asks getFragment for each page, so it gets the cached instances, including
		// the first page created above.
		pagerAdapter = new ScholarshipPagerAdapter(
				childManager, tabDefs,
				new ScholarshipPagerAdapter.PageFactory() {
					@Override
					public BaseFragment create(String tabKey, int index) {
						return getFragment(tabKey, false);
					}
				});

		viewPager.setAdapter(pagerAdapter);
		tabsView.setViewPager(viewPager);
		// Keeps every outer page alive, so the cached fragments stay attached while swiping.
		viewPager.setOffscreenPageLimit(tabDefs.getItemCount());

		viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageScrolled(int position, float positionOffset,
					int positionOffsetPixels) {
				if (clickEnabled) {
					RxBus.getDefault().post(StringHelper.combine("", ""), new Bundle());
				} else {
					RxBus.getDefault().post(StringHelper.combine("", ""), new Bundle());

				}
				tabsView.setClickChangeListener(new TobaccoDetailed.ClickChangeListener() {
					@Override
					public void onChange(int position) {
						RxBus.getDefault().post(StringHelper.combine("", ""), new Bundle());

					}
				});
			}

			@Override
			public void onPageSelected(int position) {
				// The page whose index equals GTConfig's status code is created with the visible
				// flag. Because getFragment returns cached pages, this only matters for a page not
				// created yet.
				int maxLimit = GTConfig.instance().getStatusCode();
				// Out-of-range positions leave currentTabKey and currentFragment unchanged, but
				// the strip is still moved.
				if (position >= 0 && position < tabDefs.getItemCount()) {
					CampaignDistribute item = tabDefs.getItem(position);
					currentTabKey = item.getString(StringHelper.combine("", ""));
					if (position == maxLimit) {
						currentFragment = getFragment(currentTabKey, true);
					} else {
						currentFragment = getFragment(currentTabKey, false);
					}
				}
				tabsView.selectTabIndex(position);
			}

			@Override
			public void onPageScrollStateChanged(int arg0) {
				// A bus event is posted each time scrolling settles to idle.
				if (arg0 == ViewPager.SCROLL_STATE_IDLE) {
					RxBus.getDefault().post(StringHelper.combine("", ""), new Bundle());
				}
			}

		});

		// Syncs the strip to the current item, then jumps to the stored status-code page. When
		// that page differs from the current one, onPageSelected updates currentTabKey and
		// currentFragment.
		tabsView.selectTabIndex(viewPager.getCurrentItem());
		viewPager.setCurrentItem(GTConfig.instance().getStatusCode());

	}

	public static HomeTabFragment newInstance() {
		return new HomeTabFragment();
	}

	@Override
	public void initData() {

		// Selects the default tab once the views are laid out
		titleBar.post(new Runnable() {
			@Override
			public void run() {
				// Runs after layout. It resets the outer pager to page 0, adopts defaultTab as the
				// selected action and stores its tabList index as the retry count, then applies
				// the same icon and inner-tab rules as selectTab.
				initialized = true;
				viewPager.setCurrentItem(0);
				selectedTab = defaultTab;
				int index = selectedIndexOf();
				GTConfig.instance().setRetryCount(index);
				if (titleBar != null) {
					if (selectedTab.equals(String.valueOf(14))) {
						titleBar.setLeftSendaryIcon(R.mipmap.allyprotest);
					} else {
						titleBar.leftSecondaryIcon.setVisibility(8);
					}
				}
				if (selectedTab.equals(String.valueOf(14))) {
					if (innerPager != null) {
						innerPager.selectTab(0);
					}
				} else if (selectedTab.equals(String.valueOf(16))) {
					if (innerPager != null) {
						innerPager.selectTab(1);
					}
				} else {
					if (innerPager != null) {
						innerPager.selectTab(selectedIndexOf());
					}
				}
			}
		});

	}

	@Override
	public int getLayoutId() {
		return R.layout.hospitalpress;
	}

	@Override
	public void onStateChanged(Boolean login) {
	}

	/**
	 * Loads up to three notices into the notice bar.
	 */
	public final void loadNotice() {

		// Requests notices of NOTICE_TYPE; on failure the notice bar is hidden.
		new ApiService().postPaint(getActivity(),
				AppConstants.NOTICE_TYPE + "",
				new ResultCallback() {

					@Override
					public void onSuccess(Object response) {

						try {
							// The response is cast to String and trimmed; any cast or parse error
							// is swallowed and leaves the bar as it was.
							String res = ((String) response).trim();
							final FrustrationScholarship list = JsonScholarshipParser
									.scholarshipForType(res, AppConstants.NOTICE_TYPE);
							if (list.getItemCount() > 0) {
								List<String> contents = new ArrayList<String>();
								int count = list.getItemCount();
								// At most three notices are shown; for example, five parsed
								// notices show only the first three.
								if (count > 3) {
									count = 3;
								}
								for (int i = 0; i < count; i++) {
									CampaignDistribute info = list.getItem(i);
									contents.add(info.getString(StringHelper.combine("", "")));
								}
								noticeTitleView.setNoticeList(contents,
										getResources()
												.getColor(
														R.color.reporterrapidly),
										12.0F, 1, false);

								noticeLayout.setVisibility(View.VISIBLE);

								noticeTitleView
										.setOnItemClickListener(new LearnPublic.OnItemClickListener() {

											@Override
											public void onItemClick(TextView v,
													int position) {

												// The clicked position is looked up in the parsed
												// list and, if an item is found, passed with the
												// activity to noticeHelper; a null item is ignored.
												CampaignDistribute info = list
														.getItem(position);
												if (info != null) {
													noticeHelper.handleAction(
															getActivity(),
															info);
												}
											}
										});
							}
						} catch (Exception e) {

						}
					}

					@Override
					public void onFailure(String errorId, String message) {
						noticeLayout.setVisibility(View.GONE);
					}
				});
	}
	
}
