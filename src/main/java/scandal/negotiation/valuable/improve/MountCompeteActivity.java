/*
 * Shows a swipeable set of pages, one per menu entry that survives a type filter, with a tab strip
 * bound to the pager. Pages are cached by item id, so the pager factory and the page-change
 * listener share one instance per id. The current page and current id are updated together on each
 * page selection. Refresh and quote requests then act on that pair, reloading the page and
 * submitting campaign ids filtered by the current id through the native bridge. RxBus events on
 * the main thread trigger the same refresh or hand a distribute to the current page, and
 * initLayoutView must run before initViewData because the latter uses the views it finds.
 */
package scandal.negotiation.valuable.improve;

import afraid.roll.translate.sales.AdjustmentSecretary;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import app.search.BaseActivity;

import bean.up.grass.imply.CampaignDistribute;

import bridge.NativeBridge;

import bus.RxBus;

import competitor.CompetitorPage;

import config.AppConfig;

import device.DeviceInfo;

import expand.market.abuse.TobaccoDetailed;
import expand.market.abuse.owner.QuiteRepresent;
import expand.market.again.mystery.ChinesePublication;

import famous.coverage.secretary.instance.FrustrationScholarship;

import app.ui.base.BaseFragment;

import functional.ThrowingConsumer;

import hyh.ph.bn.R;

import java.util.HashMap;

import app.home.menu.MenuDispatcher;

import app.order.OrderManager;

import pager.ScholarshipPagerAdapter;

import scheduler.UiSchedulers;

import app.text2.StringHelper;

import thread.ThreadPool;

public class MountCompeteActivity extends BaseActivity {

	public TobaccoDetailed tabs;
	public AdjustmentSecretary viewPager;
	public ScholarshipPagerAdapter pagerAdapter;
	public MenuDispatcher dataManager;
	/**
	 * Filtered menu entries that drive both the tabs and the adapter, so pager position i maps to
	 * item i.
	 */
	public FrustrationScholarship distributes;

	// Pages already created, keyed by item id
	public HashMap<String, CompetitorPage> fragmentCache;
	/**
	 * Read by refresh and onSendQuote; the page-change listener updates it together with
	 * currentId.
	 */
	public CompetitorPage currentFragment = null;
	public String currentId = StringHelper.combine("", "");

	public View popBackground;

	/**
	 * Does nothing unless a page exists and the activity is resumed; otherwise it reloads the page
	 * and then resubmits the quote for currentId.
	 */
	public void refresh() {
		if (currentFragment != null && isResumed) {
			currentFragment.reload();
			onSendQuote();
		}
	}

	/**
	 * Checks the page's own resumed state, so a distribute arriving while the page is not resumed
	 * is dropped rather than kept for later.
	 */
	public void updateDistribute(CampaignDistribute campaigns) {
		if (null != currentFragment && currentFragment.isResumed()) {
			currentFragment.applyDistribute(campaigns);
		}
	}

	@Override
	public int getLayoutView() {
		return R.layout.competitorfortune;
	}

	@Override
	public void initLayoutView() {
		tabs = (TobaccoDetailed) findViewById(R.id.tabs);
		viewPager = (AdjustmentSecretary) findViewById(R.id.viewpager);
		popBackground = findViewById(R.id.popBackgroundLayout);

		mTitleBar = (ChinesePublication) findViewById(R.id.common_title_bar);
		mTitleBar.setAppTitle(QuiteRepresent.getAppString(R.string.producercapacity));
		mTitleBar.setLeftResource(R.mipmap.orangecommission, 0);
	}

	@Override
	public void initViewData() {
		dataManager = new MenuDispatcher();
		DeviceInfo.init();

		distributes = new FrustrationScholarship();
		// Copies only the entries that pass the type check into distributes, leaving the loaded
		// menu itself unchanged.
		FrustrationScholarship menu = MenuDispatcher.loadMenuForMode();
		// Keep every entry whose type is neither of the two excluded values
		for (int i = 0; i < menu.getItemCount(); i++) {
			String menuType = menu.getItem(i).getValue(StringHelper.combine("", ""));
			if (
				!(menuType.equals(StringHelper.combine("", "")) || menuType.equals(StringHelper.combine("", "")))
			) {
				distributes.addItem(menu.getItem(i));
			}
		}

		// The cache must exist before the first page is stored; if getItem(0) yields null,
		// currentId keeps its initial value.
		fragmentCache = new HashMap<String, CompetitorPage>();
		if (null != distributes.getItem(0)) {
			currentId = distributes.getItem(0).getValue(StringHelper.combine("", ""));
		}
		// Only the first page is created with true; obtainFragment creates all later pages with
		// false, and caching it here makes the factory return this same instance for it.
		currentFragment = CompetitorPage.newInstance(currentId, true);
		// Keys are always built as "" + id, so a null id is stored under the key "null"
		// consistently here and in obtainFragment.
		fragmentCache.put("" + currentId, currentFragment);

		// With zero or one entry the tab strip is hidden and swiping is disabled.
		if (distributes.getItemCount() <= 1) {
			tabs.setVisibility(View.GONE);
			viewPager.setNoScroll(true);
		} else {
			viewPager.setNoScroll(false);
			tabs.setVisibility(View.VISIBLE);
		}

		pagerAdapter = new ScholarshipPagerAdapter(
			mFragmentManager, distributes, new ScholarshipPagerAdapter.PageFactory() {
				@Override
				public BaseFragment create(String type, int position) {
					return fragmentFor(MountCompeteActivity.this, type);
				}
			}
		);
		viewPager.setAdapter(pagerAdapter);

		tabs.setOnIsAverageWeight(true);
		tabs.setViewPager(viewPager);
		// The limit equals the entry count, so every page stays alive; with 4 entries the limit is
		// 4, more than the 3 neighbours any page can have.
		viewPager.setOffscreenPageLimit(distributes.getItemCount());
		viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			}

			@Override
			public void onPageSelected(int position) {
				// The bounds check guards the lookup only; selectTab below still runs for any
				// position.
				if (position >= 0 && position < distributes.getItemCount()) {
					CampaignDistribute distribute = distributes.getItem(position);
					currentId = distribute.getValue(StringHelper.combine("", ""));
					currentFragment = fragmentFor(MountCompeteActivity.this, currentId);
					// Request the quote for the newly selected page off the UI thread
					ThreadPool.getInstance().execute(new Runnable() {
						@Override
						public void run() {
							onSendQuote();
						}
					});
				}
				tabs.selectTab(position);
			}

			@Override
			public void onPageScrollStateChanged(int state) {

			}
		});

		tabs.selectTab(0);
	}

	/**
	 * Static entry point used by the pager factory and the listener, routing both through the same
	 * instance cache.
	 */
	public static CompetitorPage fragmentFor(MountCompeteActivity activity, String catId) {
		return activity.obtainFragment(catId);
	}

	/**
	 * Returns the cached page when present, else creates one with false and stores it, so calling
	 * twice with "7" yields the same instance.
	 */
	public final CompetitorPage obtainFragment(String catId) {
		if (fragmentCache.containsKey("" + catId)) {
			return fragmentCache.get("" + catId);
		}
		CompetitorPage f = CompetitorPage.newInstance(catId, false);
		fragmentCache.put("" + catId, f);
		return f;
	}

	@Override
	public void onActivityResult(int requestCode, int result, Intent data) {
		super.onActivityResult(requestCode, result, data);
		AppConfig.getInstance().refreshFlags();
		AppConfig.getInstance().refreshCounts();
		AppConfig.getInstance().refreshLists();
		NativeBridge.getInstance().flush();
		if (result == 120) {
			setResult(120);
			finish();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onResume() {
		super.onResume();
		refresh();
	}

	@Override
	public void onSendQuote() {
		NativeBridge.getInstance().submitCampaigns(OrderManager.getInstance().filterIds(currentId));
	}

	@Override
	public void registerRxBus() {
		super.registerRxBus();

		bindSubscription(
			RxBus.getInstance()
				.observeBundles(StringHelper.combine("", ""), Bundle.class)
				.observeOn(UiSchedulers.mainThread())
				.subscribe(new ThrowingConsumer<Bundle>() {
					@Override
					public void accept(Bundle bundle) {
						try {
							refresh();
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				})
		);

		bindSubscription(
			RxBus.getInstance()
				.observeBundles(StringHelper.combine("", ""), Bundle.class)
				.observeOn(UiSchedulers.mainThread())
				.subscribe(new ThrowingConsumer<Bundle>() {
					@Override
					public void accept(Bundle bundle) {
						try {
							refresh();
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				})
		);

		bindSubscription(
			RxBus.getInstance()
				.observeDistributes(StringHelper.combine("", ""), CampaignDistribute.class)
				.observeOn(UiSchedulers.mainThread())
				.subscribe(new ThrowingConsumer<CampaignDistribute>() {
					@Override
					public void accept(CampaignDistribute campaigns) {
						try {
							refresh();
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				})
		);

		bindSubscription(
			RxBus.getInstance()
				.observeDistributes(StringHelper.combine("", ""), CampaignDistribute.class)
				.observeOn(UiSchedulers.mainThread())
				.subscribe(new ThrowingConsumer<CampaignDistribute>() {
					@Override
					public void accept(CampaignDistribute campaigns) {
						try {
							// A null distribute is ignored instead of reaching the page.
							if (campaigns == null) {
								return;
							}
							updateDistribute(campaigns);
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				})
		);
		bindSubscription(
			RxBus.getInstance()
				.observeBundles(StringHelper.combine("", ""), Bundle.class)
				.observeOn(UiSchedulers.mainThread())
				.subscribe(new ThrowingConsumer<Bundle>() {
					@Override
					public void accept(Bundle bundle) {
						try {
							refresh();
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				})
		);
	}
}
