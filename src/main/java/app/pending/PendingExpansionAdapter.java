/*
 * Shows a list of integer amounts as selectable boxes, highlights the one at selectedPosition and
 * reports taps to the listener held by BaseAdapter2. bindItem sets each row's text, spacing and
 * colours from the shared selectedPosition. A tap or a call to setSelectedPosition changes that
 * value and redraws every row.
 */
package app.pending;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.device2.DeviceHelper;
import app.text2.StringHelper;

import adapter.BaseAdapter2;

import holder.ItemViewHolder;

import hyh.ph.bn.R;

import java.util.List;

public class PendingExpansionAdapter extends BaseAdapter2<Integer, ItemViewHolder> {
    public Context context;

    /**
     * -1 selects nothing, because bindItem compares it with layout positions, which start at 0.
     */
    public int selectedPosition = -1;


    public PendingExpansionAdapter(Context context, List<Integer> data) {
        super(R.layout.expansionspending, data);
        this.context = context;
    }

    @SuppressLint("")
    @Override
    public void bindItem(final ItemViewHolder helper, Integer item) {
        try {

            ConstraintLayout ll = (ConstraintLayout) helper.getView(R.id.cl_amount);
            TextView tv = (TextView) helper.getView(R.id.tv_value);

            tv.setText(item + StringHelper.combine("", ""));

            ViewGroup.MarginLayoutParams margin = (ViewGroup.MarginLayoutParams) ll.getLayoutParams();
            // The 14 is scaled by screen density, so a density of 3.0 gives 42 pixels. Only rows
            // after the first get this left margin.
            int a = (int) (DeviceHelper.getInstance().getDensity(context) * 14.0F);
            if (helper.getLayoutPosition() != 0) {
                margin.setMargins(a, 0, 0, 0);
            }


            if (helper.getLayoutPosition() == selectedPosition) {
                tv.setTextColor(context.getResources().getColor(R.color.accompanymeaning));
                ll.setBackgroundResource(R.drawable.threatentheater);
            } else {
                tv.setTextColor(context.getResources().getColor(R.color.collectdaily));
                ll.setBackgroundResource(R.drawable.oksurprised);
            }

            ll.setOnClickListener(v -> onItemClicked(helper, ll, v));
        } catch (Exception ignored) {
        }

    }

    private void onItemClicked(ItemViewHolder helper, ConstraintLayout constraintLayout, View v) {
        // notifyDataSetChanged only schedules the rebind, so the rows redraw with the selection
        // set on the next line, and the old highlight is cleared.
        notifyDataSetChanged();
        selectedPosition = helper.getLayoutPosition();
        if (getOnItemClickListener() != null) {
            getOnItemClickListener().onItemClick(this, constraintLayout, helper.getLayoutPosition());
        }
    }

    /**
     * Sets the highlight without a tap; the full refresh redraws both the previously selected row
     * and the new one.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }
}
