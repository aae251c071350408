/*
 * Feeds a RecyclerView with trade record rows. The list given to the constructor is kept by
 * reference, and appendItems and replaceItems change it in place and then redraw the whole list.
 * onBindViewHolder maps each record onto the TextViews that ItemHolder looks up once per inflated
 * row. Trade types 1 and 10 show the record's own name, types 2 through 9 each show a fixed string
 * resource, and any other type leaves the type text as the recycled row had it.
 */
package record;

import trade.record.TradeRecordResponse;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.base.common.GTConfig;

import app.res.AppResources;

import hyh.ph.bn.R;

import java.util.ArrayList;
import java.util.List;

import app.text2.StringHelper;

import timeformat.DateConverter;

public class RecordAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Context context;
    public String ad= StringHelper.combine("","");
    public int parentPage=0;
    /**
     * Backing list. It may be null until appendItems or replaceItems creates one, and getItem and
     * getItemCount both treat null as empty.
     */
    public List<TradeRecordResponse.DataBeanX.DataBean> items;
    public RecordAdapter(Context context,List<TradeRecordResponse.DataBeanX.DataBean> items){
        this.context=context;
        this.items=items;
    }

    /**
     * Adds after the existing rows, then calls notifyDataSetChanged, which rebinds every visible
     * row rather than only the new range. If the list came from the constructor, the caller's list
     * grows too.
     */
    public void appendItems(List<TradeRecordResponse.DataBeanX.DataBean> result){
       if(items==null)
           items=new ArrayList<>();
       items.addAll(result);
       notifyDataSetChanged();
    }

    /**
     * Returns null instead of throwing for a null list or a position outside 0..size-1. For
     * example, position 5 with 5 items gives null.
     */
    public TradeRecordResponse.DataBeanX.DataBean getItem(int position){
        if(items==null||position<0||items.size()<=position)
        return null;
        return items.get(position);
    }
    /**
     * Clears the same list object before refilling it, so the list ends up holding exactly the
     * contents of result, and a list the constructor received is emptied as well.
     */
    public  void replaceItems(List<TradeRecordResponse.DataBeanX.DataBean> result){
        if(items==null)
            items=new ArrayList<>();
        items.clear();
        items.addAll(result);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing attachToRoot false lets RecyclerView attach the row itself while the layout
        // params still come from parent.
        return new ItemHolder(LayoutInflater.from(context).inflate(R.layout.accessbehavior, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        try {
            // The cast holds because onCreateViewHolder creates only ItemHolder instances.
            ItemHolder holder1 = (ItemHolder) holder;
            TradeRecordResponse.DataBeanX.DataBean bean = getItem(position);
            if (bean == null) {
                return;
            }
            // Types 1 and 10 carry their own name. Concatenating "" turns a null name into the
            // text "null" instead of throwing.
            if (bean.getTradeType() == 1|| bean.getTradeType() == 10) {
                holder1.typeView.setText(bean.getTradeName() + "");
            } else if (bean.getTradeType() == 2) {
                holder1.typeView.setText(AppResources.getAppString(R.string.appeardamage)+"");
            } else if (bean.getTradeType() == 3) {
                holder1.typeView.setText(AppResources.getAppString(R.string.exactlytechnical)+"");
            } else if (bean.getTradeType() == 4) {
                holder1.typeView.setText(AppResources.getAppString(R.string.lotstime) +"");
            } else if (bean.getTradeType() == 5) {
                holder1.typeView.setText(AppResources.getAppString(R.string.televisionregional)+"");
            } else if (bean.getTradeType() == 6) {
                holder1.typeView.setText(AppResources.getAppString(R.string.drugpublic)+"");
            } else if (bean.getTradeType() == 7) {
                holder1.typeView.setText(AppResources.getAppString(R.string.narrowchair)+"");
            } else if (bean.getTradeType() == 8) {
                holder1.typeView.setText(AppResources.getAppString(R.string.washvideo) +"");
            } else if (bean.getTradeType() == 9) {
                holder1.typeView.setText(AppResources.getAppString(R.string.fiberwide)+"");
            }
            // If these getters return numbers, concatenating forces the CharSequence overload of
            // setText rather than the one that takes a resource id.
            holder1.pricePreView.setText(bean.getPricePre() + "");
            holder1.shouzhiView.setText(bean.getShouzhi() + "");
            holder1.priceView.setText(bean.getTradePrice() + "");
            // The time is set only when present, so a record with no time keeps whatever text the
            // recycled row showed.
            if (!TextUtils.isEmpty(bean.getTradeTime())) {
                holder1.tradeTimeView.setText(DateConverter.reformatDate(bean.getTradeTime()).replace(StringHelper.combine("",""), StringHelper.combine("","")));
            }
        }catch (Exception e){

        }
    }

    @Override
    public int getItemCount() {
        return items==null?0:items.size();
    }

    /**
     * Caches the row's TextViews once per inflated view, so binding needs no findViewById lookups.
     */
    public class ItemHolder extends RecyclerView.ViewHolder {
        public TextView typeView;
        public TextView productIdView;
        public TextView tradeTimeView;
        public TextView pricePreView;
        public TextView shouzhiView;
        public TextView priceView;
        public ItemHolder(View item) {
            super(item);
            typeView=item.findViewById(R.id.tvItemType);
            productIdView=item.findViewById(R.id.tvItemProductId);
            tradeTimeView=item.findViewById(R.id.tvItemTradeTime);
            pricePreView=item.findViewById(R.id.tvItemTradePricePre);
            shouzhiView=item.findViewById(R.id.tvItemShouzhi);
            priceView=item.findViewById(R.id.tvItemTradePriceed);
            // The shared digit typeface is applied only when GTConfig provides one; otherwise the
            // layout's own font stays.
            if( GTConfig.instance().digitTypeface !=null){
                pricePreView.setTypeface(GTConfig.instance().digitTypeface);
                shouzhiView.setTypeface(GTConfig.instance().digitTypeface);
                priceView.setTypeface(GTConfig.instance().digitTypeface);
                productIdView.setTypeface(GTConfig.instance().digitTypeface);
            }
        }
    }

}
