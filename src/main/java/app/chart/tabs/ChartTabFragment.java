/*
 * Hosts a row of tabs above a chart area and swaps a time-chart child (TimeFragment) with a k-line
 * child (KlineFragment). Tab titles come from AppSettings, and a tab click passes its title to
 * switchPage. switchPage saves that title's limit in SettingsStore on a ThreadPool thread, sets
 * currentTag, maps k-line titles to a ChartType through applyPeriodTitle and shows the child
 * through showFragment. index and count arrive in the arguments; they are copied into each child's
 * arguments when it is created and pushed to the children later by updateParams. A tab is
 * highlighted when its title's limit equals SettingsStore's active limit.
 */
package app.chart.tabs;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.search.BaseActivity;
import image.assets.AssetBitmaps;
import app.ui.base.BaseFragment;
import bean.up.grass.imply.CampaignDistribute;
import config.AppConfig;
import expand.market.abuse.owner.AppUtils;
import famous.coverage.testing.speaker.ColorTextView;
import hyh.ph.bn.R;
import app.kline.KlineFragment;
import move.incorporate.ceiling.lab.AppConstants;
import network.NetworkUtil;
import app.order.OrderManager;
import app.type.ChartType;
import resources.AppSettings;
import scheme.sugar.hello.helpful.LoadingAnimView;
import session.IdleMonitor;
import app.settings.SettingsStore;
import app.text2.StringHelper;
import app.theme.TrendTheme;
import threads.ThreadPool;
import time.TimeFragment;

public class ChartTabFragment extends BaseFragment {

    /**
     * fragment标签和参数
     */
    public int index;
    /**
     * This default of 14 only lasts until setArguments runs, which falls back to 2 when the key is
     * absent.
     */
    public int count = 14;

    /**
     * Child fragment tag used both to add the child and to look it up; switchPage sets it before
     * calling either show method, which then read it.
     */
    public String currentTag;
    public TimeFragment timeFragment;
    public KlineFragment klineFragment;
    /**
     * The child shown last; showFragment hides it before showing the next one.
     */
    public BaseFragment currentFragment = null;

    public RecyclerView tabRecycler;
    public View tabsDivider;
    public View chartLayout;

    public TabAdapter tabAdapter;
    public String[] tabTitles;

    public LinearLayout animContainer;
    public LoadingAnimView klineAnimView;
    public boolean autoSelect = true;

    public boolean userVisible = false;

    public ChartTabFragment() {
        currentTag = "";
    }

    /**
     * Because setArguments is overridden, index, count and autoSelect are parsed into fields as
     * soon as the bundle is set here.
     */
    public static synchronized ChartTabFragment newInstance(int index, int count, boolean autoSelect) {
        ChartTabFragment instance = new ChartTabFragment();
        Bundle arguments = new Bundle();
        arguments.putInt(StringHelper.combine("", ""), index);
        arguments.putInt(StringHelper.combine("", ""), count);
        arguments.putBoolean(StringHelper.combine("", ""), autoSelect);
        instance.setArguments(arguments);
        return instance;
    }

    public void showKlineFragment() {
        // A child already added under the current tag is reused; otherwise a new KlineFragment
        // gets index and count in its arguments.
        klineFragment = (KlineFragment) childManager.findFragmentByTag(currentTag);
        if (klineFragment == null) {
            klineFragment = new KlineFragment();
            Bundle arguments1 = new Bundle();
            arguments1.putInt(StringHelper.combine("", ""), index);
            arguments1.putInt(StringHelper.combine("", ""), count);
            klineFragment.setArguments(arguments1);
        }
        klineFragment.setCursorView(null);
        // The period is pushed only when a k-line child is already on screen, that is, when moving
        // between k-line tabs; applyPeriodTitle has stored the active type just before.
        if (currentFragment instanceof KlineFragment) {
            klineFragment.setPeriod(SettingsStore.getInstance().getActiveType());
        }
        showFragment(klineFragment);
    }

    public void showTimeFragment() {
        timeFragment = (TimeFragment) childManager.findFragmentByTag(currentTag);
        if (timeFragment == null) {
            timeFragment = new TimeFragment();
            Bundle arguments1 = new Bundle();
            arguments1.putInt(StringHelper.combine("", ""), index);
            arguments1.putInt(StringHelper.combine("", ""), count);
            timeFragment.setArguments(arguments1);
        }
        showFragment(timeFragment);
    }


    @Override
    public void initViews() {
        tabRecycler = (RecyclerView) rootView.findViewById(R.id.tabs);
        tabsDivider = (View) rootView.findViewById(R.id.tabs_divider);
        chartLayout = (View) rootView.findViewById(R.id.chart_kline_layout);

        animContainer = (LinearLayout) rootView.findViewById(R.id.animLayout);
        klineAnimView = (LoadingAnimView) rootView.findViewById(R.id.kchartAnim);
        klineAnimView.setImageSrc(AssetBitmaps.loadBitmap(AppUtils.getApp(), AppConstants.icon_anim_kchart));
    }

    @Override
    public void initData() {
        tabTitles = AppSettings.getInstance().getTitles();
        // One grid column per title keeps all tabs in a single row. GridLayoutManager rejects a
        // span count below 1, so getTitles must return at least one title.
        final GridLayoutManager manager = new GridLayoutManager(hostActivity, tabTitles.length);
        if (tabRecycler != null) {
            tabRecycler.setLayoutManager(manager);
            tabAdapter = new TabAdapter(hostActivity);
            tabRecycler.setAdapter(tabAdapter);
        }
        // The initial page follows the stored active limit. initData runs again each time the
        // fragment is unhidden, which rebuilds the tab adapter and switches the page again.
        switchPage(AppSettings.getInstance().getTitle(SettingsStore.getInstance().getActiveLimit()));     // 初始显示
    }


    @Override
    public int getLayoutId() {
        return R.layout.pursuedeny;
    }

    @Override
    public void onStateChanged(Boolean visible) {
        // Showing or hiding is delayed by 200 ms in setAnimVisible; when visible, the loading
        // flags of any existing children are also cleared.
        setAnimVisible(visible);
        if (timeFragment != null && visible) {
            timeFragment.loading = false;
        }
        if (klineFragment != null && visible) {
            klineFragment.isLoading = false;
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            initData();
        }
    }

    @Override
    public void setArguments(Bundle arguments) {
        super.setArguments(arguments);
        // Read back through getArguments each time a bundle is set; missing keys give index 0,
        // count 2 and autoSelect false. The call also sets usePrimary to false on the shared
        // SettingsStore.
        index = getArguments().getInt(StringHelper.combine("", ""), 0);
        count = getArguments().getInt(StringHelper.combine("", ""), 2);
        autoSelect = getArguments().getBoolean(StringHelper.combine("", ""));
        SettingsStore.getInstance().usePrimary = false;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.userVisible = isVisibleToUser;
    }

    /**
     * Stores the new index and count, applies the style looked up for idx, marks the child
     * currently on screen, then forwards idx and cnt to both children. If a child exists, getById
     * must return non-null, because applyDistribute reads from the result.
     */
    public void updateParams(int idx, int cnt) {
        this.index = idx;
        this.count = cnt;

        CampaignDistribute distribute = OrderManager.getInstance().getById(idx);
        applyDistribute(distribute);
        if (timeFragment != null) {
            if (this.currentFragment == timeFragment) {
                timeFragment.ready = true;
            }
            timeFragment.updateCampaign(idx, cnt);
        }
        if (klineFragment != null) {
            if (this.currentFragment == klineFragment) {
                klineFragment.skipHiddenLoad = true;
            }
            klineFragment.setCodeAndInterval(idx, cnt);
        }
    }

    public void applyDistribute(CampaignDistribute json) {
        if (klineFragment != null) {
            // The stored value must be a decimal integer; anything else makes parseInt throw
            // NumberFormatException.
            klineFragment.setChartStyle(Integer.parseInt(json.getString(StringHelper.combine("", ""))));
        }
        if (timeFragment != null) {
            timeFragment.selectIndex(Integer.parseInt(json.getString(StringHelper.combine("", ""))));
        }
    }

    /**
     * Maps a tab title to a ChartType index from 0 to 9. Two titles share index 6, and a title
     * with no match falls back to 0; for example, the designmeeting title gives TYPES[7]. TYPES
     * must hold at least 10 entries, and a null entry leaves the stored type unchanged.
     */
    public final void applyPeriodTitle(String title) {
        int ki = 0;
        if (title.equals(AppUtils.getAppString(R.string.televisionapple))) {
            ki = 0;
        } else if (title.equals(AppUtils.getAppString(R.string.discourserepeatedly))) {
            ki = 1;
        } else if (title.equals(AppUtils.getAppString(R.string.depressionloss))) {
            ki = 2;
        } else if (title.equals(AppUtils.getAppString(R.string.partybrand))) {
            ki = 3;
        } else if (title.equals(AppUtils.getAppString(R.string.playlemon))) {
            ki = 4;
        } else if (title.equals(AppUtils.getAppString(R.string.senseprint))) {
            ki = 5;
        } else if (title.equals(AppUtils.getAppString(R.string.promotefoot)) || title.equals(AppUtils.getAppString(R.string.eatlarge))) {
            ki = 6;
        } else if (title.equals(AppUtils.getAppString(R.string.designmeeting))) {
            ki = 7;
        } else if (title.equals(AppUtils.getAppString(R.string.cognitiveexpert))) {
            ki = 8;
        } else if (title.equals(AppUtils.getAppString(R.string.removeselect))) {
            ki = 9;
        }
        ChartType k;
        if ((k = ChartType.TYPES[ki]) != null) {
            SettingsStore.getInstance().setActiveType(k);
            SettingsStore.getInstance().saveType();
            AppConfig.getInstance().refresh();
        }
    }

    public void showFragment(BaseFragment fragment) {
        if (childManager == null) {
            childManager = getChildFragmentManager();
        }
        transaction = childManager.beginTransaction();
        // The fragment is added only when nothing is registered under currentTag and it is not
        // already added; an IllegalStateException from add is swallowed.
        if (childManager.findFragmentByTag(currentTag) == null) {
            if (!fragment.isAdded()) {
                try {
                    transaction.add(R.id.contentFragment, fragment, currentTag);
                } catch (IllegalStateException e) {
                }
            }
        }
        if (currentFragment != null) {
            transaction.hide(currentFragment);
        }
        transaction.show(fragment);
        // commitAllowingStateLoss lets the switch go through even after the host's state has been
        // saved.
        transaction.commitAllowingStateLoss();
        currentFragment = fragment;
    }

    public final void switchPage(final String title) {
        // 缓存
        ThreadPool.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                SettingsStore.getInstance().setActiveLimit(AppSettings.getInstance().getLimit(title));
                SettingsStore.getInstance().saveLimit();
            }
        });

        // Only the purposesorry title opens the time chart; every other title opens the k-line
        // chart with the period mapped from the title.
        if (title.equals(AppUtils.getAppString(R.string.purposesorry))) {
            currentTag = AppConstants.TIME_PORT_PAGE;
            showTimeFragment();
        } else {
            currentTag = AppConstants.KLINE_PORT_PAGE;
            applyPeriodTitle(title);
            showKlineFragment();
        }
    }

    public class TabAdapter extends RecyclerView.Adapter {
        public LayoutInflater inflater;

        public TabAdapter(Activity context) {
            this.inflater = LayoutInflater.from(context);
        }

        @Override
        public int getItemCount() {
            // A null title array makes the tab row empty.
            return tabTitles != null ? tabTitles.length : 0;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = inflater.inflate(R.layout.creamstage, parent, false);
            return new TabViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
            TabViewHolder holder = (TabViewHolder) viewHolder;
            if (holder.titleView != null) {
                holder.titleView.setText(getTitle(position));
                // The position is stored on the title view so that onTitleClick can find which tab
                // was clicked.
                holder.titleView.setTag(position);
                holder.titleView.setColorValue(getResources().getColor(R.color.gunevaluation), TrendTheme.getInstance().colorB);
                // The tab is highlighted with bold text and a selected underline when its title's
                // limit matches the stored active limit.
                if (SettingsStore.getInstance().getActiveLimit() == AppSettings.getInstance().getLimit(getTitle(position))) {
                    holder.titleView.setSelected(true);
                    holder.titleView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    holder.lineView.setSelected(true);
                } else {
                    holder.titleView.setSelected(false);
                    holder.titleView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                    holder.lineView.setSelected(false);
                }
            }
        }

        public String getTitle(int position) {
            String title = null;
            // An out-of-range position gives null; tabTitles itself must not be null here.
            if (position >= 0 && position < tabTitles.length) {
                title = tabTitles[position];
            }
            return title;
        }

        public class TabViewHolder extends RecyclerView.ViewHolder {

            public ColorTextView titleView;
            public View lineView;

            public TabViewHolder(final View itemView) {
                super(itemView);
                titleView = (ColorTextView) itemView.findViewById(R.id.item_title);
                lineView = itemView.findViewById(R.id.item_line);
                // item bind click
                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onTitleClick();
                    }
                });
            }

            /**
             * Without a network a toast is shown and nothing changes; a true result from
             * checkAccount also stops the click. The page switches only when the tab's limit
             * differs from the active one, but every tab is rebound so the highlight can move.
             */
            public void onTitleClick() {
                // 是否开启网络
                if (!NetworkUtil.isAvailable()) {
                    ((BaseActivity) hostActivity).showToastPopWindow(AppUtils.getAppString(R.string.avoidalter));
                    return;
                }
                if (IdleMonitor.getInstance().checkAccount()) return;

                int position = (int) titleView.getTag();
                if (SettingsStore.getInstance().getActiveLimit() != AppSettings.getInstance().getLimit(getTitle(position))) {
                    switchPage(getTitle(position));
                }
                notifyDataSetChanged();
            }
        }
    }

    /**
     * 选择性显示
     */
    public final void setAnimVisible(final boolean isShow) {
        if (animContainer == null) {
            return;
        }
        // The current visibility is checked when the delayed task runs, so a container already in
        // the requested state is left alone.
        animContainer.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isShow) {
                    if (animContainer.getVisibility() == View.GONE) {
                        animContainer.setVisibility(View.VISIBLE);
                        klineAnimView.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (animContainer.getVisibility() == View.VISIBLE) {
                        animContainer.setVisibility(View.GONE);
                        klineAnimView.setVisibility(View.GONE);
                    }
                }
            }
        }, 200);
    }
}
