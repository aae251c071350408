/*
 * Binds each CampaignDistribute item to a bagdesert row, sets the row title and, for viewType 2, a
 * text color chosen by one of the item's boolean fields. A tap on the row goes to the adapter's
 * item click listener with the holder's layout position.
 */
package app.dialogue.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import bean.up.grass.imply.CampaignDistribute;

import adapter.BaseAdapter2;

import app.text2.StringHelper;

import holder.BaseViewHolder;

import hyh.ph.bn.R;

import java.util.List;

public class OptionListAdapter extends BaseAdapter2<CampaignDistribute, BaseViewHolder> {

    public Context context;
    public int viewType;
    public OptionListAdapter(Context context, List<CampaignDistribute> mList, int viewType) {
        super(R.layout.bagdesert, mList);
        this.context = context;
        this.viewType = viewType;
    }

    @SuppressLint("StringFormatMatches")
    @Override
    public void convert(BaseViewHolder helper, CampaignDistribute item) {
        // An exception from any step ends binding for this row without reaching the caller.
        try {
            TextView tvTitle = helper.getView(R.id.tv_title);
            View view = helper.getView(R.id.cl_main);
            // A viewType other than 1 or 2 sets no title, so the row keeps the text of whatever
            // item it showed before.
            if (viewType == 1)
            {
                tvTitle.setText(item.getString(StringHelper.combine("", "")));
            }
            else if (viewType == 2)
            {
                tvTitle.setText(item.getString(StringHelper.combine("", "")));
                boolean getData = item.getBoolean(StringHelper.combine("", ""));
                if (getData)
                {
                    tvTitle.setTextColor(context.getResources().getColor(R.color.spokesmannational));
                }
                else
                {
                    tvTitle.setTextColor(context.getResources().getColor(R.color.collectdaily));
                }
            }
            // The listener is set again on every bind so recycled rows stay clickable, and the
            // position is read when the click happens rather than at bind time.
            view.setOnClickListener(v -> onItemClick(view, helper, v));
        } catch (Exception e) {
        }
    }

    /**
     * Passes the click on to the listener set on this adapter.
     */
    private void onItemClick(View view, BaseViewHolder helper, View v) {
        // With no listener set, the click is dropped.
        if (getItemClickListener() != null) {
            getItemClickListener().onItemClick(this, view, helper.getLayoutPosition());
        }
    }
}
