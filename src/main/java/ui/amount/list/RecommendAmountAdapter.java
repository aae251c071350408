/*
 * Shows a list of recommended amounts with at most one selected amount string, colouring each row
 * by whether its gateway amount equals that string. Tapping a row stores its amount, redraws every
 * row and passes the row position to any item click listener. Loading new data resets the
 * selection to the first entry and calls the listener with position 0 and a null view. When locked
 * is set, the selection stays empty instead.
 */
package ui.amount.list;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.base.adapter.BaseAdapter2;
import app.base.holder.ItemViewHolder;

import expand.market.abuse.owner.BaseApplication;

import hyh.ph.bn.R;

import java.util.List;

import status.movie.measurement.slave.AmountResponse;

public class RecommendAmountAdapter extends BaseAdapter2<AmountResponse.DataBean.RecommendAmountsBean,ItemViewHolder> {

    /**
     * Gateway amount of the selected row, compared with equals. Rows that share the same amount
     * string are all highlighted. An empty string means nothing is selected.
     */
    public String selected = "";
    public Context context;
    /**
     * When true, setData leaves the selection empty and does not call the item click listener.
     */
    public boolean locked = false;

    public RecommendAmountAdapter(Context context, List<AmountResponse.DataBean.RecommendAmountsBean> data) {
        super(R.layout.germanbreath, data);
        this.context = context;
    }

    @Override
    public void convert(ItemViewHolder helper, AmountResponse.DataBean.RecommendAmountsBean item) {
        try {

            LinearLayout layout = (LinearLayout) helper.getView(R.id.cl_amount);
            TextView txtValue = (TextView) helper.getView(R.id.tv_value);
            TextView txtValue2 = (TextView) helper.getView(R.id.tv_value2);
            TextView txtDesc = (TextView) helper.getView(R.id.tv_description);

            txtValue.setText(item.getGatewayAmount());
            txtValue2.setText(item.getGatewayAmount());
            txtDesc.setVisibility(View.INVISIBLE);

            // The description is shown only when a grant amount exists; its text comes from
            // formatting that amount into a string resource.
            if (item.getGrantAmount() == null) {
                txtDesc.setVisibility(View.INVISIBLE);
            } else {
                txtDesc.setVisibility(View.VISIBLE);
                txtDesc.setText(String.format(BaseApplication.getAppString(R.string.testifystable), item.getGrantAmount()));
            }

            if (item.getGatewayAmount().equals(selected)) {
                txtValue.setTextColor(context.getResources().getColor(R.color.accompanymeaning));
                txtValue2.setTextColor(context.getResources().getColor(R.color.accompanymeaning));
                layout.setBackgroundResource(R.drawable.handjew);
            } else {
                txtValue.setTextColor(context.getResources().getColor(R.color.rainwhisper));
                txtValue2.setTextColor(context.getResources().getColor(R.color.rainwhisper));
                layout.setBackgroundResource(R.drawable.necessarilymanagement);
            }

            // Each bind sets a new listener that captures this row's item and holder; the position
            // is read when the click happens.
            layout.setOnClickListener(v -> onItemClicked(item, layout, helper, v));
        } catch (Exception e) {
        }
    }

    private void onItemClicked(AmountResponse.DataBean.RecommendAmountsBean item, LinearLayout layout, ItemViewHolder helper, View v) {
        selected = item.getGatewayAmount();
        // A full refresh is needed so the row that was selected before loses its highlight.
        notifyDataSetChanged();
        if (getItemClickListener() != null) {
            getItemClickListener().onClick(RecommendAmountAdapter.this, layout, helper.getLayoutPosition());
        }
    }

    @Override
    public void setData(List<AmountResponse.DataBean.RecommendAmountsBean> data) {
        super.setData(data);
        selected = "";

        // With data [100, 200] and not locked, the selection becomes "100" and the listener gets
        // (this, null, 0), so listeners must accept a null view.
        if (data != null && !data.isEmpty() && !locked) {
            selected = data.get(0).getGatewayAmount();

            if (getItemClickListener() != null) {
                getItemClickListener().onClick(RecommendAmountAdapter.this, null, 0);
            }
        }
    }

    public void setSelected(String amount) {
        // Skips the redraw when the amount is already selected.
        if (selected.equals(amount)) {
            return;
        }
        selected = amount;
        notifyDataSetChanged();
    }

    public String getSelected() {
        return selected;
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }
}
