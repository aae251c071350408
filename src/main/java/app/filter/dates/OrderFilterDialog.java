/*
 * A bottom-sheet dialog for filtering orders, either by a typed ID or by one option picked from a
 * four-column grid. setupContent supplies the context and layout, and bindViews fills the option
 * list and wires the views. Reset and confirm both pass through onClick. The dialog field
 * selectedIndex is shared with the inner adapter, which reads it to check one box and writes it
 * when a box is tapped. On confirm, the typed text wins over the selected option, and the chosen
 * value goes to the listener set through setListener.
 */
package app.filter.dates;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import expand.market.abuse.owner.QuiteRepresent;

import hyh.ph.bn.R;

import java.util.List;

import app.mask.StringBuckets;
import app.ui.bottomsheet.BottomAnimDialog;
import app.search.BaseActivity;
import app.input.ClearButtonBinder;
import app.decoration.SpacingDecoration;
import app.device2.DeviceHelper;
import app.network.NetworkUtil;
import app.guard.ClickGuard;

public class OrderFilterDialog extends BottomAnimDialog implements View.OnClickListener {

    public Context context;
    public EditText searchInput;
    public TextView nameText;
    public OnFilterConfirmListener listener;
    public StringBuckets optionBuilder;
    /**
     * -1 means nothing is selected. Otherwise it is the adapter position of the one checked
     * option.
     */
    public int selectedIndex = -1;
    public OptionAdapter adapter;

    public OrderFilterDialog(Context context) {
        super(context);
    }

    @Override
    public void setupContent() {
        // bindViews uses this context for the spacing, layout manager and adapter, so it depends
        // on the assignment here.
        this.context = this.host;
        this.layoutRes = R.layout.involvedsatisfy;
    }

    @Override
    public void bindViews(View root) {
        // Options must be built before the adapter is created below; otherwise the adapter
        // receives a null list and shows no items.
        buildOptions();
        this.searchInput = root.findViewById(R.id.et_search_orderid);
        nameText = root.findViewById(R.id.tvName);
        nameText.setText(QuiteRepresent.getAppString(R.string.guychase));
        ClearButtonBinder.bind(searchInput, R.id.et_search_orderid_clean);
        RecyclerView recyclerView = root.findViewById(R.id.rcv_type);
        recyclerView.addItemDecoration(new SpacingDecoration(DeviceHelper.getInstance().dpToPx(10.0F, context)));
        recyclerView.setLayoutManager(new GridLayoutManager(context, 4));
        adapter = new OptionAdapter(context, optionBuilder == null ? null : optionBuilder.tags);
        recyclerView.setAdapter(adapter);
        root.findViewById(R.id.tv_reset).setOnClickListener(this);
        root.findViewById(R.id.tv_confirm).setOnClickListener(this);
    }

    /**
     * Each call creates a fresh list, so calling it again does not add the eleven options twice.
     */
    public final void buildOptions() {
        optionBuilder = new StringBuckets();
        optionBuilder.addTag(QuiteRepresent.getAppString(R.string.shitcommander));
        optionBuilder.addTag(QuiteRepresent.getAppString(R.string.discriminationhistorian));
        optionBuilder.addTag(QuiteRepresent.getAppString(R.string.appeardamage));
        optionBuilder.addTag(QuiteRepresent.getAppString(R.string.exactlytechnical));
        optionBuilder.addTag(QuiteRepresent.getAppString(R.string.lotstime));
        optionBuilder.addTag(QuiteRepresent.getAppString(R.string.televisionregional));
        optionBuilder.addTag(QuiteRepresent.getAppString(R.string.drugpublic));
        optionBuilder.addTag(QuiteRepresent.getAppString(R.string.narrowchair));
        optionBuilder.addTag(QuiteRepresent.getAppString(R.string.washvideo));
        optionBuilder.addTag(QuiteRepresent.getAppString(R.string.fiberwide));
        optionBuilder.addTag(QuiteRepresent.getAppString(R.string.confrontmembership));
    }

    public final void resetSelection() {
        this.selectedIndex = -1;
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        // The network check runs before the rapid-click guard, so a tap made while offline only
        // shows the toast. The toast code assumes the context is a BaseActivity.
        if (!NetworkUtil.isNetworkAvailable()) {
            ((BaseActivity) context).showToastPopWindow(QuiteRepresent.getAppString(R.string.avoidalter));
            return;
        }
        if (ClickGuard.isRapidClick()) {
            return;
        }
        int id = v.getId();
        if (id == R.id.tv_reset) {
            searchInput.setText("");
            resetSelection();
        } else if (id == R.id.tv_confirm) {
            // Non-blank search text is sent trimmed as the ID with an empty option, and the grid
            // selection is ignored and cleared.
            if (!searchInput.getText().toString().trim().equals("")) {
                listener.onConfirm(searchInput.getText().toString().trim(), "");
                resetSelection();
                dismiss();
            } else {
                String selected = "";
                // Position 0 is treated like no selection and sends an empty string. Any other
                // position is sent as its number, for example 3 becomes "3". In this branch the
                // selection is kept after dismissing.
                if (this.selectedIndex != -1 && this.selectedIndex != 0)
                    selected = "" + this.selectedIndex;
                // listener is called without a null check, so setListener has to be called before
                // the user can tap confirm.
                listener.onConfirm("", selected);
                dismiss();
            }
        }
    }

    public class OptionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        public Context context;
        public List<String> items;

        public OptionAdapter(Context context, List<String> datas) {
            this.context = context;
            this.items = datas;
        }

        public class OptionViewHolder extends RecyclerView.ViewHolder {
            public CheckBox checkBox;

            public OptionViewHolder(View view) {
                super(view);
                checkBox = view.findViewById(R.id.rb_country);
            }
        }

        public final String getItem(int position) {
            // Returns null for any out-of-range position or a null list, so a checkbox at that
            // position is bound with null text.
            if (items == null || position < 0 || position >= items.size()) {
                return null;
            }
            return items.get(position);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new OptionViewHolder(LayoutInflater.from(context).inflate(R.layout.votemoral, parent, false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            String model = getItem(position);
            final OptionViewHolder viewHolder = (OptionViewHolder) holder;
            viewHolder.checkBox.setText(model);
            // The checked state follows the dialog's selectedIndex, so a reused view holder never
            // keeps a stale check.
            if (selectedIndex == position) {
                viewHolder.checkBox.setChecked(true);
            } else {
                viewHolder.checkBox.setChecked(false);
            }
            viewHolder.checkBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the checked option clears the selection. Only that box changes, so
                    // no full refresh is needed.
                    if (selectedIndex == position) {
                        selectedIndex = -1;
                        viewHolder.checkBox.setChecked(false);
                    } else {
                        selectedIndex = position;
                        viewHolder.checkBox.setChecked(true);
                        // A full refresh unchecks the previously selected box, so only one stays
                        // checked.
                        notifyDataSetChanged();
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return items == null ? 0 : items.size();
        }
    }

    public void setListener(OnFilterConfirmListener listener) {
        this.listener = listener;
    }

    public interface OnFilterConfirmListener {
        /**
         * id carries trimmed search text, or an empty string. gameId carries the selected position
         * as text, or an empty string. The two are never both non-empty.
         */
        void onConfirm(String id, String gameId);
    }
}
