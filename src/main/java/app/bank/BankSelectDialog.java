/*
 * Bottom sheet that lists the given IdeaPower entries in a vertical RecyclerView through
 * BankCardAdapter and, when it closes, passes the adapter's selected entry to
 * OnBankSelectListener. setupContent picks the layout, bindViews looks up the title, list and
 * close views and wires the close button, and onCreate fills the title and builds the list.
 * onCreate relies on titleView and bankList having been bound by bindViews first. Because the
 * listener is called from dismiss, any close that goes through dismiss reports the choice.
 */
package app.bank;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.bank2.BankCardAdapter;

import app.ui.bottomsheet.BottomAnimDialog;

import expand.market.ensure.IdeaPower;

import hyh.ph.bn.R;

import java.util.List;

public class BankSelectDialog extends BottomAnimDialog {
    public String title;
    public Context context;
    public List<IdeaPower> powers;
    public OnBankSelectListener listener;
    /**
     * Handed to the adapter as the entry to start from; the result reported on close comes from
     * the adapter's position, not from this field.
     */
    public IdeaPower selectedPower;
    public BankCardAdapter bankAdapter;
    public RecyclerView bankList;
    public TextView titleView;
    public ImageView closeButton;

    public BankSelectDialog(Context context, String title, List<IdeaPower> powers, IdeaPower selectedPower, OnBankSelectListener listener) {
        super(context);
        this.context = context;
        this.powers = powers;
        this.listener = listener;
        this.selectedPower = selectedPower;
        this.title = title;
    }

    @Override
    public void setupContent() {
        layoutRes = R.layout.includenetwork;
    }

    @Override
    public void bindViews(View view) {
        closeButton = (ImageView) view.findViewById(R.id.iv_close);
        bankList = (RecyclerView) view.findViewById(R.id.rv_bank);
        titleView = (TextView) view.findViewById(R.id.tv_title);

        closeButton.setOnClickListener(v -> onCloseClicked(v));
    }

    private void onCloseClicked(View v) {
        dismiss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Back press and touches outside the sheet may close it too, and since these end in
        // dismiss they also report the selection.
        setCancelable(true);
        setCanceledOnTouchOutside(true);

        titleView.setText(title);
        setupRecyclerView();
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // report the chosen bank, if any, once the dialog closes
        if (bankAdapter.getSelectedPosition() >= 0) {
            // The adapter position indexes straight into powers, so the adapter's rows must keep
            // the order of that list.
            listener.onSelected(powers.get(bankAdapter.getSelectedPosition()));
        }
    }

    public final void setupRecyclerView() {
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        bankList.setLayoutManager(layoutManager);
        // The adapter receives the same powers list that dismiss later indexes, plus the
        // preselected entry.
        bankAdapter = new BankCardAdapter(context, powers, selectedPower);
        bankList.setAdapter(bankAdapter);
    }

    public interface OnBankSelectListener {
        void onSelected(IdeaPower power);
    }
}
