/*
 * Shows a popup list of strings below an anchor view, marking one index as selected and reporting
 * a tapped index. The constructor stores its arguments before calling showPopup, so setPopupView,
 * which reads activity2, sees them if invoked there. setPopupView attaches an OptionAdapter to the
 * inherited recycler; the adapter binds each string, tags its label with the row position and
 * marks the selected row. A tap reads that tag, hides the popup, rebinds the selection and passes
 * the index to itemListener; recycler, popupWindow, itemListener and the show and dismiss helpers
 * come from PopupHelper.
 */
package popup2;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import famous.coverage.testing.speaker.OptionTextView;

import hyh.ph.bn.R;

import listener.ItemClickListener;
import no.ClickGuard;
import popup.PopupHelper;

public class SelectPopup extends PopupHelper {

    public Activity activity2;

    /**
     * May be null; the adapter then reports zero rows.
     */
    public String[] items;

    public String title;

    /**
     * Row drawn as selected; changed by OptionAdapter.setSelectedIndex.
     */
    public int selectedIndex;

    public RecyclerView.Adapter adapter;

    public SelectPopup(Activity activity, View anchorView, String title, int selectedIndex, String[] items, ItemClickListener listener) {
        this.title = title;
        this.selectedIndex = selectedIndex;
        this.activity2 = activity;
        this.items = items;
        // The popup is sized to wrap its content.
        showPopup(activity, anchorView, R.layout.economistproportion, listener, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void setPopupView(final View layout) {
        LinearLayout popLayout = (LinearLayout) layout.findViewById(R.id.list_layout);

        // 选项
        recycler = (RecyclerView) layout.findViewById(R.id.pop_list);
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity2);
        recycler.setLayoutManager(layoutManager);
        adapter = new OptionAdapter(activity2);
        recycler.setAdapter((RecyclerView.Adapter) adapter);
    }

    public void show(View anchorView) {
        // Does nothing when already showing, and returns silently on an empty list, a finishing
        // activity or a null anchor.
        if (!isPopupShowing()) {
            if (adapter.getItemCount() < 1) {
                return;
            }

            if (activity2.isFinishing())
                return;
            if (anchorView == null)
                return;
            int[] location = new int[2];
            anchorView.getLocationOnScreen(location);

            // Drops below the anchor with zero offset.
            popupWindow.showAsDropDown(anchorView, 0, 0, Gravity.BOTTOM);

        }
    }

    /*********************************************
     * 选项适配器
     * 
     *********************************************/
    public class OptionAdapter extends RecyclerView.Adapter {
        public LayoutInflater inflater;

        public OptionAdapter(Activity mContext) {
            inflater = LayoutInflater.from(mContext);
        }

        @Override
        public int getItemCount() {
            if (items != null) {
                return items.length;
            }
            return 0;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            OptionViewHolder optionHolder = (OptionViewHolder) holder;
            if (optionHolder.label != null) {
                String optionText = getItem(position);
                optionHolder.label.setText(optionText);
                // The position tag is what onClick reads to learn which row was tapped.
                optionHolder.label.setTag(position);

                if (selectedIndex == position) {// 选择当前项
                    optionHolder.label.setSelected(true);
                } else {
                    optionHolder.label.setSelected(false);
                }
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View inflaterView = inflater.inflate(R.layout.onlyleading, parent, false);
            return new OptionViewHolder(inflaterView);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        public String getItem(int position) {
            // Out-of-range positions give null instead of throwing.
            if (position >= 0 && position < items.length) {
                return items[position];
            }
            return null;
        }

        /**
         * Writes the outer field and rebinds every row so only the new index shows selected.
         */
        public void setSelectedIndex(int selectedIndex) {
            SelectPopup.this.selectedIndex = selectedIndex;
            this.notifyDataSetChanged();
        }

        /*********************************************
         * 选项视图持有者
         * 
         *********************************************/
        public class OptionViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

            public OptionTextView label;

            public OptionViewHolder(View v) {
                super(v);
                label = (OptionTextView) v.findViewById(R.id.item_select_type);
                // Only the label listens, so taps elsewhere in the row do nothing.
                label.setOnClickListener(this);
            }

            @Override
            public void onClick(View v) { // 点击条目
                // Taps that ClickGuard reports as too fast are ignored.
                if (ClickGuard.isFastClick())
                    return;
                // Without an itemListener a tap does nothing and the popup stays open.
                if (itemListener != null) {
                    int position = (Integer) v.getTag();
                    // The callback runs last, after the selection is updated, so the listener sees
                    // the new selectedIndex.
                    dismissPopup();
                    popupWindow.setFocusable(false);
                    popupWindow.update();
                    ((OptionAdapter) adapter).setSelectedIndex(position);
                    itemListener.onItemClick(position, null);
                }
            }
        }
    }
}
