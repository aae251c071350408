/*
 * Binds category entries to a single-selection list in which one row is highlighted. convert
 * styles each row by comparing its position to selectedPosition and attaches a click handler. A
 * click moves the selection, redraws every row, and then forwards the event to the adapter's item
 * click listener.
 */
package app.incident;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import adapter.BaseAdapter2;

import holder.BaseViewHolder;

import hyh.ph.bn.R;

import java.util.List;

import run.container.shadow.sit.CategoryResponse;

public class IncidentAdapter extends BaseAdapter2<CategoryResponse.Data, BaseViewHolder> {


    public Context context;

    /**
     * Starts on the first row and is not adjusted here when the list contents change.
     */
    public int selectedPosition = 0;

    public IncidentAdapter(Context context, List<CategoryResponse.Data> list) {
        super(R.layout.thinkingcoal, list);
        this.context = context;
    }


    /**
     * A full refresh is needed because both the previously selected row and the newly selected row
     * change style.
     */
    private void onItemClick(BaseViewHolder helper, LinearLayout view, View v) {

        selectedPosition = helper.getLayoutPosition();

        notifyDataSetChanged();

        if (null != getOnItemClickListener()) {
            getOnItemClickListener().onItemClick(IncidentAdapter.this, view, helper.getLayoutPosition());
        }
    }


    @Override
    public void convert(BaseViewHolder helper, CategoryResponse.Data item) {
        // Any exception while binding is swallowed, so the row keeps whatever was set before the
        // failure.
        try {

            LinearLayout ll = (LinearLayout) helper.getView(R.id.ll_main);

            TextView tv = (TextView) helper.getView(R.id.tv_title);

            tv.setText(item.getTitle());

            if (helper.getLayoutPosition() == selectedPosition) {

                tv.setTextColor(context.getResources().getColor(R.color.framenut));
                ll.setBackgroundResource(R.drawable.fewerweapon);

            } else {

                tv.setTextColor(context.getResources().getColor(R.color.providevehicle));
                ll.setBackgroundResource(R.drawable.demonstratejob);

            }

            // The listener is replaced on every bind, so it always refers to the holder being
            // bound.
            ll.setOnClickListener(v -> onItemClick(helper, ll, v));


        } catch (Exception e) {

        }

    }


}
