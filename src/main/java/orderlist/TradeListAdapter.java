/*
 * Drives a ListView of orders held in a FrustrationScholarship, with expandable rows, direction
 * icons, stop-loss and take-profit labels, and two display modes. The constructor preloads shared
 * bitmaps, which recycleBitmaps releases. Tapping a row toggles selectedPosition and redraws the
 * whole list. In mode 1 the close button checks network and CampaignCalculator and then opens a
 * screen. In any other mode it goes through confirmClosePosition, which shows a confirmation
 * dialog and, on confirm, registers a sequence number, subscribes to an RxBus result and sends the
 * request through NativeBridge. pendingId blocks a second request for the same order until a
 * result arrives or a 5-second timer clears it.
 */
package orderlist;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import bean.up.grass.imply.CampaignDistribute;

import com.base.common.ActivityManager;
import com.base.common.ConfigUtil;
import com.base.common.GTConfig;

import expand.market.abuse.owner.QuiteRepresent;

import famous.coverage.secretary.instance.FrustrationScholarship;

import hyh.ph.bn.R;

import java.util.Timer;
import java.util.TimerTask;

import io.reactivex.disposables.Disposable;

import move.incorporate.ceiling.lab.PerhapsPeak;

import io.reactivex.functions.Consumer;

import ixdano.remainder.FamilyStop;

import app.text2.StringHelper;

import network.NetworkUtil;

import app.search.BaseActivity;

import session.LogBuffer;

import app.campaign4.CampaignCalculator;

import app.theme.TrendTheme;

import app.ui.messagedialog.MessageDialog;

import popup.DialogFactory;

import dialogs.loading.LoadingDialog;

import app.widgets.DialogClickListener;

import bus.RxBus;

import app.order.OrderManager;

import bridge.NativeBridge;

import guard.ClickGuard;

import image.assets.AssetBitmaps;

import content.ContentBuilder;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class TradeListAdapter extends BaseAdapter {

    /**
     * Replaced by setOrders; getCount, getItem and getView all read from it.
     */
    public FrustrationScholarship orders = new FrustrationScholarship();

    public Activity activity;
    public ContentBuilder helper;
    /**
     * Read on every getView, but the setter does not refresh, so a change shows only on rows drawn
     * afterwards.
     */
    public boolean darkTheme = false;
    public ListView listView;

    // 当前选中订单的id
    public int selectedPosition = -1;
    // 当前显示模式
    public int mode = 1;

    public Bitmap buy1Icon;
    public Bitmap buy2Icon;
    public Bitmap sell1Icon;
    public Bitmap sell2Icon;
    public Bitmap lossIcon;
    /**
     * Set to an order's int field while its request is in flight; 0 means nothing is pending. It
     * is cleared on a result, after 5 seconds, or when the network is down at confirm time.
     */
    public int pendingId = 0;
    public Disposable subscription;

    public TradeListAdapter(Activity act, ListView listView) {
        super();
        activity = act;
        this.listView = listView;
        helper = new ContentBuilder();

        // 预加载图片
        buy1Icon = AssetBitmaps.loadBitmap(activity, PerhapsPeak.a_chart_position_buy1);
        // Each icon is loaded once and shared by all rows; after recycleBitmaps the fields are
        // null, and rows drawn later get no direction or loss image.
        buy2Icon = AssetBitmaps.loadBitmap(activity, PerhapsPeak.a_chart_position_buy2);
        sell1Icon = AssetBitmaps.loadBitmap(activity, PerhapsPeak.a_chart_position_sell1);
        sell2Icon = AssetBitmaps.loadBitmap(activity, PerhapsPeak.a_chart_position_sell2);
        lossIcon = AssetBitmaps.loadBitmap(activity, PerhapsPeak.a_chart_position_loss);
    }

    /**
     * Returns false with a toast when there is no network; otherwise the answer comes from
     * CampaignCalculator.canProceed with two int fields of the order. The cast requires the host
     * to be a BaseActivity.
     */
    public final boolean canTrade(CampaignDistribute order) {
        if (!NetworkUtil.isNetworkAvailable()) {
            ((BaseActivity) activity).showToastPopWindow(QuiteRepresent.getAppString(R.string.avoidalter));
            return false;
        }
        return CampaignCalculator.canProceed(activity, order.getInt(StringHelper.combine("", "")),
                order.getInt(StringHelper.combine("", "")), false);
    }

    /**
     * Each bitmap is nulled after recycling, so calling this twice does not recycle the same
     * bitmap again.
     */
    public void recycleBitmaps() {
        if (buy1Icon != null) {
            buy1Icon.recycle();
            buy1Icon = null;
        }
        if (buy2Icon != null) {
            buy2Icon.recycle();
            buy2Icon = null;
        }
        if (sell1Icon != null) {
            sell1Icon.recycle();
            sell1Icon = null;
        }
        if (sell2Icon != null) {
            sell2Icon.recycle();
            sell2Icon = null;
        }
        if (lossIcon != null) {
            lossIcon.recycle();
            lossIcon = null;
        }
    }

    public void setDarkTheme(boolean isDark) {
        darkTheme = isDark;
    }

    /**
     * Like setDarkTheme, this does not call notifyDataSetChanged.
     */
    public void setMode(int mode) {
        this.mode = mode;
    }

    public void confirmClosePosition(final CampaignDistribute order) {
        try {
            // A repeat request for the order already pending shows a message dialog and stops, so
            // the same order is not sent twice.
            if (pendingId == order.getInt(StringHelper.combine("", ""))) {
                MessageDialog.create(activity, "", ConfigUtil.instance().getCacheConfig().optString(StringHelper.combine("", ""))).show();
                return;
            }
            if (!canTrade(order)) {
                return;
            }

            // The dialog text is built from a config string, the order's int field and an app
            // string.
            String content = StringHelper.combine("", "") + order.getInt(StringHelper.combine("", "")) + QuiteRepresent.getAppString(R.string.corporatenor);

            LoadingDialog dialog = DialogFactory.createDialog(activity, content,
                    ConfigUtil.instance().getCacheConfig().optString(StringHelper.combine("", "")),
                    new DialogClickListener() {

                        @Override
                        public void onClick(int vId) {
                            // Only the positive button starts the request; any other button id
                            // does nothing.
                            if (vId == R.id.action_btn_pos) {
                                LogBuffer.getInstance().append(StringHelper.combine("", ""), true, false);
                                // With no network the pending mark is cleared and nothing is sent
                                // or subscribed.
                                if (!NetworkUtil.isNetworkAvailable()) {
                                    pendingId = 0;
                                    return;
                                }
                                // The task runs on the Timer's own thread after 5000 ms and clears
                                // pendingId, so the order can be retried if no result ever
                                // arrives.
                                new Timer().schedule(new TimerTask() {

                                    @Override
                                    public void run() {
                                        pendingId = 0;
                                        if (subscription != null && subscription.isDisposed()) {
                                            subscription.dispose();
                                            subscription = null;
                                        }
                                    }
                                }, 5000);
                                pendingId = order.getInt(StringHelper.combine("", ""));
                                // Takes the current global sequence number for this request and
                                // increments it for the next one, so with curSeq 7 this request
                                // uses 7 and the next uses 8.
                                int tempSeq = FamilyStop.curSeq;
                                FamilyStop.curSeq += 1;
                                FamilyStop.instance().addSeqList("" + tempSeq, StringHelper.combine("", ""));
                                // The subscription is created before setPair sends the request, so
                                // a quick reply posted on RxBus is not missed; results are handled
                                // on the main thread.
                                subscription = RxBus.getInstance().toObservable(StringHelper.combine("", ""), Bundle.class)
                                        .q(AndroidSchedulers.mainThread())
                                        .u(new Consumer<Bundle>() {
                                            @Override
                                            public void accept(Bundle bundle) {
                                                // A null event is ignored and leaves pendingId set
                                                // until the timer clears it.
                                                if (bundle == null) {
                                                    return;
                                                }
                                                try {
                                                    int result = bundle.getInt(StringHelper.combine("", ""));
                                                    // Result 0 counts as success: the pending mark is
                                                    // cleared and NativeBridge is asked to submit the
                                                    // ids that OrderManager collects with argument 0.
                                                    if (result == 0) {
                                                        LogBuffer.getInstance().append(StringHelper.combine("", ""), false, true);
                                                        pendingId = 0;
                                                        NativeBridge.getInstance().submitCampaigns(OrderManager.getInstance().collectIdsWith(0));
                                                    } else {
                                                        // Any other result code is used as the config key
                                                        // for the toast text, so result 3 looks up the key
                                                        // "3".
                                                        LogBuffer.getInstance().append(StringHelper.combine("", ""), false, true);
                                                        pendingId = 0;
                                                        ((BaseActivity) activity).showToastPopWindow(ConfigUtil.instance()
                                                                .getCacheConfig().optString("" + result));
                                                    }
                                                    if (subscription != null && subscription.isDisposed()) {
                                                        subscription.dispose();
                                                        subscription = null;
                                                    }
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }
                                            }
                                        });
                                // Sends the order's int field with the sequence number registered
                                // above, which pairs the request with its reply.
                                NativeBridge.getInstance().setPair(order.getInt(StringHelper.combine("", "")), tempSeq);
                            }
                        }
                    });
            // The log entry is written when the dialog is shown, whether or not the user confirms.
            LogBuffer.getInstance().append(StringHelper.combine("", ""), false, false);
            dialog.show();
        } catch (Exception e) {
        }
    }




    /**
     * The previous list is reset before the new one is stored, and then every row is redrawn.
     */
    public void setOrders(FrustrationScholarship orders1) {
        if (orders != null) {
            orders.reset();
        }
        this.orders = orders1;
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return orders.getItemCount();
    }

    @Override
    public Object getItem(int position) {
        return orders.getItem(position);
    }

    /**
     * Ids are positions, so they change when the list changes.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Uses the holder pattern: views are found once on inflation and kept in the view's tag for
     * reuse.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        OrderViewHolder holder;
        if (convertView == null) {
            convertView = activity.getLayoutInflater().inflate(R.layout.undersearch, null);
            holder = new OrderViewHolder();
            holder.directionIcon = (ImageView) convertView.findViewById(R.id.tv_order_dir);
            holder.lotsView = (TextView) convertView.findViewById(R.id.tv_lots);
            holder.priceView = (TextView) convertView.findViewById(R.id.tv_price);
            holder.limitLossView = (TextView) convertView.findViewById(R.id.tv_limit_loss);
            holder.limitWinView = (TextView) convertView.findViewById(R.id.tv_limit_win);
            holder.profitView = (TextView) convertView.findViewById(R.id.tv_profit);
            holder.limitWlView = (TextView) convertView.findViewById(R.id.tv_limit_wl);
            holder.closeView = (TextView) convertView.findViewById(R.id.tv_close_position);
            holder.collapsedLayout = (RelativeLayout) convertView.findViewById(R.id.ll_collapsed);
            holder.expandIcon = (ImageView) convertView.findViewById(R.id.iv_expand);
            holder.dividerBottom = convertView.findViewById(R.id.divide_bottom);
            holder.expandedLayout = (RelativeLayout) convertView.findViewById(R.id.rl_expanded);
            holder.shadowView = convertView.findViewById(R.id.iv_shadow);
            holder.lossImage = (ImageView) convertView.findViewById(R.id.tv_loss_image);
            holder.lossImage.setImageBitmap(lossIcon);
            // The custom typeface is set only when a row is first inflated, because reused rows
            // already carry it.
            if (GTConfig.instance().typeface != null) {
                holder.lotsView.setTypeface(GTConfig.instance().typeface);
                holder.priceView.setTypeface(GTConfig.instance().typeface);
                holder.limitLossView.setTypeface(GTConfig.instance().typeface);
                holder.limitWinView.setTypeface(GTConfig.instance().typeface);
                holder.profitView.setTypeface(GTConfig.instance().typeface);

            }
            convertView.setTag(holder);
        } else {
            holder = (OrderViewHolder) convertView.getTag();
        }
        // Colours and shadow are set on every bind, because a reused row may have been drawn under
        // the other theme.
        if (darkTheme) {
            holder.lotsView.setTextColor(activity.getResources().getColor(R.color.framenut));
            holder.priceView.setTextColor(activity.getResources().getColor(R.color.framenut));
            holder.limitLossView.setTextColor(activity.getResources().getColor(R.color.collectdaily));
            holder.limitWinView.setTextColor(activity.getResources().getColor(R.color.collectdaily));
            holder.limitWlView.setTextColor(activity.getResources().getColor(R.color.accompanymeaning));
            holder.closeView.setTextColor(activity.getResources().getColor(R.color.accompanymeaning));
            holder.dividerBottom.setBackgroundColor(activity.getResources().getColor(R.color.decreasecalculate));
            holder.shadowView.setBackgroundResource(R.mipmap.buildwriting);
        } else {
            holder.lotsView.setTextColor(activity.getResources().getColor(R.color.forwarddeputy));
            holder.priceView.setTextColor(activity.getResources().getColor(R.color.forwarddeputy));
            holder.limitLossView.setTextColor(activity.getResources().getColor(R.color.collectdaily));
            holder.limitWinView.setTextColor(activity.getResources().getColor(R.color.collectdaily));
            holder.limitWlView.setTextColor(activity.getResources().getColor(R.color.accompanymeaning));
            holder.closeView.setTextColor(activity.getResources().getColor(R.color.accompanymeaning));
            holder.dividerBottom.setBackgroundColor(activity.getResources().getColor(R.color.depthdesert));
            holder.shadowView.setBackgroundResource(R.mipmap.perhapsnt);
        }
        holder.shadowView.setVisibility(View.GONE);
        final CampaignDistribute order = orders.getItem(position);
        // A row counts as expanded when its order's int field equals selectedPosition; in that
        // state collapsedLayout is shown.
        if (selectedPosition == order.getInt(StringHelper.combine("", ""))) {
            //展开状态
            holder.collapsedLayout.setVisibility(View.VISIBLE);
            holder.expandIcon.setImageResource(R.mipmap.easeitalian);
        } else {
            //闭合状态
            holder.collapsedLayout.setVisibility(View.GONE);
            holder.expandIcon.setImageResource(R.mipmap.offensiveheart);
        }
        //整体条目点击事件
        holder.expandedLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickGuard.isFastClick()) {
                    return;
                }
                // A second tap on the expanded row collapses it; a tap on another row moves the
                // expansion there, so at most one row is open.
                if (selectedPosition == order.getInt(StringHelper.combine("", ""))) {
                    //再次点击 已经展开的item 切换为闭合
                    selectedPosition = -1;
                } else {
                    selectedPosition = order.getInt(StringHelper.combine("", ""));
                }
                notifyDataSetChanged();
                // Scrolls so the next row comes into view, except for the last row; with 5 rows,
                // tapping position 4 does not scroll.
                if (position < getCount() - 1) {
                    listView.smoothScrollToPosition(position + 1);
                }
            }
        });

        //条目平仓按钮事件
        holder.closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickGuard.isFastClick()) {
                    return;
                }
                // In mode 1 trade checks run before opening the screen; in other modes
                // confirmClosePosition runs its own pending and trade checks.
                if (mode == 1) {
                    if (!checkTrade(TradeListAdapter.this, order)) {
                        return;
                    }

                    ActivityManager.openIncreasinglyJunior(activity, order, 1);
                } else {
                    confirmClosePosition(order);
                }
            }
        });
        //条目止盈止损 点击事件
        holder.limitWlView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickGuard.isFastClick()) {
                    return;
                }
                // Trade checks run before either screen opens, in both modes.
                if (!checkTrade(TradeListAdapter.this, order)) {
                    return;
                }

                if (mode == 1) {
                    ActivityManager.openTerroristAttend(activity, order, 1);
                } else {
                    ActivityManager.openRestoreLeather(activity, order);
                }
            }
        });

        // An order int field of 1 picks a buy icon and anything else a sell icon. When the server
        // URL differs from the configured string, the icons are buy2 or sell1; when it matches,
        // they are buy1 or sell2.
        if (order.getInt(StringHelper.combine("", "")) == 1) {
            if (!GTConfig.instance().getServerUrl().equals(StringHelper.combine("", ""))) {
                holder.directionIcon.setImageBitmap(buy2Icon);
            } else {
                holder.directionIcon.setImageBitmap(buy1Icon);
            }
        } else {
            if (!GTConfig.instance().getServerUrl().equals(StringHelper.combine("", ""))) {
                holder.directionIcon.setImageBitmap(sell1Icon);
            } else {
                holder.directionIcon.setImageBitmap(sell2Icon);
            }
        }
        //设置手数
        holder.lotsView.setText (QuiteRepresent.getAppString(R.string.educationhard, order.getString(StringHelper.combine("", ""))));
        //止损止盈不为0
        holder.lossImage.setVisibility(View.GONE);
        // A stop-loss value is shown only when it is non-null, non-empty and not equal to one
        // configured string; otherwise the label shows 0. The loss image is shown when either this
        // value or the take-profit value passes the check.
        if ((order.getString(StringHelper.combine("", "")) != null && order.getString(StringHelper.combine("", "")).length() > 0) && !order.getString(StringHelper.combine("", "")).equals(StringHelper.combine("", ""))) {
            holder.limitLossView.setText (QuiteRepresent.getAppString(R.string.highwaypossibility) + order.getString(StringHelper.combine("", "")));
            holder.limitLossView.setVisibility(View.VISIBLE);
            holder.lossImage.setVisibility(View.VISIBLE);
        } else {
            //没有止损止盈
            holder.limitLossView.setText (QuiteRepresent.getAppString(R.string.highwaypossibility) + "0");
            holder.limitLossView.setVisibility(View.VISIBLE);
        }
        // Same rule as stop-loss, applied to the take-profit field.
        if ((order.getString(StringHelper.combine("", "")) != null && order.getString(StringHelper.combine("", "")).length() > 0) && !order.getString(StringHelper.combine("", "")).equals(StringHelper.combine("", ""))) {
            holder.limitWinView.setText (QuiteRepresent.getAppString(R.string.sakerating) + order.getString(StringHelper.combine("", "")));
            holder.limitWinView.setVisibility(View.VISIBLE);
            holder.lossImage.setVisibility(View.VISIBLE);
        } else {
            //没有止损止盈
            holder.limitWinView.setText (QuiteRepresent.getAppString(R.string.sakerating) + "0");
            holder.limitWinView.setVisibility(View.VISIBLE);
        }
        // Mode 1 shows the price, the floating profit coloured by an int field of the order and
        // the mode-1 button labels. Other modes show a different price field, hide the profit and
        // use the other labels.
        if (mode == 1) {
            holder.priceView.setText(order.getString(StringHelper.combine("", "")));
            //设置浮动盈亏
            holder.profitView.setText(order.getString(StringHelper.combine("", "")));
            TrendTheme.getInstance().setTrendTextColor(holder.profitView, order.getInt(StringHelper.combine("", "")));
            holder.profitView.setVisibility(View.VISIBLE);
            holder.closeView.setText (QuiteRepresent.getAppString(R.string.feelingsuffer));
            holder.limitWlView.setText (QuiteRepresent.getAppString(R.string.colleaguepress));
        } else {
            holder.priceView.setText(order.getString(StringHelper.combine("", "")));
            holder.profitView.setText("");
            holder.profitView.setVisibility(View.GONE);
            holder.closeView.setText (QuiteRepresent.getAppString(R.string.deadfind));
            holder.limitWlView.setText (QuiteRepresent.getAppString(R.string.mutualmedium));
        }
        return convertView;
    }

    /**
     * Static wrapper that forwards to the adapter's canTrade.
     */
    public static boolean checkTrade(TradeListAdapter adapter, CampaignDistribute order) {
        return adapter.canTrade(order);
    }

    /**
     * Inner, non-static holder kept as the row view's tag; getView fills every field when it
     * inflates a row.
     */
    public class OrderViewHolder {
        public ImageView directionIcon;
        public TextView lotsView;
        public TextView priceView;
        public TextView limitLossView;
        public TextView limitWinView;
        public ImageView lossImage;

        //整体布局
        public RelativeLayout expandedLayout;
        //下部分布局
        public RelativeLayout collapsedLayout;
        public TextView profitView;
        public TextView limitWlView;
        public TextView closeView;
        //右侧展开闭合图标
        public ImageView expandIcon;
        public View dividerBottom;
        public View shadowView;
    }
}
