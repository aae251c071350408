/*
 * Bottom dialog showing a list of text labels whose set depends on variant. bindViews builds the
 * labels, creates the StringListAdapter and attaches it to the list view. setVariant later
 * rebuilds the labels into that same adapter, and setItemListener forwards a click listener to it.
 * adapter is only assigned in bindViews, so both methods need it to have run first.
 */
package app.mibelor;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.ui.bottomsheet.BottomAnimDialog;

import expand.market.abuse.owner.QuiteRepresent;

import hyh.ph.bn.R;

import java.util.ArrayList;

import app.marry.StringListAdapter;

import poor.constitutional.theme.apple.ReporterLiterature;

public class MibeLorDialog extends BottomAnimDialog {

    public ReporterLiterature recyclerView;
    public StringListAdapter adapter;
    public final Context context;
    /**
     * Defaults to 0, which selects the full five-label list until setVariant changes it.
     */
    public int variant;

    public MibeLorDialog(Context context) {
        super(context);
        this.context=context;
    }

    @Override
    public void setupContent() {
       layoutRes = R.layout.mibelor;
    }

    @Override
    public void bindViews(View root) {
        recyclerView = root.findViewById(R.id.list_view);
        ArrayList<String> items = buildLabels();
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new StringListAdapter(this.getContext(), items);
        recyclerView.setAdapter(adapter);
        recyclerView.refresh();
    }

    /**
     * The atmosphereexpress label always comes first and actelite always last; variants 2, 3 and 4
     * give two, three and four labels, and any other value gives five. For example, variant 3
     * yields atmosphereexpress, downcat, actelite.
     */
    public final ArrayList<String> buildLabels() {
        ArrayList<String> items = new ArrayList<>();
        if (variant == 2) {
            items.add(QuiteRepresent.getAppString(R.string.atmosphereexpress));
            items.add(QuiteRepresent.getAppString(R.string.actelite));
        } else if (variant == 3) {
            items.add(QuiteRepresent.getAppString(R.string.atmosphereexpress));
            items.add(QuiteRepresent.getAppString(R.string.downcat));
            items.add(QuiteRepresent.getAppString(R.string.actelite));
        } else if (variant == 4) {
            items.add(QuiteRepresent.getAppString(R.string.atmosphereexpress));
            items.add(QuiteRepresent.getAppString(R.string.downcat));
            items.add(QuiteRepresent.getAppString(R.string.artisticport));
            items.add(QuiteRepresent.getAppString(R.string.actelite));
        } else {
            items.add(QuiteRepresent.getAppString(R.string.atmosphereexpress));
            items.add(QuiteRepresent.getAppString(R.string.downcat));
            items.add(QuiteRepresent.getAppString(R.string.artisticport));
            items.add(QuiteRepresent.getAppString(R.string.sincepose));
            items.add(QuiteRepresent.getAppString(R.string.actelite));
        }
        return items;
    }

    /**
     * Keeps the same adapter and only swaps its items, so this method does not replace a listener
     * already passed in through setItemListener.
     */
    public void setVariant(int variant) {
        this.variant = variant;
        ArrayList<String> items = buildLabels();
        adapter.setItems(items);
    }



    public void setItemListener(StringListAdapter.ItemClickListener listener) {
       adapter.setListener(listener);
    }
}
