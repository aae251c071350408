/*
 * Shows a bottom sheet with a vertical list of campaigns taken from a FrustrationScholarship
 * collection and passes the tapped campaign to a listener. bindViews looks up the close icon, list
 * and title views, hides the close icon and sets the title. onCreate then makes the dialog
 * cancellable and calls setupList, which builds an OptionListAdapter over the collection's items
 * with the given limit. onCreate uses titleView and recyclerView, which only bindViews assigns, so
 * bindViews must have run before onCreate reaches those lines.
 */
package app.campaign3;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import adapter.BaseAdapter2;
import app.dialogue.ui.OptionListAdapter;
import app.ui.bottomsheet.BottomAnimDialog;

import bean.up.grass.imply.CampaignDistribute;

import famous.coverage.secretary.instance.FrustrationScholarship;

import hyh.ph.bn.R;

public class CampaignDialog extends BottomAnimDialog {

    public RecyclerView recyclerView;
    public Context context;
    public ImageView closeIcon;
    public OptionListAdapter adapter;
    public FrustrationScholarship campaigns;
    public String title;
    public TextView titleView;
    /**
     * Passed unchanged to OptionListAdapter as its third argument; this class never reads it
     * otherwise.
     */
    public int limit;
    public interface OnCampaignSelectedListener {
        void onCampaignSelected(CampaignDistribute campaign);
    }
    public CampaignDialog(Context context, String title, FrustrationScholarship campaigns, int limit, CampaignDialog.OnCampaignSelectedListener listener) {
        super(context);
        this.context = context;
        this.campaigns = campaigns;
        this.listener = listener;
        this.title = title;
        this.limit = limit;
    }

    /**
     * Called without a null check whenever a row with a non-negative position is tapped, so it
     * must be set before the list is used.
     */
    public CampaignDialog.OnCampaignSelectedListener listener;

    @Override
    public void bindViews(View view) {
        closeIcon = view.findViewById(R.id.iv_close);
        recyclerView = view.findViewById(R.id.rv_bank);
        titleView = view.findViewById(R.id.tv_title);
        titleView.setText(title);
        // With the close icon hidden, the dialog closes by back press, outside touch (see
        // onCreate) or picking an item.
        closeIcon.setVisibility(View.GONE);
    }

    public final void setupList() {
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        adapter = new OptionListAdapter(context, campaigns.getItems(),limit);
        adapter.setOnItemClickListener(new BaseAdapter2.ItemClickListener() {
            @Override
            public void onItemClick(BaseAdapter2 adapter, View view, int pos) {
                // The dialog is dismissed before the callback runs, so the listener can open other
                // UI without this sheet on top; a negative position (for example -1) only closes
                // the sheet.
                dismiss();
                if (pos >= 0) {
                    listener.onCampaignSelected(campaigns.getItem(pos));
                }
            }
        });
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        // The title is set again here as well as in bindViews, so titleView shows the latest title
        // field.
        titleView.setText(title);
        setupList();
    }

    @Override
    public void setupContent() {
        layoutRes = R.layout.includenetwork;
    }
    @Override
    public void dismiss() {
        super.dismiss();
    }
}
