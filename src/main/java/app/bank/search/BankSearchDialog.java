/*
 * Bottom-sheet dialog that loads a list of banks from the server and returns the one the user
 * picks. bindViews runs initViews, which creates the ApiClient, sets the title and wires up the
 * list. loadBanks is reached through refresh when the client listener's onValueRemoved fires; it
 * sends a token request, turns each key/value pair of a nested JSON object into a two-field map,
 * and refills both entries and the adapter. Tapping a row passes that row's name and code to the
 * SelectionListener and dismisses the dialog.
 */
package app.bank.search;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.api2.ApiClient;
import app.callback4.ResultCallback;
import app.text2.StringHelper;
import app.ui.bottomsheet.BottomAnimDialog;

import chart.listener.ChartListener;

import expand.market.abuse.owner.QuiteRepresent;

import adapter.BaseAdapter2;

import hyh.ph.bn.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

import util.DensityUtil;

import holder.BaseViewHolder;

/**
 * 银行搜索选择对话框
 */
public class BankSearchDialog extends BottomAnimDialog {
    
    public RecyclerView bankList;
    public BankAdapter adapter;
    public ApiClient requester;
    /**
     * Backing rows shared by the adapter and the click handler, which indexes them by adapter
     * position, so this list must hold the same rows in the same order as the list on screen.
     */
    public List<HashMap<String, String>> entries = new ArrayList<>();
    public SelectionListener listener;
    public boolean hasSearch;
    public boolean hasHeader;

    /**
     * 银行选择监听器
     */
    public interface SelectionListener {
        void onSelected(String bankName, String bankCode);
    }

    /**
     * The listener is called with no null check on every row tap, so a null listener fails on the
     * first selection.
     */
    public BankSearchDialog(Context context, boolean hasSearch, boolean hasHeader, SelectionListener listener) {
        super(context);
        this.listener = listener;
        configure(hasSearch, hasHeader);
    }

    public final void configure(boolean hasSearch, boolean hasHeader) {
        this.hasSearch = hasSearch;
        this.hasHeader = hasHeader;
    }

    @Override
    public void setupContent() {
        layoutRes = R.layout.pieobserver;
    }

    public void initViews(View contentView) {
        // A new client is built each time views are bound, using the base dialog's host; its
        // listener's onValueRemoved is what triggers a bank reload.
        requester = new ApiClient(host);
        requester.initOrRefresh(new ChartListener() {
            @Override
            public void onValueSelected(int type, String data) {
            }

            @Override
            public void onValueRemoved(int type) {
                refresh(BankSearchDialog.this);
            }
        });
        
        bankList = (RecyclerView) contentView.findViewById(R.id.bankRecyclerView);
        TextView title = (TextView) contentView.findViewById(R.id.order_deposit_title);
        title.setText(QuiteRepresent.getAppString(R.string.profilegate));

        adapter = new BankAdapter(entries);
        bankList.setLayoutManager(new LinearLayoutManager(getContext()));
        bankList.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseAdapter2.OnItemClickListener() {
            @Override
            public void onItemClick(BaseAdapter2 clickedAdapter, View view, int position) {
                // Both fields are looked up by keys built at runtime, and they must match the keys
                // loadBanks writes or the listener receives null.
                String bankCode = entries.get(position).get(StringHelper.combine("", ""));
                String bankName = entries.get(position).get(StringHelper.combine("", ""));
                listener.onSelected(bankName, bankCode);
                dismiss();
            }
        });

        // -1 is MATCH_PARENT for the width; the height is 200 dp passed through
        // DensityUtil.dpToPx, so the list keeps a fixed height whatever the number of banks.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, DensityUtil.dpToPx(getContext(), 200.0f));
        bankList.setLayoutParams(params);
    }

    public static void refresh(BankSearchDialog dialog) {
        dialog.loadBanks();
    }

    @Override
    public void bindViews(View contentView) {
        initViews(contentView);
    }

    public final void loadBanks() {
        requester.sendWithToken(StringHelper.combine("", ""), new ResultCallback() {
            @Override
            public void onSuccess(Object response) {
                try {
                    // Descends two object levels; the keys of the inner object are taken as bank
                    // codes and their string values as display names.
                    JSONObject json = new JSONObject(response.toString())
                            .getJSONObject(StringHelper.combine("", ""))
                            .getJSONObject(StringHelper.combine("", ""));
                    
                    Iterator<String> iterator = json.keys();
                    // Rows are gathered into a local list first, so a response that fails to parse
                    // throws before entries is cleared, and the current rows stay on screen.
                    List<HashMap<String, String>> bankList = new ArrayList<>();
                    
                    while (iterator.hasNext()) {
                        String bankCode = iterator.next();
                        String bankName = json.getString(bankCode);
                        HashMap<String, String> bankItem = new HashMap<>();
                        bankItem.put(StringHelper.combine("", ""), bankCode);
                        bankItem.put(StringHelper.combine("", ""), bankName);
                        bankList.add(bankItem);
                    }
                    
                    entries.clear();
                    entries.addAll(bankList);
                    // The adapter gets the same list used to refill entries, which keeps click
                    // positions in line with the rows shown.
                    adapter.setItems(bankList);
                } catch (Exception e) {
                }
            }

            @Override
            public void onFailure(String errorCode, String errorMsg) {
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    // 银行列表适配器
    public static class BankAdapter extends BaseAdapter2<HashMap<String, String>, BaseViewHolder> {

        public BankAdapter(List<HashMap<String, String>> data) {
            super(R.layout.remindadvocate, data);
        }

        @Override
        public void convert(BaseViewHolder helper, HashMap<String, String> item) {
            String name = item.get(StringHelper.combine("", ""));
            // An empty or missing name clears the text, so a recycled row never keeps a previous
            // bank's name.
            if (!TextUtils.isEmpty(name)) {
                ((TextView) helper.getView(R.id.searchName)).setText(item.get(StringHelper.combine("", "")));
            } else {
                helper.setText(R.id.searchName, "");
            }
        }
    }
}
