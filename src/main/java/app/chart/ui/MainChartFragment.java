/*
 * Hosts one of three child chart pages, a campaign time chart, a kline chart or a detail page,
 * inside R.id.contentFragment, and picks among them from a row of tabs shown in either a portrait
 * or a landscape RecyclerView. setArguments copies the bundle into campaignId, pageSize and
 * animEnabled. initViews then finds the views and applies the theme, and initData, rerun each time
 * the fragment is unhidden, rebuilds the tabs and opens the page for the limit stored in
 * SettingsStore. Choosing a tab saves the limit and, for kline tabs, the chart type, then shows
 * the page through showFragment, which records the visible child in currentFragment. Incoming tick
 * data is parsed and pushed to the kline and time children whether shown or not, while the detail
 * child gets it only while visible.
 */
package app.chart.ui;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.campaign.chart.CampaignChartFragment;
import app.config.AppConfig;
import app.order.OrderManager;
import app.resources.AppSettings;
import app.settings.SettingsStore;
import app.text2.StringHelper;
import app.theme.TrendTheme;
import app.thread.ThreadPool;
import app.ui.base.BaseFragment;
import app.ui.listener.ItemClickListener;
import app.util.NetworkUtil;
import bean.up.grass.imply.TickData;
import chart.ChartFragment;
import app.type.ChartType;
import expand.market.abuse.owner.AppUtils;
import expand.market.ever.best.QuoteChartView;
import famous.coverage.testing.speaker.ColorTextView;
import hyh.ph.bn.R;
import image.assets.AssetBitmaps;
import move.incorporate.ceiling.lab.ChartConstants;
import popup.TabPopup;
import scheme.sugar.hello.helpful.AnimImageView;
import session.IdleMonitor;
import ui.chart.ChartDetailFragment;

public class MainChartFragment extends BaseFragment {

    /**
     * Builds the fragment with a bundle holding the campaign id, the period and the animation
     * flag. Because setArguments is overridden below, these values reach the fields as soon as the
     * bundle is attached, before any view exists.
     */
    public static synchronized MainChartFragment newInstance(int cid, int period, boolean anim) {
        MainChartFragment frag = new MainChartFragment();
        Bundle args = new Bundle();
        args.putInt(StringHelper.combine("", ""), cid);
        args.putInt(StringHelper.combine("", ""), period);
        args.putBoolean(StringHelper.combine("", ""), anim);
        frag.setArguments(args);
        return frag;
    }

    @Override
    public int getLayoutId() {
        return R.layout.recoverdevote;
    }

    /**
     * Each child page is looked up by tag or created on demand in the matching show*Page method,
     * then kept here so updates can be routed to it.
     */
    public CampaignChartFragment timeFragment;
    public ChartFragment klineFragment;
    public ChartDetailFragment detailFragment;
    /**
     * The child most recently passed to showFragment. Most update methods compare against it so
     * that only the page on screen is refreshed or flagged.
     */
    public BaseFragment currentFragment = null;
    /**
     * Tag of the page being switched to. switchPage sets it before calling a show*Page method,
     * because that tag is used both to find an existing child and to add a new one.
     */
    public String currentTag = "";
    public RecyclerView tabs;
    public RecyclerView landscapeTabs;
    /**
     * Titles backing TabAdapter. In portrait the last entry is replaced by the tab picker or by
     * setOrientation, so it can change while the adapter is attached.
     */
    public String[] tabNames;
    public TabAdapter tabAdapter;
    /**
     * In portrait this is always the last tab index, which marks the tab that opens the picker
     * rather than switching pages.
     */
    public int selectedIndex = 0;
    public boolean portrait = true;
    public TabPopup tabPopup;
    public View extraView;
    public QuoteChartView chartView;
    public boolean nightMode = true;
    public View tabsDivider;
    public View chartKlineLayout;
    public View bottomDivider;
    public LinearLayout chartAnimLayout;
    public AnimImageView kchartAnimView;
    public AnimImageView viceAnimView;

    public boolean animEnabled = true;

    /**
     * Set from setUserVisibleHint. switchPage only makes extraView visible while this is true.
     */
    public boolean userVisible = false;
    public int campaignId;
    /**
     * Default of 14 until setArguments (default 2 when the key is absent) or setCampaign
     * overwrites it. It is forwarded to every child page created.
     */
    public int pageSize = 14;

    /**
     * Acts only on the child on screen. The time page re-requests its data, and the kline page
     * clears its price buffers before restarting updates, so the restart begins from empty
     * buffers.
     */
    public void pause() {
        if (timeFragment != null && timeFragment == currentFragment) {
            timeFragment.requestData();
        }
        if (klineFragment != null && klineFragment == currentFragment) {
            klineFragment.resetPriceBuffers();
            klineFragment.startUpdate();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Kept so that switchPage can tell whether extraView may be shown.
        userVisible = isVisibleToUser;
    }

    @Override
    public void setArguments(Bundle args) {
        super.setArguments(args);
        // Copies the campaign id, pageSize (2 when missing) and the animation flag out of the
        // bundle just stored by the superclass, and switches SettingsStore to its primary setting.
        campaignId = getArguments().getInt(StringHelper.combine("", ""), 0);
        pageSize = getArguments().getInt(StringHelper.combine("", ""), 2);
        animEnabled = getArguments().getBoolean(StringHelper.combine("", ""));
        SettingsStore.getInstance().usePrimary = true;
    }

    @Override
    public void initViews() {
        nightMode = AppSettings.nightMode;

        tabs = (RecyclerView) rootView.findViewById(R.id.tabs);
        landscapeTabs = (RecyclerView) rootView.findViewById(R.id.tabs_land);
        tabsDivider = rootView.findViewById(R.id.tabs_divider);
        chartKlineLayout = rootView.findViewById(R.id.chart_kline_layout);
        bottomDivider = rootView.findViewById(R.id.bottom_divider);

        refreshAnimTheme();
        setNightMode(nightMode);
    }

    @Override
    public void initData() {
        // setOrientation rebuilds tabNames and the adapter first, so that the page opened next
        // matches a tab showing the active limit's name.
        setOrientation(portrait);
        switchPage(AppSettings.getInstance().getNameOf(SettingsStore.getInstance().getActiveLimit()));
    }

    public void onQuoteUpdate(TickData data) {
        // Nothing is forwarded until some child has been shown.
        if (data == null || currentFragment == null) return;

        if (klineFragment != null) {
            // The kline and time children get the parsed value even when hidden. A value that is
            // not a decimal integer makes Integer.parseInt throw NumberFormatException out of this
            // method.
            klineFragment.setRenderMode(Integer.parseInt(data.getValue(StringHelper.combine("", ""))));
        }
        if (timeFragment != null) {
            timeFragment.setValue(Integer.parseInt(data.getValue(StringHelper.combine("", ""))));
        }
        if (detailFragment != null && detailFragment == currentFragment) {
            // Only the visible detail page receives the full update.
            detailFragment.onFullUpdate(data);
        }
    }

    /**
     * Same routing as onQuoteUpdate, except that the visible detail page gets a realtime update,
     * and it gets it before the other children are touched.
     */
    public void onDataUpdate(TickData data) {
        if (data == null || currentFragment == null) return;

        if (detailFragment != null && detailFragment == currentFragment) {
            detailFragment.onRealtimeUpdate(data);
        }
        if (klineFragment != null) {
            klineFragment.setRenderMode(Integer.parseInt(data.getValue(StringHelper.combine("", ""))));
        }
        if (timeFragment != null) {
            timeFragment.setValue(Integer.parseInt(data.getValue(StringHelper.combine("", ""))));
        }
    }

    public void updateTick(TickData tick) {
        // Unlike the two update methods above, this has no early return, so it runs even before
        // any child is shown. The detail page is rescaled only while visible.
        if (detailFragment != null && detailFragment == currentFragment) {
            detailFragment.updateScale(tick);
        }
        if (klineFragment != null) {
            klineFragment.setRenderMode(Integer.parseInt(tick.getValue(StringHelper.combine("", ""))));
        }
        if (timeFragment != null) {
            timeFragment.setValue(Integer.parseInt(tick.getValue(StringHelper.combine("", ""))));
        }
    }

    /**
     * Stores the new campaign and interval, pushes that campaign's current tick from OrderManager
     * to the children, then hands the new values to each existing child. Only the visible time or
     * kline page is marked dirty or pendingLoad, and that flag is set before the child receives
     * the new values. Hidden children just take the new values.
     */
    public void setCampaign(int cid, int interval) {
        campaignId = cid;
        pageSize = interval;

        updateTick(OrderManager.getInstance().getById(cid));

        if (timeFragment != null) {
            if (currentFragment == timeFragment) {
                timeFragment.dirty = true;
            }
            timeFragment.updateCampaign(cid, interval);
        }
        if (detailFragment != null) {
            detailFragment.updateArgs(cid, interval);
        }
        if (klineFragment != null) {
            if (currentFragment == klineFragment) {
                klineFragment.pendingLoad = true;
            }
            klineFragment.setCodeAndInterval(cid, interval);
        }
    }

    public void setNightMode(boolean night) {
        nightMode = night;
        // Skips all restyling until initViews has found the animation layout and a host activity
        // is present. Portrait uses flat colours and landscape uses drawables, with one set of
        // resources for night and another for day.
        if (chartAnimLayout != null && hostActivity != null) {
            if (nightMode) {
                if (portrait) {
                    chartKlineLayout.setBackgroundColor(getResources().getColor(R.color.dressinflation));
                    chartAnimLayout.setBackgroundColor(getResources().getColor(R.color.dressinflation));
                } else {
                    chartAnimLayout.setBackgroundResource(R.drawable.liftkey);
                    chartKlineLayout.setBackgroundResource(R.drawable.liftkey);
                }
                tabs.setBackgroundResource(R.drawable.systemdangerous);
                landscapeTabs.setBackgroundColor(getResources().getColor(R.color.dressinflation));
                tabsDivider.setBackgroundColor(getResources().getColor(R.color.decreasecalculate));
            } else {
                if (portrait) {
                    chartKlineLayout.setBackgroundColor(getResources().getColor(R.color.framenut));
                    chartAnimLayout.setBackgroundColor(getResources().getColor(R.color.framenut));
                } else {
                    chartAnimLayout.setBackgroundResource(R.drawable.wasteutility);
                    chartKlineLayout.setBackgroundResource(R.drawable.wasteutility);
                }
                tabs.setBackgroundResource(R.drawable.bedgenerate);
                landscapeTabs.setBackgroundColor(getResources().getColor(R.color.framenut));
                tabsDivider.setBackgroundColor(getResources().getColor(R.color.depthdesert));
            }
            if (tabAdapter != null) {
                // setHighlight calls notifyDataSetChanged, so the tab titles are recoloured at
                // once.
                tabAdapter.setHighlight(nightMode);
            }
        }
    }

    /**
     * Applies the same background choice as setNightMode without its null guard, so it must only
     * run after initViews. It then swaps the visible tab row and reloads the titles for the new
     * orientation before rebuilding the adapter.
     */
    public void setOrientation(boolean isPortrait) {
        portrait = isPortrait;
        if (nightMode) {
            if (portrait) {
                chartKlineLayout.setBackgroundColor(getResources().getColor(R.color.dressinflation));
                chartAnimLayout.setBackgroundColor(getResources().getColor(R.color.dressinflation));
            } else {
                chartAnimLayout.setBackgroundResource(R.drawable.liftkey);
                chartKlineLayout.setBackgroundResource(R.drawable.liftkey);
            }
        } else {
            if (portrait) {
                chartKlineLayout.setBackgroundColor(getResources().getColor(R.color.framenut));
                chartAnimLayout.setBackgroundColor(getResources().getColor(R.color.framenut));
            } else {
                chartAnimLayout.setBackgroundResource(R.drawable.wasteutility);
                chartKlineLayout.setBackgroundResource(R.drawable.wasteutility);
            }
        }
        if (portrait) {
            tabs.setVisibility(View.VISIBLE);
            landscapeTabs.setVisibility(View.GONE);
            tabsDivider.setVisibility(View.VISIBLE);
            tabNames = AppSettings.getInstance().getPortraitNames();
            // Assumes at least one portrait name. With an empty array selectedIndex becomes -1 and
            // the replacement below would index out of bounds.
            selectedIndex = tabNames.length - 1;

            // the last portrait tab shows the active limit when no fixed tab matches it
            boolean found = false;
            // Example: with names A, B, C, D and an active limit that none of them maps to, the
            // loop ends without a match and D is replaced by the active limit's name. If B
            // matches, the names stay as they are.
            for (int i = 0; i <= selectedIndex; i++) {
                if (SettingsStore.getInstance().getActiveLimit() == AppSettings.getInstance().getValueOf(tabNames[i])) {
                    found = true;
                    break;
                }
            }
            if (!found) {
                tabNames[selectedIndex] = AppSettings.getInstance().getNameOf(SettingsStore.getInstance().getActiveLimit());
            }
        } else {
            tabs.setVisibility(View.GONE);
            landscapeTabs.setVisibility(View.VISIBLE);
            tabsDivider.setVisibility(View.GONE);
            // The landscape branch also hides bottomDivider.
            bottomDivider.setVisibility(View.GONE);
            tabNames = AppSettings.getInstance().getLandscapeNames();
        }
        rebuildTabs();
    }

    /**
     * Looks up the animation container and its two image views, then applies the background and
     * night or day bitmaps. The null check on kchartAnimView also guards the calls on
     * viceAnimView.
     */
    private void refreshAnimTheme() {
        chartAnimLayout = (LinearLayout) rootView.findViewById(R.id.animLayout);
        kchartAnimView = (AnimImageView) rootView.findViewById(R.id.kchartAnim);
        viceAnimView = (AnimImageView) rootView.findViewById(R.id.viceAnim);

        if (chartAnimLayout == null) return;

        if (nightMode) {
            if (portrait) {
                chartAnimLayout.setBackgroundColor(getResources().getColor(R.color.dressinflation));
            } else {
                chartAnimLayout.setBackgroundResource(R.drawable.liftkey);
            }
        } else {
            if (portrait) {
                chartAnimLayout.setBackgroundColor(getResources().getColor(R.color.framenut));
            } else {
                chartAnimLayout.setBackgroundResource(R.drawable.wasteutility);
            }
        }

        if (kchartAnimView == null) return;

        if (nightMode) {
            kchartAnimView.setImageSrc(AssetBitmaps.loadBitmap(AppUtils.getApp(), ChartConstants.icon_anim_kchart_night));
            viceAnimView.setImageSrc(AssetBitmaps.loadBitmap(AppUtils.getApp(), ChartConstants.icon_anim_vice_night));
        } else {
            kchartAnimView.setImageSrc(AssetBitmaps.loadBitmap(AppUtils.getApp(), ChartConstants.icon_anim_kchart));
            viceAnimView.setImageSrc(AssetBitmaps.loadBitmap(AppUtils.getApp(), ChartConstants.icon_anim_vice));
        }
    }

    /**
     * The change is posted 200 ms later on the layout's queue. Inside the runnable, the state is
     * only changed when it differs from the requested one, so repeated calls with the same value
     * do nothing. A show posted right after a hide runs in posting order, so the later call wins.
     */
    private void setAnimVisible(final boolean visible) {
        if (chartAnimLayout == null) return;

        chartAnimLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (visible) {
                    if (chartAnimLayout.getVisibility() == View.GONE) {
                        chartAnimLayout.setVisibility(View.VISIBLE);
                        viceAnimView.setVisibility(View.VISIBLE);
                        kchartAnimView.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (chartAnimLayout.getVisibility() == View.VISIBLE) {
                        chartAnimLayout.setVisibility(View.GONE);
                        viceAnimView.setVisibility(View.GONE);
                        kchartAnimView.setVisibility(View.GONE);
                    }
                }
            }
        }, 200);
    }

    private void rebuildTabs() {
        // The span count equals the number of tabs, and each item takes one span, so every tab
        // fits in a single row. GridLayoutManager rejects a span count below 1, so tabNames must
        // not be empty.
        final GridLayoutManager layout = new GridLayoutManager(hostActivity, tabNames.length);
        if (portrait) {
            if (tabs != null) {
                tabs.setLayoutManager(layout);
                // A fresh adapter is created on each rebuild, and its highlight is set before it
                // is attached so the first bind already uses the right colours.
                tabAdapter = new TabAdapter(hostActivity);
                tabAdapter.setHighlight(nightMode);
                tabs.setAdapter(tabAdapter);
            }
        } else {
            if (landscapeTabs != null) {
                landscapeTabs.setLayoutManager(layout);
                tabAdapter = new TabAdapter(hostActivity);
                tabAdapter.setHighlight(nightMode);
                landscapeTabs.setAdapter(tabAdapter);
            }
        }
    }

    private void switchPage(final String tabName) {
        // The limit is set and saved on a ThreadPool thread, so the page switch below does not
        // wait for it, and code that reads the limit right after this call may still see the old
        // value.
        ThreadPool.getInstance().execute(
                new Runnable() {
                    @Override
                    public void run() {
                        SettingsStore.getInstance().setActiveLimit(
                                AppSettings.getInstance().getValueOf(tabName));
                        SettingsStore.getInstance().saveLimit();
                    }
                }
        );

        // The detail lists are cleared on every switch, whichever page is chosen.
        if (detailFragment != null) {
            detailFragment.clearLists();
        }

        // Two fixed titles select the time page and the detail page. Any other title is treated as
        // a kline tab, and its chart type is saved before the kline page is shown.
        if (tabName.equals(AppUtils.getAppString(R.string.purposesorry))) {
            if (extraView != null && userVisible) {
                extraView.setVisibility(View.VISIBLE);
            }
            currentTag = ChartConstants.TIME_PORT_PAGE;
            showTimePage();
        } else if (tabName.equals(AppUtils.getAppString(R.string.disappearpatient))) {
            if (extraView != null) {
                extraView.setVisibility(View.GONE);
            }
            currentTag = ChartConstants.DETAIL_PORT_PAGE;
            setAnimVisible(false);
            showDetailPage();
        } else {
            if (extraView != null && userVisible) {
                extraView.setVisibility(View.VISIBLE);
            }
            currentTag = ChartConstants.KLINE_PORT_PAGE;
            applyChartType(tabName);
            showKlinePage();
        }
    }

    // maps a tab title to its index in ChartType.TYPES; unknown titles fall back to 0
    private void applyChartType(String typeName) {
        // Example: a title equal to either R.string.promotefoot or R.string.eatlarge gives index
        // 6.
        int typeIdx;
        if (typeName.equals(AppUtils.getAppString(R.string.televisionapple))) {
            typeIdx = 0;
        } else if (typeName.equals(AppUtils.getAppString(R.string.discourserepeatedly))) {
            typeIdx = 1;
        } else if (typeName.equals(AppUtils.getAppString(R.string.depressionloss))) {
            typeIdx = 2;
        } else if (typeName.equals(AppUtils.getAppString(R.string.partybrand))) {
            typeIdx = 3;
        } else if (typeName.equals(AppUtils.getAppString(R.string.playlemon))) {
            typeIdx = 4;
        } else if (typeName.equals(AppUtils.getAppString(R.string.senseprint))) {
            typeIdx = 5;
        } else if (typeName.equals(AppUtils.getAppString(R.string.promotefoot))
                || typeName.equals(AppUtils.getAppString(R.string.eatlarge))) {
            typeIdx = 6;
        } else if (typeName.equals(AppUtils.getAppString(R.string.designmeeting))) {
            typeIdx = 7;
        } else if (typeName.equals(AppUtils.getAppString(R.string.cognitiveexpert))) {
            typeIdx = 8;
        } else if (typeName.equals(AppUtils.getAppString(R.string.removeselect))) {
            typeIdx = 9;
        } else {
            typeIdx = 0;
        }
        // A null entry in ChartType.TYPES skips saving the type and the AppConfig refresh, leaving
        // the previous type active.
        ChartType chartType = ChartType.TYPES[typeIdx];
        if (chartType != null) {
            SettingsStore.getInstance().setActiveType(chartType);
            SettingsStore.getInstance().saveType();
            AppConfig.getInstance().refresh();
        }
    }

    /**
     * The popup is created once, anchored to the portrait tab row, and listed with AppSettings'
     * popup names. Later calls only update its current name. Each call then toggles it open or
     * closed.
     */
    private void showTabPicker() {
        if (tabPopup == null) {
            tabPopup = new TabPopup(getActivity(),
                    tabs,
                    R.drawable.initiativeinner,
                    tabNames[selectedIndex],
                    AppSettings.getInstance().getPopupNames(),
                    new ItemClickListener() {
                        @Override
                        public void onItemClick(int position, TickData instance) {
                            String name = AppSettings.getInstance().getPopupName(position);
                            // A pick replaces the last portrait tab's title with the chosen name,
                            // redraws the tabs and switches to that page.
                            tabNames[selectedIndex] = name;
                            if (tabAdapter != null) {
                                tabAdapter.notifyDataSetChanged();
                            }
                            switchPage(name);
                        }
                    }
            );
        } else {
            tabPopup.setCurrent(tabNames[selectedIndex]);
        }

        if (!tabPopup.isOpen()) {
            tabPopup.open(tabs);
        } else {
            tabPopup.close();
        }
    }

    /**
     * Reuses a child already added under currentTag, otherwise creates one with the current
     * campaign id and pageSize. applyTickData runs before the page is shown.
     */
    public void showTimePage() {
        timeFragment = (CampaignChartFragment) childManager
                .findFragmentByTag(currentTag);
        if (timeFragment == null) {
            timeFragment = new CampaignChartFragment();
            Bundle args = new Bundle();
            args.putInt(StringHelper.combine("", ""), campaignId);
            args.putInt(StringHelper.combine("", ""), pageSize);
            timeFragment.setArguments(args);
        }
        applyTickData();
        showFragment(timeFragment);
    }

    /**
     * Same lookup-or-create steps as showTimePage, for the detail page.
     */
    public void showDetailPage() {
        detailFragment = (ChartDetailFragment) childManager
                .findFragmentByTag(currentTag);
        if (detailFragment == null) {
            detailFragment = new ChartDetailFragment();
            Bundle args = new Bundle();
            args.putInt(StringHelper.combine("", ""), campaignId);
            args.putInt(StringHelper.combine("", ""), pageSize);
            detailFragment.setArguments(args);
        }
        applyTickData();
        showFragment(detailFragment);
    }

    /**
     * currentFragment still refers to the previous page here, because showFragment has not run
     * yet. The period is therefore reloaded only when moving from one kline tab to another. When
     * arriving from another page, the kline page is shown without this call.
     */
    public void showKlinePage() {
        klineFragment = (ChartFragment) childManager
                .findFragmentByTag(currentTag);
        if (klineFragment == null) {
            klineFragment = new ChartFragment();
            Bundle args = new Bundle();
            args.putInt(StringHelper.combine("", ""), campaignId);
            args.putInt(StringHelper.combine("", ""), pageSize);
            klineFragment.setArguments(args);
        }
        klineFragment.setDramaticView(chartView);
        if (currentFragment instanceof ChartFragment) {
            klineFragment.setPeriodAndLoad(SettingsStore.getInstance().getActiveType());
        }
        showFragment(klineFragment);
    }

    /**
     * Adds the target only when nothing is registered under currentTag and the target is not
     * already added. An IllegalStateException from add is swallowed, so the previous page is still
     * hidden and the target still shown. commitAllowingStateLoss avoids an exception when
     * committing after the state is saved. currentFragment changes as soon as the commit is
     * scheduled, not when it runs.
     */
    public void showFragment(BaseFragment target) {
        if (childManager == null) {
            childManager = getChildFragmentManager();
        }
        transaction = childManager.beginTransaction();
        if (childManager.findFragmentByTag(currentTag) == null
                && !target.isAdded()) {
            try {
                transaction.add(R.id.contentFragment, target, currentTag);
            } catch (IllegalStateException e) {
            }
        }
        if (currentFragment != null) {
            transaction.hide(currentFragment);
        }
        transaction.show(target);
        transaction.commitAllowingStateLoss();
        currentFragment = target;
    }

    /**
     * Keeps the chart view so later kline pages get it from showKlinePage, and hands it to the
     * current kline child if one exists.
     */
    public void setChart(QuoteChartView view) {
        chartView = view;
        if (klineFragment != null) {
            klineFragment.setDramaticView(view);
        }
    }

    /**
     * Only acts in portrait with a chart view set. The chart is unfrozen and then given the stored
     * tick for campaignId. That tick must be a CampaignDistribute, or the cast throws
     * ClassCastException.
     */
    private void applyTickData() {
        if (chartView != null && portrait) {
            chartView.frozen = false;
            TickData tick = OrderManager.getInstance().getById(campaignId);
            if (tick != null) {
                chartView.setTickData((bean.up.grass.imply.CampaignDistribute) tick);
            }
        }
    }

    /**
     * The flag goes only to the child on screen. A hidden time or kline page keeps its previous
     * value.
     */
    public void setPriceSync(boolean flag) {
        if (currentFragment != null && currentFragment == timeFragment) {
            timeFragment.resumedFlag = flag;
        }
        if (currentFragment != null && currentFragment == klineFragment) {
            klineFragment.needRefresh = flag;
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Rerunning initData on reshow rebuilds the tabs and reselects the page from the limit
        // currently in SettingsStore.
        if (!hidden) {
            initData();
        }
    }

    @Override
    public void onStateChanged(Boolean enable) {
        setAnimVisible(enable);
        if (timeFragment != null) {
            if (enable) {
                timeFragment.loading = false;
            }
        }
        if (klineFragment != null) {
            if (enable) {
                klineFragment.isLoading = false;
            }
        }
    }

    /**
     * Reads the outer fragment's tabNames, portrait and selectedIndex directly, so replacing
     * tabNames needs notifyDataSetChanged or a rebuild to be reflected.
     */
    public class TabAdapter extends RecyclerView.Adapter {

        public LayoutInflater inflater;
        public boolean highlight;

        public TabAdapter(Activity activity) {
            inflater = LayoutInflater.from(activity);
        }

        public String getTabName(int index) {
            // Returns null for an index outside tabNames instead of throwing.
            return (index < 0 || index >= tabNames.length) ? null : tabNames[index];
        }

        public void setHighlight(boolean hl) {
            highlight = hl;
            notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            return (tabNames != null) ? tabNames.length : 0;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // The position is stored as the title's tag so that a click can recover it. In both
            // orientations, highlight selects one colour pair and no highlight uses a resource
            // colour with TrendTheme's colorB.
            TabViewHolder vh = (TabViewHolder) holder;
            ColorTextView titleView = vh.titleView;
            if (titleView != null) {
                titleView.setText(getTabName(position));
                vh.titleView.setTag(position);

                if (portrait) {
                    if (highlight) {
                        titleView.setColorValue(
                                getResources().getColor(R.color.farapart),
                                getResources().getColor(R.color.framenut));
                    } else {
                        titleView.setColorValue(
                                getResources().getColor(R.color.gunevaluation),
                                TrendTheme.getInstance().colorB);
                    }
                } else {
                    if (highlight) {
                        titleView.setColorValue(
                                getResources().getColor(R.color.farapart),
                                getResources().getColor(R.color.framenut));
                    } else {
                        titleView.setColorValue(
                                getResources().getColor(R.color.gunevaluation),
                                TrendTheme.getInstance().colorB);
                    }
                }

                // The picker icon appears only on the last portrait tab.
                if (portrait && position == selectedIndex) {
                    titleView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.adjustmentback, 0);
                } else {
                    titleView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                }

                // A tab whose value equals the active limit is drawn bold, and both its title and
                // underline are marked selected.
                if (SettingsStore.getInstance().getActiveLimit() == AppSettings.getInstance().getValueOf(getTabName(position))) {
                    titleView.setSelected(true);
                    titleView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    vh.lineView.setSelected(true);
                } else {
                    titleView.setSelected(false);
                    titleView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                    vh.lineView.setSelected(false);
                }
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflated against the parent for layout params but not attached, as RecyclerView
            // requires.
            View view = inflater.inflate(R.layout.creamstage, parent, false);
            return new TabViewHolder(view);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        public class TabViewHolder extends RecyclerView.ViewHolder {

            public ColorTextView titleView;
            public View lineView;

            /**
             * Only the title reacts to clicks. The underline view is used just for the selected
             * state.
             */
            public TabViewHolder(View itemView) {
                super(itemView);
                titleView = (ColorTextView) itemView.findViewById(R.id.item_title);
                lineView = itemView.findViewById(R.id.item_line);
                titleView.setOnClickListener(
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                onItemClick();
                            }
                        }
                );
            }

            /**
             * Ignored while offline or when IdleMonitor.checkAccount returns true. Tapping the tab
             * that already matches the active limit switches nothing, but the list is still
             * rebound.
             */
            public void onItemClick() {
                if (!NetworkUtil.isConnected()) return;
                if (IdleMonitor.getInstance().checkAccount()) return;

                int position = (Integer) titleView.getTag();
                // tapping the last portrait tab opens the picker instead of switching
                if (portrait && position == selectedIndex) {
                    openTabPicker(MainChartFragment.this);
                } else if (SettingsStore.getInstance().getActiveLimit() != AppSettings.getInstance().getValueOf(getTabName(position))) {
                    switchTo(MainChartFragment.this, getTabName(position));
                }
                notifyDataSetChanged();
            }
        }
    }

    /**
     * Static entry point used by the tab holder to reach the private switchPage on the given
     * fragment.
     */
    public static void switchTo(MainChartFragment fragment, String name) {
        fragment.switchPage(name);
    }

    /**
     * Static entry point used by the tab holder to reach the private showTabPicker.
     */
    public static void openTabPicker(MainChartFragment fragment) {
        fragment.showTabPicker();
    }
}
