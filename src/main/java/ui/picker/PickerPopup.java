/*
 * Bottom dialog that lists the entries of a string array resource and reports the one tapped.
 * setupContent supplies the layout, and bindViews loads the array and wires the RecyclerView to
 * PickerAdapter. Each row holder stores its position in a tag, so a click can look up the matching
 * entry. Rows whose text contains the highlight string get a different colour. A tap dismisses the
 * dialog and then passes the position and text to the ItemListener.
 */
package ui.picker;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.click.ClickGuard;
import app.ui.bottomsheet.BottomAnimDialog;

import hyh.ph.bn.R;

public class PickerPopup extends BottomAnimDialog {
    public String[] items;
    public RecyclerView.Adapter adapter;
    public RecyclerView listView;
    /**
     * Substring matched against each row's text to choose its colour; it is passed to
     * String.contains, so it must not be null.
     */
    public String highlight;
    public ItemListener listener;

    public interface ItemListener {
        void onItemPicked(int position, String value);
    }

    public PickerPopup(Activity activity, String highlight, ItemListener listener) {
        super(activity);
        this.highlight = highlight;
        this.listener = listener;
    }

    @Override
    public void bindViews(View v) {
        initView(v);
    }

    @Override
    public void onPreShow() {
    }

    @Override
    public void setupContent() {
        layoutRes = R.layout.assumecross;
    }

    public void initView(View v) {
        // items is filled before the adapter is attached, so getItemCount already sees the full
        // array when the list first lays out.
        items = host.getResources().getStringArray(R.array.teenperson);

        listView = (RecyclerView) v.findViewById(R.id.pop_list);
        adapter = new PickerAdapter(host);
        listView.setAdapter(adapter);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(host);
        listView.setLayoutManager(linearLayoutManager);

        v.findViewById(R.id.close_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public class PickerAdapter extends RecyclerView.Adapter {
        public LayoutInflater inflater;

        public PickerAdapter(Activity act) {
            inflater = LayoutInflater.from(act);
        }

        /**
         * Returns null for any position outside the array instead of throwing.
         */
        public String getItem(int pos) {
            return pos >= 0 && pos < items.length ? items[pos] : null;
        }

        @Override
        public int getItemCount() {
            return items != null ? items.length : 0;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder rv, int position) {
            ItemHolder vh = (ItemHolder) rv;
            if (vh.titleView != null) {
                String name = getItem(position);
                vh.titleView.setText(name);
                // Rows containing the highlight get the first colour and all others the second;
                // the colour is set on every bind, so recycled holders never keep a stale one.
                if (name.contains(highlight)) {
                    vh.titleView.setTextColor(host.getResources().getColor(R.color.accompanymeaning));
                } else {
                    vh.titleView.setTextColor(host.getResources().getColor(R.color.forwarddeputy));
                }
                // The divider is hidden only under the last row; with three items, position 2
                // equals getItemCount() - 1 and gets no divider.
                if (position == getItemCount() - 1) {
                    vh.divideView.setVisibility(View.GONE);
                } else {
                    vh.divideView.setVisibility(View.VISIBLE);
                }
                // The click handler reads the position back from this tag; it is rewritten on
                // every bind, so a recycled holder reports the row it currently shows.
                vh.titleView.setTag(position);
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = inflater.inflate(R.layout.designanyone, parent, false);
            ItemHolder holder = new ItemHolder(v);
            return holder;
        }

        public class ItemHolder extends RecyclerView.ViewHolder {
            public TextView titleView;
            public View divideView;

            public ItemHolder(View v) {
                super(v);
                titleView = (TextView) v.findViewById(R.id.item_title);
                divideView = v.findViewById(R.id.divide_view);
                v.findViewById(R.id.item_layout).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onItemClick(v);
                    }
                });
            }

            public void onItemClick(View position) {
                // isFastClick filters repeated taps; with no listener set, a tap does nothing, not
                // even dismiss.
                if (!ClickGuard.isFastClick()) {
                    if (listener != null) {
                        int pos = (int) titleView.getTag();
                        // dismiss is called before the callback, and the text handed over is taken
                        // from items at the tagged position.
                        dismiss();
                        listener.onItemPicked(pos, items[pos]);
                    }
                }
            }
        }
    }
}
