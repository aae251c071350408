/*
 * Bottom-sheet bank picker. setupList starts a background read of a bank icon list from a local
 * file, requests the bank list through ApiClient, and shows the banks in a RecyclerView. On a
 * successful response the JSON is parsed with Gson, and both bankListData and the adapter's items
 * are replaced. Tapping a row passes that bank's code and nameCN to the OnBankSelectedListener and
 * then dismisses the dialog. BankAdapter shows an icon only for rows whose code matches an entry
 * in cachedBanks.
 */
package app.torlavia;

import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.api2.ApiClient;
import app.callback4.ResultCallback;
import app.stock.list.FileStore;
import app.ui.bottomsheet.BottomAnimDialog;

import chart.listener.ChartListener;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import expand.fast.failure.AdjustmentLocate;
import expand.market.abuse.owner.QuiteRepresent;
import expand.market.again.BreakMail;

import adapters.BaseAdapter2;

import hyh.ph.bn.R;

import java.util.ArrayList;
import java.util.List;

import move.incorporate.ceiling.lab.PerhapsPeak;

import scandal.negotiation.marketing.border.ExperimentOrange;

import threads.ThreadPool;
import viewholder.BaseViewHolder;

public class TorlaViaDialog extends BottomAnimDialog {

    public BankAdapter bankAdapter;
    /**
     * Bank list from the last successful response, kept alongside the adapter's items.
     */
    public List<ExperimentOrange.BankListData> bankListData = new ArrayList<>();

    public RecyclerView bankRecyclerView;
    public boolean showRecent;
    public boolean allowSearch;
    public OnBankSelectedListener selectionListener;
    public ApiClient bankRequest;
    /**
     * Assigned on a ThreadPool worker and read while rows are bound. It stays null until the file
     * load finishes, and also if the load fails.
     */
    public ArrayList<BreakMail> cachedBanks;

    /**
     * The listener is called on every bank tap without a null check, so a non-null listener must
     * be passed.
     */
    public TorlaViaDialog(Context context, boolean showRecent, boolean allowSearch, OnBankSelectedListener selectListener) {
        super(context);
        this.showRecent = showRecent;
        this.allowSearch = allowSearch;
        this.selectionListener = selectListener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public void bindViews(View contentView) {
        setupList(contentView);
    }

    @Override
    public void setupContent() {
        // Only chooses the layout resource. The views are looked up later in bindViews.
        layoutRes = R.layout.pieobserver;
    }

    public void setupList(View contentView) {
        // Starts the icon-list load first, so it can run while the bank request is pending.
        loadCachedBanks();
        bankRequest = new ApiClient(host);
        // The ChartListener given here ignores both of its callbacks.
        bankRequest.initOrRefresh(new ChartListener() {
            @Override
            public void onValueSelected(int selected, String selectVal) {

            }

            @Override
            public void onValueRemoved(int selected) {

            }
        });
        // On success, the result object is turned into a string and parsed as JSON. A failure
        // response leaves the list unchanged.
        bankRequest.checkIn(new ResultCallback() {
            @Override
            public void onSuccess(Object t) {
                try {
                    ExperimentOrange bankBean = new Gson().fromJson(t.toString(), ExperimentOrange.class);
                    // Clearing before adding keeps repeated successes from duplicating banks. Any
                    // exception while parsing or updating is caught, and the callback simply ends.
                    bankListData.clear();
                    bankListData.addAll(bankBean.data.bankList);
                    bankAdapter.replaceItems(bankBean.data.bankList);
                } catch (Exception e) {

                }
            }

            @Override
            public void onFailure(String errorCode, String errorMsg) {
            }
        });
        bankRecyclerView = contentView.findViewById(R.id.bankRecyclerView);
        // The adapter starts empty and is filled by replaceItems when the request succeeds.
        bankAdapter = new BankAdapter(new ArrayList<>());
        bankRecyclerView.setLayoutManager(new LinearLayoutManager(host));
        bankRecyclerView.setAdapter(bankAdapter);
        bankAdapter.setOnItemClickListener(new BaseAdapter2.ItemClickListener() {
            @Override
            public void onItemClick(BaseAdapter2 baseAdapter, View view, int position) {
                // The instanceof check ignores taps on items that are not bank data, and on null
                // items.
                if (baseAdapter.getItem(position) instanceof ExperimentOrange.BankListData) {
                    ExperimentOrange.BankListData bankInfo = (ExperimentOrange.BankListData) baseAdapter.getItem(position);
                    String bankName = bankInfo.nameCN;
                    String bankCode = bankInfo.code;
                    selectionListener.onBankSelected(bankCode, bankName);
                    // Dismisses only after the listener has received the selection.
                    dismiss();
                }
            }
        });
    }

    public void loadCachedBanks() {
        // Reads the file off the UI thread. Rows bound before the result arrives show no icon
        // until they are bound again.
        ThreadPool.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                cachedBanks = loadBankList(QuiteRepresent.getApp());
            }
        });
    }

    /**
     * Parses the bank file as a JSON array of BreakMail. Returns null when reading or parsing
     * throws.
     */
    public static ArrayList<BreakMail> loadBankList(Context context) {
        try {
            String strJson = FileStore.readText(PerhapsPeak.ASSETS_FUNC_BANK);
            ArrayList<BreakMail> list = new Gson().fromJson(strJson, new TypeToken<List<BreakMail>>() {
            }.getType());
            return list;
        } catch (Exception e) {
        }
        return null;
    }

    public interface OnBankSelectedListener {
        /**
         * Receives the chosen bank's code and name.
         */
        void onBankSelected(String code, String name);
    }

    public class BankAdapter extends BaseAdapter2<ExperimentOrange.BankListData, BaseViewHolder> {

        public BankAdapter(List<ExperimentOrange.BankListData> data) {
            super(R.layout.giftcaptain, data);
        }

        @Override
        public void convert(BaseViewHolder baseViewHolder, ExperimentOrange.BankListData bankListData) {
            // Scans every cached entry for a matching code. A match makes the icon visible and
            // sets its image. The loop keeps going, so a later entry with the same code sets the
            // image again.
            if (cachedBanks != null) {
                for (int index = 0; index < cachedBanks.size(); index++) {
                    String code = cachedBanks.get(index).code;
                    if (bankListData.code.equals(code)) {
                        ImageView ivIcon = (ImageView) baseViewHolder.getView(R.id.searchIcon);
                        ivIcon.setVisibility(View.VISIBLE);
                        AdjustmentLocate.setBankImgRes(cachedBanks.get(index).image, ivIcon);
                    }
                }
            }
            // When an HTML label is present, it is rendered with Html.fromHtml instead of showing
            // nameCN.
            if (!TextUtils.isEmpty(bankListData.html)) {
                TextView tvName = (TextView) baseViewHolder.getView(R.id.searchName);
                tvName.setText(Html.fromHtml(bankListData.html));
            } else {
                baseViewHolder.setText(R.id.searchName, bankListData.nameCN);
            }
        }
    }
}
