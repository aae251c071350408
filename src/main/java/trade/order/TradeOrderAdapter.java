/*
 * A RecyclerView adapter that lists orders from OrderManager. initData copies a sorted subset into
 * orderList and rebuilds OrderManager's index, so the base class's selection positions can be
 * mapped to list indexes. Selection callbacks refresh only the mapped rows, passing the order as
 * the payload so bindItemWithPayloads reruns updateHolder alone. bindItem also fills in the name
 * and the ids. canBind is read once in the constructor and picks the compact or the detailed field
 * set for every row. Each row's holder reads back the position that bindItem stored in its tag,
 * then opens the detail, close, modify or chart screen through ActivityManager.
 */
package trade.order;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import bean.up.grass.imply.CampaignDistribute;

import com.base.common.ActivityManager;
import com.base.common.ConfigUtil;
import com.base.common.GTConfig;

import expand.market.abuse.owner.QuiteRepresent;

import famous.coverage.secretary.instance.FrustrationScholarship;
import famous.coverage.testing.speaker.CalculateRegime;

import hyh.ph.bn.R;

import java.util.ArrayList;
import java.util.List;

import app.ui.touch.DebugLog;
import app.text2.StringHelper;
import app.theme.TrendTheme;
import ui.adapter.BaseRecyclerAdapter;
import app.campaign4.CampaignCalculator;
import app.order.OrderManager;
import app.text3.StringUtils;
import app.ui.messagedialog.MessageDialog;
import session.IdleMonitor;
import session.LogBuffer;
import util.time.DateFormatHelper;
import network.NetworkUtil;
import click.ClickGuard;

/**
 * @Description 持仓列表适配器
 */

public class TradeOrderAdapter extends BaseRecyclerAdapter  {

    /**
     * Kept from the constructor; the click paths and dialogs use the base class's host instead.
     */
    private Context context;
    /**
     * Used as the log tag when a row's content is clicked.
     */
    private String cacheKey = StringHelper.combine("", "");
    //数据
    private FrustrationScholarship orderList;

    /**
     * Set by the close, modify and chart clicks to the tapped row's tag position; onChartClick
     * reads it back to fetch the order it passes on.
     */
    private int selectedPosition = 0;//记录点击的位置
    private int lastPosition = -1;

    public TradeOrderAdapter(Context context,RecyclerView recyclerView) {
        super(context,recyclerView);
        this.context = context;
        // The list starts empty, so getItemCount returns 0 until initData fills it.
        orderList = new FrustrationScholarship();
        //读取配置中的展示样式
        canBind = GTConfig.instance().getBoolean(StringHelper.combine("", ""), true);
    }

    /**
     * 初始化数据
     */
    @Override
    public void initData() {
        //订单列表数据
        orderList.clear();
        //设置展示的具体数目
        int order_num = GTConfig.instance().getInt(StringHelper.combine("", ""), 2);
        // OrderManager sorts its own order list and returns at most the configured count, which
        // falls back to 2 when the config has no value; the result replaces the previous contents
        // because of the clear above.
        orderList.addAll(OrderManager.getInstance().sortByField(OrderManager.getInstance().orderList, order_num));
        // Must follow addAll: indexOf in the selection callbacks relies on this index to turn a
        // selection position into an index in this list.
        OrderManager.getInstance().rebuildIndex(orderList);
        // Refreshes the list only when no partial update is in progress.
        notifyIfNotPartial();
    }

    @Override
    public void onItemSelected(int position) {
        super.onItemSelected(position);

        // While partialUpdating is set, the refresh is skipped entirely.
        if (!partialUpdating) {
            // The base position is mapped to a row index. Negative or out-of-range results, such
            // as an order no longer in the list, fall through the bounds check and refresh
            // nothing.
            int ind = OrderManager.getInstance().indexOf(position);

            if (ind >= 0 && ind < orderList.size()) {
                // The order object is the payload, which bindItemWithPayloads reads back from
                // payloads.get(0).
                notifyItemChanged(ind, orderList.get(ind));
            }
        }
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.recognitionheaven;
    }

    @Override
    public int getItemCount() {
        if (orderList != null) {
            return orderList.size();
        } else {
            return 0;
        }
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(View itemView,int viewType) {
        return new TradeOrderHolder(itemView);
    }

    @Override
    public void onSelectionChanged(ArrayList<Integer> changedPositions) {
        // Same mapping as onItemSelected, applied to each changed position; a null or empty list
        // does nothing.
        if (!partialUpdating) {
            if (changedPositions != null && changedPositions.size() > 0) {
                for (int i = 0, count = changedPositions.size(); i < count; i++) {
                    int changedPos = changedPositions.get(i);
                    int ind = OrderManager.getInstance().indexOf(changedPos);

                    if (ind >= 0 && ind < orderList.size()) {
                        notifyItemChanged(ind, orderList.get(ind));
                    }
                }
            }
        }
    }

    @Override
    public void bindItem(RecyclerView.ViewHolder holder, int position) {
        CampaignDistribute order = getOrder(position);
        TradeOrderHolder viewHolder = (TradeOrderHolder) holder;
        //记录点击的position
        viewHolder.itemView.setTag(position);
        // getOrder returns null for out-of-range positions, in which case the row's texts are left
        // as they were.
        if (order != null) {
            viewHolder.productNameView.setText(OrderManager.getInstance().getName(order));
            viewHolder.orderIdView.setText(StringHelper.combine("", "") + order.getInt(StringHelper.combine("", "")));
            viewHolder.orderIdView2.setText(StringHelper.combine("", "") + order.getInt(StringHelper.combine("", "")));
            updateHolder(viewHolder, order);
        }
    }

    @Override
    public void bindItemWithPayloads(RecyclerView.ViewHolder holder, List payloads) {
        // Only the first payload is used, and it must be a CampaignDistribute, as the selection
        // callbacks supply. Name and id fields are not rebound on this path.
        CampaignDistribute order = (CampaignDistribute) payloads.get(0);
        TradeOrderHolder viewHolder = (TradeOrderHolder) holder;
        if (order != null) {
            updateHolder(viewHolder, order);
        }
    }


    /**
     * 判断当前选择的订单是否满足操作要求
     */
    private boolean checkOrderAllowed(CampaignDistribute tradeOrderRecord) {
        // A missing network fails silently, while a null order shows a dialog.
        if (!NetworkUtil.isAvailable()) {
            return false;
        }

        if (tradeOrderRecord == null) {
            showErrorDialog(StringHelper.combine("", ""));
            return false;
        }

        // The final decision is delegated to CampaignCalculator with the host, two int fields of
        // the order and false.
        return CampaignCalculator.canProceed(host,
                tradeOrderRecord.getInt(StringHelper.combine("", "")),
                tradeOrderRecord.getInt(StringHelper.combine("", "")), false);
    }

    /**
     * 获取当前选择的订单
     */
    public CampaignDistribute getOrder(int position) {
        //增加position的安全校验,防止调取错乱触发crash
        if (position < 0 || position >= orderList.size() || orderList == null || orderList.get(position) == null) {
            // Returns null for a negative index, an index at or past the size (size 3, position
            // 3), or a null element, so callers must handle null.
            return null;
        }
        return orderList.get(position);
    }



    /**
     * 设置价格显示
     */
    public void bindPriceView(TextView view, CampaignDistribute order) {
        // The text and the style both come from the order's fields, chosen by whether one int
        // field equals 1. applyTextStyle also receives the literal 1 and true.
        if (order.getInt(StringHelper.combine("", "")) == 1) {
            view.setText(order.getString(StringHelper.combine("", "")));
            TrendTheme.getInstance().applyTextStyle(view,
                    order.getInt(StringHelper.combine("", "")), 1,
                    true);
        } else {
            view.setText(order.getString(StringHelper.combine("", "")));
            TrendTheme.getInstance().applyTextStyle(view,
                    order.getInt(StringHelper.combine("", "")), 1,
                    true);
        }
    }

    private void showErrorDialog(String error) {
        // The argument is a key into the cached config; the dialog shows the text stored under it,
        // not the argument itself.
        String message = ConfigUtil.instance().getCacheConfig().optString(error);
        MessageDialog.create(host, "", message).show();
    }

    private synchronized void updateHolder(final TradeOrderHolder holder, CampaignDistribute item) {
        // The shared helper is updated before each row is filled. The method is synchronized, so
        // concurrent calls on this adapter run one at a time.
        helper.update();

        // A flag field equal to 1 selects the reputationlaunch label, and any other value selects
        // hourdiscipline.
        if (item.getInt(StringHelper.combine("", "")) == 1) {
            holder.saleTypeView.setText(QuiteRepresent.getAppString(R.string.reputationlaunch));
            // When the server URL matches the configured value, the two background drawables are
            // used the opposite way round, so each label's background depends on both the flag and
            // the server.
            if (GTConfig.instance().getServerUrl().equals(StringHelper.combine("", ""))) {
                holder.saleTypeView.setBackgroundResource(R.drawable.distinguishcrew);
            } else {
                holder.saleTypeView.setBackgroundResource(R.drawable.permanentsport);
            }
        } else {
            holder.saleTypeView.setText(QuiteRepresent.getAppString(R.string.hourdiscipline));
            if (GTConfig.instance().getServerUrl().equals(StringHelper.combine("", ""))) {
                holder.saleTypeView.setBackgroundResource(R.drawable.permanentsport);
            } else {
                holder.saleTypeView.setBackgroundResource(R.drawable.distinguishcrew);
            }
        }
        // The time view shows an int field of the order, formatted as year and month.
        holder.timeView.setText(DateFormatHelper.getInstance().formatYearMonth(item.getInt(StringHelper.combine("", ""))));

        // canBind is fixed at construction. True shows the compact title and value layouts and
        // hides the detailed ones along with the second quantity view; false does the reverse.
        if (canBind) {
            holder.easyTitleLayout1.setVisibility(View.VISIBLE);
            holder.easyTitleLayout2.setVisibility(View.VISIBLE);
            holder.easyValueLayout1.setVisibility(View.VISIBLE);
            holder.easyValueLayout2.setVisibility(View.VISIBLE);
            holder.majorValueLayout1.setVisibility(View.GONE);
            holder.majorValueLayout2.setVisibility(View.GONE);

            holder.saleNumView2.setVisibility(View.GONE);
            holder.saleNumView.setText(item.getString(StringHelper.combine("", "")));

            holder.openPriceView.setText(item.getString(StringHelper.combine("", "")));
            // The profit text is passed through StringUtils.prefixIf with an int field of the
            // order; the same int field then sets its trend color.
            holder.profitView.setText(StringUtils.prefixIf(item.getString(StringHelper.combine("", "")), item.getInt(StringHelper.combine("", ""))));
            holder.profitRateView.setText(item.getString(StringHelper.combine("", "")) + StringHelper.combine("", ""));
            TrendTheme.getInstance().setTrendTextColor(holder.profitView, item.getInt(StringHelper.combine("", "")));
            bindPriceView(holder.closePriceView, item);
        } else {
            holder.easyTitleLayout1.setVisibility(View.GONE);
            holder.easyTitleLayout2.setVisibility(View.GONE);
            holder.easyValueLayout1.setVisibility(View.GONE);
            holder.easyValueLayout2.setVisibility(View.GONE);
            holder.majorValueLayout1.setVisibility(View.VISIBLE);
            holder.majorValueLayout2.setVisibility(View.VISIBLE);

            //手数
            holder.saleNumView2.setVisibility(View.VISIBLE);
            // In the detailed layout the quantity is formatted into the educationhard string
            // resource instead of being shown raw.
            holder.saleNumView2.setText(QuiteRepresent.getAppString(R.string.educationhard, item.getString(StringHelper.combine("", ""))));

            //收益
            holder.profitView2.setText(StringUtils.prefixIf(item.getString(StringHelper.combine("", "")), item.getInt(StringHelper.combine("", ""))));
            //收益率
            holder.profitRateView2.setText(item.getString(StringHelper.combine("", "")) + StringHelper.combine("", ""));

            //开仓价
            holder.openPriceView2.setText(item.getString(StringHelper.combine("", "")));
            //平仓
            bindPriceView(holder.closePriceView2, item);
            //收益颜色按照涨跌类型设置
            TrendTheme.getInstance().setTrendTextColor(holder.profitView2, item.getInt(StringHelper.combine("", "")));

            // The value is shown after the highwaypossibility label only when it is non-null,
            // non-empty and differs from a configured sentinel. Otherwise the speakerpour string
            // follows the label.
            if (item.getString(StringHelper.combine("", "")) != null && item.getString(StringHelper.combine("", "")).length() > 0 && !item.getString(StringHelper.combine("", "")).equals(StringHelper.combine("", ""))) {
                holder.lossView2.setText(QuiteRepresent.getAppString(R.string.highwaypossibility) + item.getString(StringHelper.combine("", "")));
            } else {
                holder.lossView2.setText(QuiteRepresent.getAppString(R.string.highwaypossibility) + QuiteRepresent.getAppString(R.string.speakerpour));
            }
            // Same rule for the sakerating line: a usable value follows the label, otherwise
            // speakerpour.
            if (item.getString(StringHelper.combine("", "")) != null && item.getString(StringHelper.combine("", "")).length() > 0 && !item.getString(StringHelper.combine("", "")).equals(StringHelper.combine("", ""))) {
                holder.winView2.setText(QuiteRepresent.getAppString(R.string.sakerating) + item.getString(StringHelper.combine("", "")));
            } else {
                holder.winView2.setText(QuiteRepresent.getAppString(R.string.sakerating) + QuiteRepresent.getAppString(R.string.speakerpour));
            }

            // A length above 7 shrinks all four detailed values to 14, so the values keep one size
            // per row. For example, "12345.678" (9 chars) gives 14 and "123.45" (6) gives 15.
            if (item.getString(StringHelper.combine("", "")).length() > 7) {
                holder.openPriceView2.setTextSize(14);
                holder.closePriceView2.setTextSize(14);
                holder.profitView2.setTextSize(14);
                holder.profitRateView2.setTextSize(14);
            } else {
                holder.openPriceView2.setTextSize(15);
                holder.closePriceView2.setTextSize(15);
                holder.profitView2.setTextSize(15);
                holder.profitRateView2.setTextSize(15);
            }
        }
    }


    /* 持仓holder
     */
    protected class TradeOrderHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        //简洁样式
        TextView orderIdView;
        TextView productNameView;
        TextView openPriceView;
        TextView closePriceView;
        TextView timeView;
        TextView profitView;
        TextView profitRateView;
        View contentLayout;
        TextView saleTypeView;
        TextView saleNumView;
        View closeButton;
        View modifyButton;
        CalculateRegime chartButton;

        //详细样式
        //简洁样式的标题
        View easyTitleLayout1;
        View easyTitleLayout2;
        //简洁样式的值
        View easyValueLayout1;
        View easyValueLayout2;
        //专业样式的标题和值
        View majorValueLayout1;
        View majorValueLayout2;
        //手数，开仓价，平仓价，收益，收益率，订单号，平仓盈，平仓亏
        TextView saleNumView2;
        TextView openPriceView2;
        TextView closePriceView2;
        TextView profitView2;
        TextView profitRateView2;
        //平仓订单号
        TextView orderIdView2;
        TextView lossView2;
        TextView winView2;

        public TradeOrderHolder(View itemView) {
            super(itemView);
            orderIdView = (TextView) itemView.findViewById(R.id.trade_order_id);
            productNameView = (TextView) itemView.findViewById(R.id.trade_prd_name);
            openPriceView = (TextView) itemView.findViewById(R.id.trade_open_price);
            closePriceView = (TextView) itemView.findViewById(R.id.trade_close_price);
            timeView = (TextView) itemView.findViewById(R.id.trade_time);
            profitView = (TextView) itemView.findViewById(R.id.trade_profit);
            profitRateView = (TextView) itemView.findViewById(R.id.trade_profit_rate);
            contentLayout = itemView.findViewById(R.id.rl_content);
            saleTypeView = (TextView) itemView.findViewById(R.id.tv_trade_sale_type);
            saleNumView = (TextView) itemView.findViewById(R.id.tv_trade_sale_num);
            closeButton = itemView.findViewById(R.id.close_btn);
            modifyButton = itemView.findViewById(R.id.modify_btn);
            chartButton = (CalculateRegime) itemView.findViewById(R.id.chart_btn);

            // The holder is the listener for all four click targets; onClick tells them apart by
            // view id.
            contentLayout.setOnClickListener(this);
            closeButton.setOnClickListener(this);
            modifyButton.setOnClickListener(this);
            chartButton.setOnClickListener(this);

            //详细样式的显示或隐藏
            easyTitleLayout1 = itemView.findViewById(R.id.easy_title_layout1);
            easyTitleLayout2 = itemView.findViewById(R.id.easy_title_layout2);
            easyValueLayout1 = itemView.findViewById(R.id.easy_value_layout1);
            easyValueLayout2 = itemView.findViewById(R.id.easy_value_layout2);
            majorValueLayout1 = itemView.findViewById(R.id.major_value_layout1);
            majorValueLayout2 = itemView.findViewById(R.id.major_value_layout2);

            //手数，开仓价，平仓价，收益，收益率，订单号，平仓盈，平仓亏
            saleNumView2 = (TextView) itemView.findViewById(R.id.tv_trade_sale_num2);
            openPriceView2 = (TextView) itemView.findViewById(R.id.trade_open_price2);
            closePriceView2 = (TextView) itemView.findViewById(R.id.trade_close_price2);
            profitView2 = (TextView) itemView.findViewById(R.id.trade_profit2);
            profitRateView2 = (TextView) itemView.findViewById(R.id.trade_profit_rate2);
            orderIdView2 = (TextView) itemView.findViewById(R.id.trade_order_id2);
            winView2 = (TextView) itemView.findViewById(R.id.trade_win2);
            lossView2 = (TextView) itemView.findViewById(R.id.trade_loss2);
        }

        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.rl_content) {
                this.onContentClick();
            } else if (v.getId() == R.id.close_btn) {

                // Only the close button writes to the log buffer before its handler runs.
                LogBuffer.getInstance().append(StringHelper.combine("", ""), true, false);

                this.onCloseClick();
            } else if (v.getId() == R.id.modify_btn) {
                this.onModifyClick();
            } else if (v.getId() == R.id.chart_btn) {
                this.onChartClick();
            }
        }

        /**
         * 查看详情
         */
        void onContentClick() {
            // Rapid repeat taps are dropped before any position lookup.
            if (ClickGuard.isFastClick()) {
                return;
            }

            DebugLog.log(cacheKey, StringHelper.combine("", ""));

            //使用当前的position，防止定位有问题
            int position = (int) itemView.getTag();
            final CampaignDistribute order = getOrder(position);
            // The detail screen receives only an int field of the order; getOrder may return null
            // here, and the order is used without a check.
            ActivityManager.openOrderDetail(host, order.getInt(StringHelper.combine("", "")));
        }

        /**
         * 平仓
         */
        void onCloseClick() {
            if (ClickGuard.isFastClick()) {
                return;
            }

            //使用当前的position，防止定位有问题
            int position = (int) itemView.getTag();
            final CampaignDistribute order = getOrder(position);
            // Recorded before the permission check, so a failed check still moves
            // selectedPosition.
            selectedPosition = position;
            if (!checkOrderAllowed(order)) {
                return;
            }

            // The close screen receives the whole order object and the constant 2.
            ActivityManager.openCloseOrder(host, order, 2);
        }

        /**
         * 修改止损止盈
         */
        void onModifyClick() {
            if (ClickGuard.isFastClick()) {
                return;
            }

            //使用当前的position，防止定位有问题
            int position = (int) itemView.getTag();
            final CampaignDistribute order = getOrder(position);
            selectedPosition = position;
            if (!checkOrderAllowed(order)) {
                return;
            }

            // The modify screen receives the order and the same constant 2 as the close screen.
            ActivityManager.openModifyOrder(host, order, 2);
        }

        /**
         * 跳转到图表界面
         */
        void onChartClick() {
            if (ClickGuard.isFastClick()) {
                return;
            }

            int position = (int) itemView.getTag();
            // Recorded before the network check, so it changes even when the chart does not open.
            selectedPosition = position;
            final CampaignDistribute order = getOrder(position);
            if (!NetworkUtil.isAvailable()) {
                return;
            }

            // The chart opens only when IdleMonitor reports both a profile and an account;
            // otherwise IdleMonitor shows its own dialog on the host.
            if (IdleMonitor.getInstance().hasProfile && IdleMonitor.getInstance().hasAccount) {
                if (order == null) {
                    showErrorDialog(StringHelper.combine("", ""));
                    return;
                }

                // The order is fetched again through selectedPosition, which was just set to this
                // row's position, and the whole orderList is passed along with the two int fields.
                ActivityManager.openChart(host, getOrder(selectedPosition).getInt(StringHelper.combine("", "")),
                        getOrder(selectedPosition).getInt(StringHelper.combine("", "")), 2, orderList);
            } else {
                IdleMonitor.getInstance().showDialog(host);
            }
        }

    }

}
