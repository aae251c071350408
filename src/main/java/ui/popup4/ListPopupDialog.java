/*
 * Shows a list of campaign entries in a full-width dialog docked to the bottom of the screen, with
 * no action bar and no positive or negative buttons. init sets the content layout, the button
 * flags and the window placement. onContentInflated builds the list from the constructor's style
 * values and listener, and wires the cancel button.
 */
package ui.popup4;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.campaign.CampaignListAdapter;
import app.click.ClickGuard;
import app.device2.DeviceHelper;
import listener.ItemClickListener;
import app.trade.list5.TradeListAdapter;

import dialogs.loading.LoadingDialog;

import hyh.ph.bn.R;

public class ListPopupDialog extends LoadingDialog {
    public RecyclerView recyclerView;
    public RecyclerView.Adapter adapter;
    public int styleId;
    public int styleIndex;
    public ItemClickListener itemListener;

    public ListPopupDialog(Context context,int styleId,int styleIndex,ItemClickListener itemListener) {
        super(context);
        this.styleId = styleId;
        this.styleIndex = styleIndex;
        this.itemListener = itemListener;
    }

    @Override
    public void onContentInflated(View contentView) {
        dialogLayout.setBackgroundResource(R.drawable.whateverprayer);
        actionBar.setVisibility(View.GONE);
        recyclerView = contentView.findViewById(R.id.pop_list);
        adapter = new CampaignListAdapter(activity,recyclerView,styleId,styleIndex,itemListener);
        recyclerView.setAdapter(adapter);

        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        recyclerView.setLayoutManager(layoutManager);

        // Lists of more than 3 items are capped at 180 density-independent pixels and scroll
        // inside that space; at a density of 2 that is 360 pixels. Shorter lists keep the layout's
        // own height.
        if (adapter.getItemCount() > 3){
            ViewGroup.LayoutParams lp = recyclerView.getLayoutParams();
            lp.height = (int) (DeviceHelper.getInstance().getDensity(activity) * 180);
        }

        contentView.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ClickGuard drops repeated quick taps so that rapid presses do not each call
                // dismiss.
                if (ClickGuard.isFastClick()){
                    return;
                }
                dismiss();
            }
        });

    }

    @Override
    public void init() {
        contentLayoutRes = R.layout.scientistpriest;
        showPositive = false;
        showNegative = false;

        // Full-width window docked to the bottom of the screen
        Window window = this.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            // Zero decor padding lets MATCH_PARENT reach both screen edges. With bottom gravity, y
            // is the offset from the bottom edge, which here is 0.
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            lp.y = DeviceHelper.getInstance().dpToPx(0.0f, activity);
            window.setAttributes(lp);
        }


    }

    public void releaseAdapter(){
        // Only a TradeListAdapter has its records reset; a null adapter or an adapter of any other
        // type is left as it is.
        if (adapter != null && adapter instanceof TradeListAdapter){
            ((TradeListAdapter) adapter).records.reset();
        }
    }
}
