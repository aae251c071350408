/*
 * A bottom-sheet dialog for searching orders, either by a typed order id or by one option picked
 * from a four-column grid. setupContent picks the layout and context. bindViews fills the seven
 * option labels and wires the grid and the two buttons. The grid's adapter and the confirm handler
 * share index1, which holds the chosen position or -1. Confirm reports either the trimmed order id
 * or the currency pair for the chosen option through OnConfirmListener.
 */
package app.ordersearch;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.mask.StringBuckets;

import click.ClickGuard;

import decoration.SpacingDecoration;

import app.device2.DeviceHelper;

import app.ui.bottomsheet.BottomAnimDialog;

import expand.market.abuse.owner.App;

import hyh.ph.bn.R;

import input.ClearButtonBinder;

import network.NetworkUtil;

import app.text2.StringHelper;

import app.search.BaseActivity;

import java.util.List;

public class OrderSearchDialog extends BottomAnimDialog implements View.OnClickListener {
    public OnConfirmListener       listener;
    public EditText                tvOrderId;
    /**
     * -1 means no option is selected; otherwise it is an adapter position from 0 to 6.
     */
    public int                     index1 = -1;
    public StringBuckets options;
    public ResultAdapter           resultAdapter;
    public Context                 context;

    public interface OnConfirmListener {
        void onConfirm(String orderid, String currency);
    }

    public OrderSearchDialog(Context context) {
        super(context);
    }

    /**
     * Positions 0 to 6 follow the order of these seven addTag calls.
     */
    public final void fillOptions() {
        options = new StringBuckets();
        options.addTag(App.getAppString(R.string.impressivelaugh));
        options.addTag(App.getAppString(R.string.attorneymode));
        options.addTag(App.getAppString(R.string.votesend));
        options.addTag(App.getAppString(R.string.sayattitude));
        options.addTag(App.getAppString(R.string.guessenjoy));
        options.addTag(App.getAppString(R.string.establishmentprevent));
        options.addTag(App.getAppString(R.string.concentrateclosely));
    }

    @Override
    public void setupContent() {
        context = host;
        layoutRes = R.layout.involvedsatisfy;
    }

    @Override
    public void bindViews(View head) {
        // Runs first so the adapter below gets a filled tag list.
        fillOptions();

        tvOrderId = head.findViewById(R.id.et_search_orderid);
        ClearButtonBinder.bind(tvOrderId,R.id.et_search_orderid_clean);

        RecyclerView rcvType = head.findViewById(R.id.rcv_type);
        // The 10 dp spacing is turned into pixels for the device's density.
        rcvType.addItemDecoration(new SpacingDecoration(DeviceHelper.getInstance().dpToPx(10.0F, context)));
        rcvType.setLayoutManager(new GridLayoutManager(context, 4));
        resultAdapter = new ResultAdapter(context, options == null ? null : options.tags);
        rcvType.setAdapter(resultAdapter);

        head.findViewById(R.id.tv_reset).setOnClickListener(this);
        head.findViewById(R.id.tv_confirm).setOnClickListener(this);
    }

    public final void resetSelection() {
        index1 = -1;
        resultAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {

        if (!NetworkUtil.isAvailable()) {
            ((BaseActivity)context).showToastPopWindow(App.getAppString(R.string.avoidalter));
            return;
        }

        if (ClickGuard.isFastClick()) {
            return;
        }

        switch (v.getId()) {
            case R.id.tv_reset:
                tvOrderId.setText("");
                resetSelection();
                break;

            case R.id.tv_confirm:
                // A typed order id takes precedence; it is sent with an empty currency, and the
                // option selection is cleared.
                if (!tvOrderId.getText().toString().trim().equals("")) {
                    listener.onConfirm(tvOrderId.getText().toString().trim(),"");
                    resetSelection();
                    dismiss();
                    return;
                }

                String currencyPair="";
                // Only positions 1 to 6 set a pair. Position 0 and -1 leave the empty string.
                switch (index1) {
                    case 1:
                        currencyPair = StringHelper.combine("", "");
                        break;
                    case 2:
                        currencyPair = StringHelper.combine("", "");
                        break;
                    case 3:
                        currencyPair = StringHelper.combine("", "");
                        break;
                    case 4:
                        currencyPair = StringHelper.combine("", "");
                        break;
                    case 5:
                        currencyPair = StringHelper.combine("", "");
                        break;
                    case 6:
                        currencyPair = StringHelper.combine("", "");
                        break;
                }

                // On this path index1 is not reset, so the chosen option remains selected the next
                // time the dialog is shown.
                listener.onConfirm("",currencyPair);
                dismiss();
                break;
        }
    }

    /**
     * Must be called before confirm is tapped; with no listener, onConfirm throws
     * NullPointerException.
     */
    public void setListener(OnConfirmListener listener) {
        this.listener = listener;
    }

    /**
     * Reads and writes the dialog's index1, so the grid and the confirm handler always agree on
     * the chosen option.
     */
    public class ResultAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public List<String>    items;
        public Context         context;

        public ResultAdapter(Context context, List<String> items) {
            this.context = context;
            this.items = items;
        }

        /**
         * Returns null for a null list or an out-of-range position, rather than throwing.
         */
        public final String getItem(int position) {
            return items == null || position < 0 || position >= items.size() ? null
                : items.get(position);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ResultViewHolder(LayoutInflater.from(context)
                .inflate(R.layout.votemoral, parent, false));
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
            String entity = getItem(position);
            final ResultViewHolder viewHolder =
                (ResultViewHolder) holder;

            viewHolder.checkBox.setText(entity);

            if(index1 == position) {
                viewHolder.checkBox.setChecked(true);
            }
            else {
                viewHolder.checkBox.setChecked(false);
            }

            // The listener captures the position of this bind. Unchecking only updates this box.
            // Checking calls notifyDataSetChanged so the box that was checked before gets
            // unchecked when rebound; with index1 at 2, tapping position 5 sets it to 5 and
            // redraws 2 as unchecked.
            viewHolder.checkBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(index1 == position) {
                        index1 = -1;
                        viewHolder.checkBox.setChecked(false);
                    }
                    else {
                        index1 = position;
                        viewHolder.checkBox.setChecked(true);
                        notifyDataSetChanged();
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return items == null ? 0 : items.size();
        }

        public class ResultViewHolder extends RecyclerView.ViewHolder {
            public CheckBox checkBox;

            public ResultViewHolder(View itemView) {
                super(itemView);
                checkBox = itemView.findViewById(R.id.rb_country);
            }
        }
    }
}
