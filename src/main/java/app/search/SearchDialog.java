/*
 * A bottom-sheet search dialog where the user either types an order ID or picks one of seventeen
 * type labels from a four-column grid. The result is reported through OnSearchListener.
 * setupContent supplies the context and layout, and bindViews then loads the labels, wires the
 * input's clear button and attaches the grid adapter and the reset and confirm buttons.
 * selectedIndex is shared by the dialog and its inner TypeAdapter, with -1 meaning nothing is
 * selected. On confirm, non-blank text wins and is sent with an empty type; otherwise the selected
 * position is mapped to a type value and sent with an empty order ID.
 */
package app.search;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.mask.StringBuckets;
import app.text2.StringHelper;
import app.ui.bottomsheet.BottomAnimDialog;

import input.ClearButtonBinder;

import expand.market.abuse.owner.QuiteRepresent;

import hyh.ph.bn.R;

import click.ClickGuard;

import decoration.SpacingDecoration;

import app.device2.DeviceHelper;

import network.NetworkUtil;

import java.util.List;

public class SearchDialog extends BottomAnimDialog implements View.OnClickListener {
    public Context context;
    public TypeAdapter typeAdapter;
    public EditText searchInput;
    public OnSearchListener listener;


    public SearchDialog(Context context) {
        super(context);
    }

    @Override
    public void setupContent() {
        // host comes from BottomAnimDialog; it is copied to context because onClick casts it to
        // BaseActivity, so the dialog must be opened from one.
        context = host;
        layoutRes = R.layout.involvedsatisfy;
    }

    public StringBuckets typeList;

    /**
     * Label order fixes the positions used by the type switch in onClick: the first label is
     * position 0 and the last is 16.
     */
    public final void loadTypeItems() {
        typeList = new StringBuckets();
        typeList.addTag(QuiteRepresent.getAppString(R.string.shitcommander));
        typeList.addTag(QuiteRepresent.getAppString(R.string.retiredry));
        typeList.addTag(QuiteRepresent.getAppString(R.string.wheneveraudience));
        typeList.addTag(QuiteRepresent.getAppString(R.string.tallcritical));
        typeList.addTag(QuiteRepresent.getAppString(R.string.okgalaxy));
        typeList.addTag(QuiteRepresent.getAppString(R.string.initiallycontribute));
        typeList.addTag(QuiteRepresent.getAppString(R.string.depthshrug));
        typeList.addTag(QuiteRepresent.getAppString(R.string.reportstanding));
        typeList.addTag(QuiteRepresent.getAppString(R.string.streamrecipe));
        typeList.addTag(QuiteRepresent.getAppString(R.string.eyenothing));
        typeList.addTag(QuiteRepresent.getAppString(R.string.technologyanymore));
        typeList.addTag(QuiteRepresent.getAppString(R.string.boyfriendbasis));
        typeList.addTag(QuiteRepresent.getAppString(R.string.agosustain));
        typeList.addTag(QuiteRepresent.getAppString(R.string.increaseprocedure));
        typeList.addTag(QuiteRepresent.getAppString(R.string.episodeengage));
        typeList.addTag(QuiteRepresent.getAppString(R.string.sauceconsultant));
        typeList.addTag(QuiteRepresent.getAppString(R.string.descriptionseries));
    }

    @Override
    public void bindViews(View root) {
        loadTypeItems();
        searchInput = root.findViewById(R.id.et_search_orderid);
        ClearButtonBinder.bind(searchInput, R.id.et_search_orderid_clean);

        RecyclerView typeRecycler = root.findViewById(R.id.rcv_type);
        // A spacing of 10 dp is converted to pixels for the current screen before it is used as
        // the grid gap.
        typeRecycler.addItemDecoration(new SpacingDecoration(DeviceHelper.getInstance().dpToPx(10f, context)));
        typeRecycler.setLayoutManager(new GridLayoutManager(context, 4));
        // Hands the adapter the labels collected by loadTypeItems, which runs just above, so
        // bindViews owns that ordering.
        typeAdapter = new TypeAdapter(context, typeList == null ? null : typeList.tags);
        typeRecycler.setAdapter(typeAdapter);

        root.findViewById(R.id.tv_reset).setOnClickListener(this);
        root.findViewById(R.id.tv_confirm).setOnClickListener(this);
    }

    /**
     * Shared with TypeAdapter: -1 means no selection, otherwise it holds the adapter position of
     * the checked label.
     */
    public int selectedIndex = -1;

    /**
     * notifyDataSetChanged rebinds every row, so all checkboxes are unchecked against the new -1.
     */
    public final void resetSelection() {
        selectedIndex = -1;
        typeAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {

        // The network check comes before the fast-click guard, so even reset is blocked offline
        // and a toast is shown instead.
        if (!NetworkUtil.isNetworkAvailable()) {
            ((BaseActivity) context).showToastPopWindow(QuiteRepresent.getAppString(R.string.avoidalter));
            return;
        }

        if (ClickGuard.isFastClick()) {
            return;
        }

        switch (v.getId()) {
            case R.id.tv_reset:
                // Reset clears both the typed order ID and the chosen type but leaves the dialog
                // open.
                searchInput.setText("");
                resetSelection();
                break;
            case R.id.tv_confirm:
                // Trimming means whitespace-only input counts as empty and falls through to type
                // search; setListener must have been called before confirm is pressed.
                if (!searchInput.getText().toString().trim().equals("")) {
                    listener.onSearchConfirmed(searchInput.getText().toString().trim(), "");
                    // Selection is cleared only on this text path, and the early return skips the
                    // type mapping entirely.
                    resetSelection();
                    this.dismiss();
                    return;
                }
                // Map the selected type position to its query value
                String opType = "";
                // Only positions 1 to 16 map to a value. Position 0 (the first label) and -1 (no
                // selection) both reach default, so picking the first label sends the same empty
                // type as picking nothing.
                switch (selectedIndex) {
                    case 1:
                        opType = StringHelper.combine("", "");
                        break;
                    case 2:
                        opType = StringHelper.combine("", "");
                        break;
                    case 3:
                        opType = StringHelper.combine("", "");
                        break;
                    case 4:
                        opType = StringHelper.combine("", "");
                        break;
                    case 5:
                        opType = StringHelper.combine("", "");
                        break;
                    case 6:
                        opType = StringHelper.combine("", "");
                        break;
                    case 7:
                        opType = StringHelper.combine("", "");
                        break;
                    case 8:
                        opType = StringHelper.combine("", "");
                        break;
                    case 9:
                        opType = StringHelper.combine("", "");
                        break;
                    case 10:
                        opType = StringHelper.combine("", "");
                        break;
                    case 11:
                        opType = StringHelper.combine("", "");
                        break;
                    case 12:
                        opType = StringHelper.combine("", "");
                        break;
                    case 13:
                        opType = StringHelper.combine("", "");
                        break;
                    case 14:
                        opType = StringHelper.combine("", "");
                        break;
                    case 15:
                        opType = StringHelper.combine("", "");
                        break;
                    case 16:
                        opType = StringHelper.combine("", "");
                        break;
                    default:
                        opType = "";
                }

                // An empty order ID signals a type-only search to the listener.
                listener.onSearchConfirmed("", opType);
                this.dismiss();
                break;
        }
    }

    public void setListener(OnSearchListener listener) {
        this.listener = listener;
    }

    public interface OnSearchListener {
        void onSearchConfirmed(String orderId, String type);
    }

    /**
     * Binds each label to a checkbox and keeps at most one checked by reading and writing the
     * dialog's selectedIndex.
     */
    public class TypeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public Context context;
        public List<String> items;

        public TypeAdapter(Context context, List<String> items) {
            this.context = context;
            this.items = items;
        }

        /**
         * Returns null for a null list or an out-of-range position instead of throwing.
         */
        public final String getItem(int position) {
            String data = null;
            if (this.items != null && position >= 0 && position < this.items.size()) {
                data = this.items.get(position);
            }
            return data;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new TypeViewHolder(LayoutInflater.from(context).inflate(R.layout.votemoral, parent, false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            String item = getItem(position);

            final TypeViewHolder vh = (TypeViewHolder) holder;
            vh.checkBox.setText(item);
            // The checked state is set on every bind because recycled holders may still show a
            // previous row's state.
            if (selectedIndex == position) {
                vh.checkBox.setChecked(true);
            } else {
                vh.checkBox.setChecked(false);
            }
            vh.checkBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the checked label clears the selection and unchecks only this box.
                    // Tapping another label records its position and rebinds all rows so the
                    // previously checked box turns off. position is captured at bind time, which
                    // stays valid here because the list never changes after creation.
                    if (selectedIndex == position) {
                        selectedIndex = -1;
                        vh.checkBox.setChecked(false);
                    } else {
                        selectedIndex = position;
                        vh.checkBox.setChecked(true);
                        TypeAdapter.this.notifyDataSetChanged();
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            // A null list shows an empty grid.
            return items == null ? 0 : items.size();
        }

        public class TypeViewHolder extends RecyclerView.ViewHolder {
            public CheckBox checkBox;

            public TypeViewHolder(View itemView) {
                super(itemView);
                // The checkbox is looked up once per holder and reused across binds.
                checkBox = itemView.findViewById(R.id.rb_country);
            }
        }
    }

}
