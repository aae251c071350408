/*
 * Shows a list of campaign cards fetched from the network, each with a countdown that updates
 * every second. initViewData wires the list and adapter; the list's refresh and load-more
 * callbacks check connectivity and call loadData. A successful response is parsed into
 * campaignList, then updateEmptyState either shows the empty view or calls the adapter's initData,
 * which schedules a one-second TimerTask. Each tick posts message 13 to handler, whose
 * notifyAllChanged sends per-item payload updates that bindItemWithPayloads turns into
 * bindCountdown calls. The timer, refreshTask and handler are shared by the activity and the
 * adapter, and onDestroy stops all three through releaseTimers.
 */
package scandal.negotiation.wedding.oppose;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ui.adapter.BaseRecyclerAdapter;
import app.network2.ApiService;
import app.bus.RxBus;
import app.callback4.RemoteConfig;
import app.callback4.ResultCallback;
import app.image.RoundCornersTransform;
import app.netutil.NetworkUtil;
import app.promotion.PromotionManager;
import app.records.AppConstants;
import app.scheduler2.UiSchedulers;
import app.scholarship.JsonScholarshipParser;
import app.search.BaseActivity;
import app.text2.StringHelper;

import bean.up.grass.imply.CampaignDistribute;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;

import expand.market.again.mystery.ChinesePublication;

import famous.coverage.secretary.instance.FrustrationScholarship;

import functional.ThrowingConsumer;

import hyh.ph.bn.R;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import poor.constitutional.theme.apple.ReporterLiterature;

import run.feeling.analyst.WonderfulSake;

import scheme.sugar.hello.helpful.AssociateEffort;

/**
 * Implementing the list's LoadListener routes pull-to-refresh and scroll-to-end gestures to
 * onRefresh and onLoadMore.
 */
public class ManLocalActivity extends BaseActivity implements ReporterLiterature.LoadListener {

    public ReporterLiterature listView;
    public WonderfulSake netErrorLayout;
    public View emptyView;
    public TextView emptyTitle;
    public AssociateEffort animLayout;
    /**
     * Parsed response for the list; the adapter reads its count and items directly, so a new value
     * is only shown after the adapter is notified.
     */
    public FrustrationScholarship campaignList;
    public CampaignAdapter adapter;
    public ApiService apiService;
    public ChinesePublication titleBar;
    public LinearLayoutManager layoutManager;

    /**
     * Only one Timer per activity; releaseTimers sets it to null, after which initData still
     * builds a task but no longer schedules it.
     */
    public Timer timer = new Timer();
    /**
     * Replaced on every initData call, which cancels the previous task first so at most one tick
     * task is scheduled.
     */
    public TimerTask refreshTask; // 每秒刷新卡片的倒计时

    /**
     * Created while the activity is being constructed, so its messages are handled on that thread;
     * only what == 13 does work, and every message is reported as handled.
     */
    public Handler handler = new Handler(new WeakReference<>(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            // The adapter check covers a message arriving before initViewData has created the
            // adapter.
            if (message.what == 13 && adapter != null) {
                adapter.notifyAllChanged();
            }
            return true;
        }
    }).get());

    @Override
    public int getLayoutView() {
        return R.layout.petbarrel;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initLayoutView() {
        titleBar = (ChinesePublication) findViewById(R.id.common_title_bar);
        titleBar.setAppTitle(R.string.highlychristmas);

        // initViewData calls methods on listView, so these lookups have to run first.
        listView = (ReporterLiterature) findViewById(R.id.list_view);
        netErrorLayout = (WonderfulSake) findViewById(R.id.net_error_layout);
        emptyView = findViewById(R.id.rl_empty);
        animLayout = (AssociateEffort) findViewById(R.id.animLayout);
        emptyTitle = (TextView) findViewById(R.id.emptyTitle);

        // Tapping the network error layout retries the load through the same path as the bus
        // events below.
        netErrorLayout.setClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                errorClick(v);
            }
        });

    }

    @Override
    public void initViewData() {
        apiService = new ApiService();
        layoutManager = new LinearLayoutManager(this);
        listView.setLayoutManager(layoutManager);
        // The adapter takes listView so the base adapter can attach to it; this activity is also
        // registered as the loading listener.
        adapter = new CampaignAdapter(this, listView);
        listView.setAdapter(adapter);
        listView.setLoadingListener(this);
        // Enters the refreshing state for the first load, using the same f and setRefreshing pair
        // that errorClick uses to reload.
        listView.setRefreshing(true);
        listView.f();
    }

    @Override
    public void registerRxBus() {
        // Boolean events retry only when the value is true and the error layout is visible;
        // bindSubscription ties the subscription to the activity.
        bindSubscription(RxBus.getDefault().observe(
                StringHelper.combine("", ""), Boolean.class).observeOn(
                UiSchedulers.mainThread()).subscribe(new ThrowingConsumer<Boolean>() {
            @Override
            public void accept(Boolean t) {
                // The try block keeps an exception from errorClick from reaching the subscriber.
                try {
                    if (t && netErrorLayout != null) {
                        if (netErrorLayout.getVisibility() == View.VISIBLE) {
                            errorClick(netErrorLayout);
                        }
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }));

        // Any Bundle event retries whenever the error layout is visible, whatever the bundle
        // contains.
        bindSubscription(RxBus.getDefault().observe(
                StringHelper.combine("", ""), Bundle.class).observeOn(
                UiSchedulers.mainThread()).subscribe(new ThrowingConsumer<Bundle>() {
            @Override
            public void accept(Bundle bundle) {
                try {
                    if (netErrorLayout != null) {
                        if (netErrorLayout.getVisibility() == View.VISIBLE) {
                            errorClick(netErrorLayout);
                        }
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }));
    }

    @Override
    public void onResume() {
        super.onResume();
        listView.onShow();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the ticks so no countdown refresh reaches the adapter after the activity is
        // destroyed.
        releaseTimers();
    }

    @Override
    public void onRefresh() {
        // When offline, the error state is shown with an empty message, so showError shows no
        // toast.
        if (!NetworkUtil.isConnected()) {
            showError("");
            return;
        }
        listView.n(false);
        loadData();
    }

    @Override
    public void onLoadMore() {
        if (!NetworkUtil.isConnected()) {
            showError("");
            return;
        }
        listView.n(false);
        loadData();
    }

    /**
     * Timer.cancel discards every scheduled task, and removeCallbacksAndMessages(null) drops ticks
     * already queued. After this runs, notifyAllChanged is not called again.
     */
    public final void releaseTimers() {
        // Clear timer
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (refreshTask != null) {
            refreshTask.cancel();
            refreshTask = null;
        }

        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }

    /**
     * 重新加载网络接口数据
     */
    public void errorClick(View v) {
        // When the network is not reachable the tap does nothing and the error layout stays
        // visible.
        if (!NetworkUtil.isReachable()) {
            return;
        }
        if (netErrorLayout != null) {
            netErrorLayout.setVisibility(View.GONE);
        }
        if (animLayout != null) {
            animLayout.setVisibility(View.VISIBLE);
        }
        if (listView != null) {
            listView.setVisibility(View.VISIBLE);
            // Re-enters the refreshing state, which leads back to onRefresh and loadData.
            listView.f();
            listView.setRefreshing(true);
        }
    }

    /**
     * Ends the list's loading state and shows the error layout, labelled with RemoteConfig's
     * currentHomeUrl, on top of an empty view without its title. Every caller in this class passes
     * "", so no toast is shown from here.
     */
    public final void showError(String errMessage) {
        listView.m();
        listView.setNoMore(false);
        if (netErrorLayout != null) {
            netErrorLayout.setTextValue2(RemoteConfig.getInstance().currentHomeUrl);
            netErrorLayout.setVisibility(View.VISIBLE);
        }
        emptyView.setVisibility(View.VISIBLE);
        emptyTitle.setVisibility(View.GONE);
        animLayout.setVisibility(View.GONE);
        if (!"".equals(errMessage)) {
            showToastPopWindow(errMessage);
        }
    }

    /**
     * A count below 1 shows the empty view with its title and hides the error layout; otherwise
     * initData refreshes the rows and restarts the countdown timer. Both branches end loading and
     * mark the list as having no more data.
     */
    public final void updateEmptyState() {
        if (adapter.getItemCount() < 1) {
            emptyView.setVisibility(View.VISIBLE);
            emptyTitle.setVisibility(View.VISIBLE);
            netErrorLayout.setVisibility(View.GONE);
        } else {
            adapter.initData();
            emptyView.setVisibility(View.GONE);
        }
        animLayout.setVisibility(View.GONE);
        listView.m();
        listView.setNoMore(true);
    }

    /**
     * Get campaign list data
     */
    public final void loadData() {

        // The request code is sent as text, and the response is parsed with the same code. A null
        // parse result leaves the previous list and views unchanged, and the loading animation
        // stays visible.
        apiService.postPaint(this, AppConstants.CODE_12 + "",
                new ResultCallback() {
                    @Override
                    public void onSuccess(Object responseObj) {
                        try {
                            // A failed cast or parse is caught below and ignored, so the screen
                            // keeps its earlier state.
                            String json = ((String) responseObj).trim();
                            campaignList = JsonScholarshipParser.scholarshipForType(json, AppConstants.CODE_12);
                            if (campaignList != null) {
                                updateEmptyState();
                            }
                        } catch (Exception e) {

                        }
                    }

                    @Override
                    public void onFailure(String errorEvent, String message) {
                        // A failure message is shown only when it is non-empty and the network is
                        // reachable; the list's refreshing state is not reset here.
                        if (!"".equals(message) && NetworkUtil.isReachable()) {
                            showToastPopWindow(message);
                        }
                    }
                });

    }

    /**
     * Inner class, so it reads the activity's campaignList, timer, refreshTask and handler
     * directly.
     */
    public class CampaignAdapter extends BaseRecyclerAdapter {

        public PromotionManager promotionManager;

        public CampaignAdapter(Context context, RecyclerView recyclerView) {
            super(context, recyclerView);
            // Card taps are passed to this manager together with the tapped item.
            promotionManager = new PromotionManager(ManLocalActivity.this.mContext);
        }

        @Override
        public int getItemLayoutId() {
            return R.layout.activityconduct;
        }

        @Override
        public RecyclerView.ViewHolder createViewHolder(View view, int viewType) {
            return new CampaignViewHolder(view);
        }

        @Override
        public void bindItem(RecyclerView.ViewHolder holder, int position) {
            // A null item, from an out-of-range position or a missing entry, leaves the row
            // untouched.
            CampaignDistribute item = getItemAt(position);
            CampaignViewHolder h = (CampaignViewHolder) holder;
            if (item != null) {
                // The click listener reads this position tag back to find the item.
                holder.itemView.setTag(position);
                holder.itemView.setTag(R.id.content_layout, h);
                bindCampaign(h, item);
            }
        }

        /**
         * Payload path used by the ticks: the first payload is the item from notifyAllChanged, and
         * only the countdown is rebound, so icons and marks are not reloaded every second.
         */
        @Override
        public void bindItemWithPayloads(RecyclerView.ViewHolder holder, List payloads) {
            CampaignDistribute item = (CampaignDistribute) payloads.get(0);
            CampaignViewHolder h = (CampaignViewHolder) holder;
            if (item != null) {
                bindCountdown(h, item);
            }
        }

        @Override
        public int getItemCount() {
            // Zero until the first successful parse.
            return campaignList != null ? campaignList.getItemCount() : 0;
        }

        /**
         * Notifies the rows, then schedules a new tick task with a first run after 1000 ms and a
         * repeat every 1000 ms.
         */
        @Override
        public void initData() {
            notifyIfNotPartial();
            if (refreshTask != null) {
                refreshTask.cancel();
            }
            refreshTask = new TimerTask() {
                @Override
                public void run() {
                    handler.sendEmptyMessage(13);
                }
            };
            if (timer != null) {
                timer.schedule(refreshTask, 1000, 1000);
            }
        }

        /**
         * Returns null for a negative position or one at or past the list size.
         */
        public CampaignDistribute getItemAt(int position) {
            if (position < 0 || position >= campaignList.getItemCount()) {
                return null;
            }
            return (campaignList != null && campaignList.getItem(position) != null) ? campaignList.getItem(position) : null;
        }

        // 通知各个卡片，局部刷新倒计时
        public void notifyAllChanged() {
            for (int i = 0; i < campaignList.getItemCount(); i++) {
                CampaignDistribute item = campaignList.getItem(i);
                if (item != null) {
                    // 局部刷新: 用payloads
                    notifyItemChanged(i + 1, item);
                }
            }
        }

        /**
         * The end time is parsed with a pattern from StringHelper, and 28,800,000 ms (8 hours) is
         * added before comparing it with the device clock.
         */
        public final void bindCountdown(CampaignViewHolder h, CampaignDistribute item) {
            String t2EndTime = item.j(
                    StringHelper.combine("", ""));
            SimpleDateFormat format = new SimpleDateFormat(
                    StringHelper.combine("", ""));
            String dd; // 天
            String hms; // 时分秒
            try {
                long endTime = format.parse(t2EndTime).getTime();
                // 8小时的偏移量
                endTime = endTime + 1000 * 60 * 60 * 8;
                long curTime = System.currentTimeMillis();
                // Once the end time has passed, both fields get fixed strings and no arithmetic is
                // done.
                if (endTime <= curTime) {
                    dd = StringHelper.
                            combine("", "");
                    hms = StringHelper.
                            combine("", "");
                } else {
                    // Example: 90061 s remaining gives 1 day, 90061/3600 − 24 = 1 hour, 1501 −
                    // 1440 − 60 = 1 minute and 90061 − 86400 − 3600 − 60 = 1 second.
                    long second = (endTime - curTime) / 1000;
                    long days = second / (24 * 60 * 60);// 天
                    long hours = second / (60 * 60) - days * 24;// 时
                    long minutes = second / 60 - days * 24 * 60 - hours * 60;// 分
                    long seconds = second - days * 24 * 60 * 60 - hours * 60 * 60 - minutes * 60;// 秒
                    dd = "" + days;
                    // Values above 9 are used as they are; smaller ones get a prefix from
                    // StringHelper before the number.
                    String hh = hours > 9 ? "" + hours
                            : StringHelper.combine("", "") + hours;
                    String hhmm = minutes > 9 ? hh + StringHelper.combine("", "") + minutes
                            : hh + StringHelper.combine("", "") + minutes;
                    hms = seconds > 9 ? hhmm + StringHelper.combine("", "") + seconds
                            : hhmm + StringHelper.combine("", "") + seconds;
                }
                // A parse error skips this step, so the card keeps its previous countdown text.
                if (h != null) {
                    h.titleView.setText(dd);
                    h.title3View
                            .setText(hms);
                }
            } catch (Exception ex) {

            }
        }

        /**
         * Full bind for a card: the countdown, then the subtitle, the mark labels and the icon,
         * each read from the item by key.
         */
        public final void bindCampaign(CampaignViewHolder h, CampaignDistribute item) {
            // 更新一遍数据变化
            bindCountdown(h, item);
            // 副标题
            h.subtitleView.setText(item.j(
                            StringHelper.combine("", "")));
            // Mark
            String marks = item.j(
                            StringHelper.combine("", ""));
            // An empty or null marks string hides the whole mark row.
            if (!TextUtils.isEmpty(marks)) {
                h.markLayout.setVisibility(View.VISIBLE);
                // 标签，最多显示3个
                if (marks.contains(StringHelper.combine("", ""))) {
                    // With up to two parts, the first two labels are filled; with three or more,
                    // only the first three are shown and any others are dropped.
                    String[] arr = marks.split(StringHelper.combine("", ""));
                    if (arr.length <= 2) {
                        h.mark1View.setText(arr[0]);
                        h.mark2View.setText(arr[1]);
                        h.mark1View.setVisibility(View.VISIBLE);
                        h.mark2View.setVisibility(View.VISIBLE);
                        h.mark3View.setVisibility(View.GONE);
                    } else {
                        h.mark1View.setText(arr[0]);
                        h.mark2View.setText(arr[1]);
                        h.mark3View.setText(arr[2]);
                        h.mark1View.setVisibility(View.VISIBLE);
                        h.mark2View.setVisibility(View.VISIBLE);
                        h.mark3View.setVisibility(View.VISIBLE);
                    }
                } else {
                    // Without a separator, the whole string becomes a single label.
                    h.mark1View.setText(marks);
                    h.mark1View.setVisibility(View.VISIBLE);
                    h.mark2View.setVisibility(View.GONE);
                    h.mark3View.setVisibility(View.GONE);
                }
            } else {
                h.markLayout.setVisibility(View.GONE);
            }
            // 图标
            String imgUrl = item.j(
                            StringHelper.combine("", ""));
            // The icon is loaded with Glide, centre-cropped and then given rounded corners with a
            // radius of 8.
            Glide.with(ManLocalActivity.this.mContext).load(imgUrl)
                    .transform(new CenterCrop(), new RoundCornersTransform(ManLocalActivity.this.mContext, 8)).into(h.iconView);
        }

        /**
         * Looks up every card view once; contentLayout carries the tap handler.
         */
        public class CampaignViewHolder extends RecyclerView.ViewHolder {
            public ImageView iconView;
            public TextView titleView;
            public TextView title3View;
            public TextView subtitleView;
            public TextView mark1View;
            public TextView mark2View;
            public TextView mark3View;
            public View markLayout;

            public View contentLayout;

            public CampaignViewHolder(View itemView) {
                super(itemView);

                iconView = (ImageView) itemView.findViewById(R.id.item_icon);
                titleView = (TextView) itemView.findViewById(R.id.item_title);
                title3View = (TextView) itemView.findViewById(R.id.item_title3);
                subtitleView = (TextView) itemView.findViewById(R.id.item_subtitle);
                mark1View = (TextView) itemView.findViewById(R.id.item_mark1);
                mark2View = (TextView) itemView.findViewById(R.id.item_mark2);
                mark3View = (TextView) itemView.findViewById(R.id.item_mark3);
                markLayout = itemView.findViewById(R.id.mark_layout);

                contentLayout = itemView.findViewById(R.id.content_layout);
                contentLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Reads the position that bindItem stored on itemView, so a tap uses the
                        // item bound most recently.
                        int position = (int) itemView.getTag();
                        CampaignDistribute item = getItemAt(position);
                        if (item != null) {
                            promotionManager.handleAction(host, item);
                        }
                    }
                });
            }
        }
    }

}
