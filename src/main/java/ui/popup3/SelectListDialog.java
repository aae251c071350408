/*
 * Shows a bottom sheet listing the items of a FrustrationScholarship and reports a tap back to an
 * ItemClickListener. The inner Adapter reads the outer data field for its count and items, binds
 * each row's title and selected flag, and keeps the row position in the title view's tag. A row
 * click reads that tag back, passes position and item to the listener and dismisses. The
 * constructor uses list and titleView, which only bindViews assigns, right after super returns.
 */
package ui.popup3;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.click.ClickGuard;
import app.device2.DeviceHelper;
import app.text2.StringHelper;
import app.ui.bottomsheet.BottomAnimDialog;
import bean.up.grass.imply.CampaignDistribute;
import famous.coverage.secretary.instance.FrustrationScholarship;
import hyh.ph.bn.R;
import ui.listener.ItemClickListener;

public class SelectListDialog extends BottomAnimDialog {

    public String title;
    public ItemClickListener listener;
    public FrustrationScholarship data;

    public RecyclerView list;
    public TextView titleView;

    public RecyclerView.Adapter adapter;


    public SelectListDialog(Activity av, String title, FrustrationScholarship data, ItemClickListener listener) {
        super(av);
        this.data = data;
        this.title = title;
        this.listener = listener;

        // The adapter reads data, so it is built after data is stored.
        this.adapter = new Adapter(host);

        if (TextUtils.isEmpty(this.title)) {
            titleView.setVisibility(View.GONE);
        } else {
            titleView.setText(this.title);
        }


        // Over 5 rows the list height is fixed at 300 density-scaled units, for example 600 px at
        // density 2.0; the change is made before setAdapter.
        if (adapter.getItemCount() > 5) {
            ViewGroup.LayoutParams params = list.getLayoutParams();
            params.height = (int) (DeviceHelper.getInstance().getDensity(host) * 300.0F);
        }
        list.setAdapter(adapter);
    }

    @Override
    public void bindViews(View view) {
        list = (RecyclerView) view.findViewById(R.id.pop_list);

        titleView = (TextView) view.findViewById(R.id.dialog_title);

        view.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    public void setupContent() {
        layoutRes = R.layout.spendingemployment;
    }

    @Override
    public void show() {
        super.show();
    }

    public class Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        public LayoutInflater inflater;

        public Adapter(Activity av) {
            inflater = LayoutInflater.from(av);
        }

        public CampaignDistribute getItem(int position) {
            // Positions outside 0..count-1 give null rather than an index error.
            if (position < 0 || position >= data.getItemCount()) {
                return null;
            }
            return data.getItem(position);
        }

        @Override
        public int getItemCount() {
            // A null data list shows as empty.
            return (data != null) ? data.getItemCount() : 0;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ItemHolder h = (ItemHolder) holder;
            if (h.titleView != null) {
                CampaignDistribute item = getItem(position);

                // The title text and the selected flag come from two string keys of the item; the
                // position tag is what the click handler reads back.
                String title = item.getString(StringHelper.combine("", ""));
                h.titleView.setText(title);
                h.titleView.setTag(position);

                boolean selected = item.getBoolean(StringHelper.combine("", ""));
                h.itemView.setSelected(selected);

            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = inflater.inflate(R.layout.difficultyswing, parent, false);
            ItemHolder holder = new ItemHolder(itemView);
            return holder;
        }

        @Override
        public long getItemId(int position) {
            // Item ids are just positions, so they change if rows move.
            return position;
        }

        public class ItemHolder extends RecyclerView.ViewHolder {
            public TextView titleView;

            public ItemHolder(View itemView) {
                super(itemView);
                titleView = (TextView) itemView.findViewById(R.id.item_title);
                itemView.findViewById(R.id.item_layout).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onItemClick(v);
                    }
                });
            }

            public void onItemClick(View addBtn) {
                // A tap that ClickGuard.isFastClick flags is ignored, leaving the dialog open.
                if (ClickGuard.isFastClick()) {
                    return;
                }

                // With no listener the tap does nothing and the dialog stays open; otherwise the
                // dialog closes after the callback returns.
                if (listener != null) {
                    // The tag set in onBindViewHolder gives the row position, and getItem re-reads
                    // that row from data.
                    int pos = (int) titleView.getTag();
                    listener.onItemSelected(pos, getItem(pos));
                    dismiss();
                }
            }
        }
    }
}
