/*
 * Feeds a RecyclerView with trade records, each drawn in a TradeViewHolder inflated from one row
 * layout. All mutators share the items list. setItems replaces its contents, addNewItems appends
 * records whose deal id is not yet present, and insertLatest prepends only the first incoming
 * record, and only when its deal id differs from the current head. Each mutator creates the list
 * when it is null before changing it, and notifies the adapter of the change.
 */
package app.trades;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.filter.dates.DateUtils;
import app.order.OrderManager;
import app.text2.StringHelper;
import app.theme.TrendTheme;

import bean.up.grass.imply.CampaignDistribute;

import expand.market.abuse.owner.QuiteRepresent;

import hyh.ph.bn.R;

import java.util.ArrayList;
import java.util.List;

import status.nor.legal.hot.ImplyCorporation;

/**
 * description: 最新交易列表适配器
 */
public class TradeListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Context context;
    /**
     * May be null until a mutator runs, and getItemCount and getItem treat null as empty. Mutators
     * change this same list object, so a list passed to the constructor is modified in place.
     */
    public List<ImplyCorporation.DataBeanX.DataBean> items;
    public String emptyText = StringHelper.combine("", "");

    public TradeListAdapter(Context context, List<ImplyCorporation.DataBeanX.DataBean> items) {
        this.context = context;
        this.items = items;
    }

    /**
     * 在尾部追加尚未存在的新数据
     * @param list
     */
    public void addNewItems(List<ImplyCorporation.DataBeanX.DataBean> list) {
        if (items == null) {
            items = new ArrayList<>();
        }
        // Only ids already in items are checked, so two incoming records that share a new id are
        // both appended. For example, with items ids [1,2] and list ids [2,3], orderList is [1,2],
        // realList is [3], and items becomes [1,2,3].
        List<String> orderList = new ArrayList<>();
        for (ImplyCorporation.DataBeanX.DataBean item : items) {
            orderList.add(item.getDealId());
        }
        List<ImplyCorporation.DataBeanX.DataBean> realList = new ArrayList<>();
        for (ImplyCorporation.DataBeanX.DataBean item : list) {
            if (!orderList.contains(item.getDealId())){
                realList.add(item);
            }
        }
        items.addAll(realList);
        notifyDataSetChanged();
    }

    /**
     * Returns null instead of throwing for a null list or an out-of-range position, for example
     * position 3 in a list of size 3. onBindViewHolder relies on this and skips such rows.
     */
    public ImplyCorporation.DataBeanX.DataBean getItem(int position) {
        if (items != null && position >= 0
                && items.size() > position)
            return items.get(position);
        else
            return null;
    }

    public void setItems(List<ImplyCorporation.DataBeanX.DataBean> list) {
        if (items == null) {
            items = new ArrayList<>();
        }
        // Clears and refills the existing list object rather than replacing the reference.
        items.clear();
        items.addAll(list);
        this.notifyDataSetChanged();
    }

    /**
     * 从头部插入新数据
     * @param list
     */
    public void insertLatest(List<ImplyCorporation.DataBeanX.DataBean> list) {
        // A null or empty batch returns early and changes nothing, not even creating the list.
        if (list == null || list.size() == 0) return;
        if (items == null) {
            items = new ArrayList<>();
        } else if (items.size() > 200) {  //控制item总数不能太大
            // Once more than 200 rows are held, for example 201, the whole list is emptied rather
            // than trimmed. The branch below then takes the entire batch as the new content.
            items.clear();
        }
        if (items.size() == 0) {
            items.addAll(list);
            this.notifyDataSetChanged();
            return;
        } else {
            // Only the first record of the batch is considered, and the rest is dropped. With head
            // id 5 and batch ids [7,6], only 7 is inserted, and notifyItemInserted(0) signals that
            // single new row.
            ImplyCorporation.DataBeanX.DataBean dataBean = list.get(0);
            //如果最新数据不等于老数据中的最新一条，则插入到列表头部
            if (!dataBean.getDealId().equals(items.get(0).getDealId())) {
                items.add(0, dataBean);
                notifyItemInserted(0);
            }
        }
    }


    @SuppressLint("DefaultLocale")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Any exception during binding is caught and dropped. Fields set before it keep their new
        // text, and later fields keep whatever the recycled holder showed.
        try {
            TradeViewHolder viewHolder = (TradeViewHolder) holder;
            final ImplyCorporation.DataBeanX.DataBean item = getItem(position);
            if (item == null) return;
            //用户
            viewHolder.userView.setText(QuiteRepresent.getAppString(R.string.entranceearn) + item.getMobilePhone());
            //时间
            viewHolder.dateView.setText(DateUtils.formatTimestampString("" + item.getTradeTime(),null));
            //商品名称
            CampaignDistribute product = OrderManager.getInstance().findFirstByValue(item.getDisplayName());
            // Uses the name of the CampaignDistribute that OrderManager matches to the display
            // name, and falls back to the raw display name when nothing matches.
            if(product!=null){
                viewHolder.productNameView.setText(product.getName(StringHelper.combine("", "")));
            }else{
                viewHolder.productNameView.setText(item.getDisplayName());
            }
            //买涨、买跌
            if (item.getOpenDirection().equals(StringHelper.combine("", ""))) {
                // A direction equal to the combined string gets trend code 1 and one label. Any
                // other direction gets -1 and the other label.
                TrendTheme.getInstance().setBackgroundIcon(viewHolder.typeIconView, 1);
                viewHolder.typeIconView.setText(QuiteRepresent.getAppString(R.string.menuinstead));
            } else {
                TrendTheme.getInstance().setBackgroundIcon(viewHolder.typeIconView,-1);
                viewHolder.typeIconView.setText(QuiteRepresent.getAppString(R.string.biologicalboom));
            }
            //盈亏文本
            viewHolder.profitView.setText(item.getProfit() + QuiteRepresent.getAppString(R.string.bandamerican));
            // Profit text always gets trend color code 1, regardless of the profit value.
            TrendTheme.getInstance().setTrendTextColor(viewHolder.profitView, 1);
            //买入金额
            viewHolder.valueView.setText(item.getTradeVolume() + QuiteRepresent.getAppString(R.string.fewersupport));
            //开仓价格
            viewHolder.openValueView.setText(item.getOpenPrice());
            //平仓价格
            viewHolder.closeValueView.setText(item.getTradePrice());
        } catch (Exception e) {}
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses the same layout and holder type, and viewType is ignored, which keeps the
        // cast in onBindViewHolder valid.
        return new TradeViewHolder(LayoutInflater.from(context).inflate(R.layout.curioustreat, parent, false));
    }

    /**
     * Looks up each row's TextViews once when the holder is created, so binding only sets text.
     */
    public class TradeViewHolder extends RecyclerView.ViewHolder {
        public TextView userView; //用户
        public TextView dateView; //时间
        public TextView typeIconView; //看涨看跌的类型
        public TextView productNameView; //产品名称
        public TextView profitView; //盈亏值
        public TextView valueView; //买涨跌的交易额
        public TextView closeValueView; //平仓时的值
        public TextView openValueView; //开仓时的值

        public TradeViewHolder(View view) {
            super(view);
            userView = view.findViewById(R.id.tv_user);
            dateView = view.findViewById(R.id.tv_date);
            typeIconView = view.findViewById(R.id.tv_type_icon);
            productNameView = view.findViewById(R.id.tv_product_name);
            profitView = view.findViewById(R.id.tv_profit_value);
            valueView = view.findViewById(R.id.tv_value);
            closeValueView = view.findViewById(R.id.tv_close_value);
            openValueView = view.findViewById(R.id.tv_open_value);
        }
    }
}
