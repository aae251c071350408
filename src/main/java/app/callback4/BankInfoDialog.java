/*
 * Shows a dialog with a computed amount, the first usable bank account (name and masked number),
 * today's date and a styled second button, and reports button taps to a DialogClickListener. The
 * constructor inflates the layout, wires the three clickable views to onClick and then calls
 * loadData. loadData fills the hint, date and button text at once and starts two server requests.
 * One request chain computes the amount as a per-record value times a second fetched number. The
 * other returns a summary that showBankInfo filters down to one bank. Failures in either request
 * are ignored, leaving the laid-out text in place.
 */
package app.callback4;

import accomplish.guy.inflation.BankInfoResponse;

import afraid.most.around.spiritual.EncodedTextView;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.api2.ApiClient;
import app.base3.RequestHelper;
import app.filter.dates.DateUtils;
import app.text2.StringHelper;
import app.widgets.DialogClickListener;

import colors.ColorUtil;

import expand.market.abuse.owner.AppContext;

import hyh.ph.bn.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import no.ClickGuard;

import numbers.NumberUtils;

import org.json.JSONArray;
import org.json.JSONObject;

public class BankInfoDialog extends Dialog implements View.OnClickListener {
    public TextView amountText;
    public TextView confirmButton;
    public TextView cancelButton;
    public TextView hintText;
    public ImageView closeButton;
    public EncodedTextView sourceText;
    public EncodedTextView cardText;
    public EncodedTextView dateText;
    /**
     * Null until setListener is called; onClick skips the callback while it is null but still
     * dismisses.
     */
    public DialogClickListener listener = null;
    public int bankIndex = 0;

    public BankInfoDialog(Context context) {
        super(context, R.style.dialog_loading_bar_no_frame);
        // The layout is inflated without a parent and attached by setContentView below; every
        // findViewById lookup runs on this root before that.
        View root = getLayoutInflater().inflate(R.layout.brandeat, null);

        amountText = (TextView) root.findViewById(R.id.number_view);
        confirmButton = (TextView) root.findViewById(R.id.tv_dialog_btn1);
        cancelButton = (TextView) root.findViewById(R.id.tv_dialog_btn2);
        hintText = (TextView) root.findViewById(R.id.dialog_hint);
        closeButton = (ImageView) root.findViewById(R.id.close_btn);
        sourceText = (EncodedTextView) root.findViewById(R.id.ready_to_draw_source);
        cardText = (EncodedTextView) root.findViewById(R.id.ready_to_draw_card);
        dateText = (EncodedTextView) root.findViewById(R.id.ready_to_draw_date);

        closeButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        setContentView(root);
        // Runs last so every view field is already assigned when loadData and its callbacks write
        // to them; the context must be an Activity, since loadData casts it.
        loadData(context);
    }

    // Keeps the first and last four characters, numbers shorter than four are returned as they are
    public String maskCardNumber(String cardNumber) {
        String maskFormat = StringHelper.combine("", "");
        // Exactly four characters pass this check, so firstFour and lastFour are then the same
        // four; a null number throws here, and showBankInfo's catch absorbs it.
        if (cardNumber.length() < 4) {
            return cardNumber;
        }
        // The format string receives the first four and last four characters as its two arguments;
        // for "1234567890" those are "1234" and "7890".
        String firstFour = cardNumber.substring(0, 4);
        String lastFour = cardNumber.substring(cardNumber.length() - 4);
        return String.format(Locale.ENGLISH, maskFormat, firstFour, lastFour);
    }

    public final void loadData(Context context) {
        // A non-empty config string replaces the hint text; an empty one keeps the layout's hint.
        String tips = com.base.common.ConfigUtil.instance().getTertiaryConfigString();
        if (!tips.isEmpty()) {
            hintText.setText(tips);
        }
        final ApiClient apiClient = new ApiClient(context);
        // The cast needs an Activity context, otherwise a ClassCastException is thrown while the
        // dialog is being constructed.
        apiClient.fetchTokenRecords((Activity) context, new ResultCallback() {
            @Override
            public void onSuccess(Object result) {
                try {
                    JSONObject obj = new JSONObject(result.toString());
                    if (obj.optJSONArray(StringHelper.combine("", "")) != null) {
                        JSONArray arr = obj.optJSONArray(StringHelper.combine("", ""));
                        // Only the first record of the array is used; a missing or empty array
                        // leaves the amount text unchanged.
                        if (arr != null && arr.length() > 0) {
                            JSONObject ob = arr.optJSONObject(0);
                            // optDouble returns NaN when the field is missing or not numeric, and
                            // NaN carries through the multiplication below.
                            double optDouble = ob.optDouble(StringHelper.combine("", ""));
                            // The second request supplies the multiplier, so the amount is written
                            // only after both responses have arrived, inside this nested callback.
                            apiClient.postIntWithActivity((Activity) context, 1, StringHelper.combine("", ""), new ResultCallback() {
                                @Override
                                public void onSuccess(Object result) {
                                    double d = NumberUtils.toDouble(result.toString());
                                    double am = 0;
                                    try {
                                        // Example: a record value of 2.5 and a returned 40 give
                                        // 100.0.
                                        am = optDouble * d;
                                    } catch (Exception e) {
                                    }
                                    String am1 = null;
                                    // Whole values such as 100.0 take the first format string and
                                    // fractional ones such as 12.75 take the second.
                                    if (am == Math.floor(am)) {
                                        am1 = String.format(StringHelper.combine("", ""), am);
                                    } else {
                                        am1 = String.format(StringHelper.combine("", ""), am);
                                    }
                                    amountText.setText(am1);
                                }

                                @Override
                                public void onFailure(String errorCode, String message) {
                                }
                            });
                        }
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void onFailure(String errorCode, String message) {
            }
        });
        // Issued independently of the token request; neither callback depends on the other's
        // result.
        apiClient.fetchSummary(new ResultCallback() {
            @Override
            public void onSuccess(Object result) {
                showBankInfo(result);
            }

            @Override
            public void onFailure(String errorCode, String message) {

            }
        });
        // The date line shows the current device time, formatted with the pattern passed here.
        String date = DateUtils.formatTimestamp(System.currentTimeMillis(), StringHelper.combine("", ""));
        dateText.setText(date);
        styleAgreementText(context);
    }

    public final void showBankInfo(Object result) {

        try {
            // Any parse error, or a null anywhere along getData().getBankList(), lands in the
            // catch at the end, so the source and card texts stay as laid out.
            BankInfoResponse bankInfosBeans = RequestHelper.gson.fromJson(result.toString(), BankInfoResponse.class);
            List<BankInfoResponse.DataBean.BankListBean> bankList = bankInfosBeans.getData().getBankList();
            List<BankInfoResponse.DataBean.BankListBean> bankInfosBeanList = new ArrayList<>();
            // Builds a new list in the original order: entries outside the special status that
            // have an account name are kept as they are, entries with that status are replaced by
            // matching proposals, and the rest are dropped.
            for (int i = 0; i < bankList.size(); i++) {
                BankInfoResponse.DataBean.BankListBean bankInfosDTOU = bankList.get(i);
                // An entry whose status differs but whose account name is empty fails both
                // branches and is skipped.
                if (!StringHelper.combine("", "").equals(bankInfosDTOU.getBankFileStatus()) && !TextUtils.isEmpty(bankInfosDTOU.getBankAccountName())) {
                    bankInfosBeanList.add(bankInfosDTOU);
                } else {
                    if (StringHelper.combine("", "").equals(bankInfosDTOU.getBankFileStatus())) {
                        // Pending banks take their account data from the matching proposal
                        for (int j = 0; j < bankInfosBeans.getData().getBankProposalList().size(); j++) {
                            // Every proposal with the same id and a non-empty account number adds
                            // its own entry, so one bank can produce several.
                            if (bankInfosDTOU.getId() == bankInfosBeans.getData().getBankProposalList().get(j).getId()) {
                                if (!TextUtils.isEmpty(bankInfosBeans.getData().getBankProposalList().get(j).getBankAccountNumber())) {
                                    BankInfoResponse.DataBean.BankListBean bankInfosBeanX = new BankInfoResponse.DataBean.BankListBean();
                                    bankInfosBeanX.setBank(bankInfosBeans.getData().getBankProposalList().get(j).getBank());
                                    // The new entry's bank name is taken from the proposal's
                                    // account name.
                                    bankInfosBeanX.setBankName(bankInfosBeans.getData().getBankProposalList().get(j).getBankAccountName());
                                    bankInfosBeanX.setBankAccountNumber(bankInfosBeans.getData().getBankProposalList().get(j).getBankAccountNumber());
                                    // Status and order come from the original list entry, not from
                                    // the proposal.
                                    bankInfosBeanX.setBankFileStatus(bankInfosDTOU.getBankFileStatus());
                                    bankInfosBeanX.setBankOrder(bankInfosDTOU.getBankOrder());
                                    bankInfosBeanList.add(bankInfosBeanX);
                                }
                            }
                        }
                    }
                }
            }
            if (bankInfosBeanList.size() > 0) {
                // Only the first collected entry is displayed; any later ones are not shown.
                BankInfoResponse.DataBean.BankListBean bankInfosBean = bankInfosBeanList.get(0);
                sourceText.setText(bankInfosBean.getBankName().toString());
                // A null bank name or account number throws on toString, and the catch swallows
                // it.
                cardText.setText(maskCardNumber(bankInfosBean.getBankAccountNumber().toString()));
            }
        } catch (Exception e) {
        }
    }

    public final void styleAgreementText(Context context) {
        // The whole agreement string is colored and underlined from index 0 to its length and then
        // placed on the cancel button.
        String noEditStr = AppContext.getAppString(R.string.restrictionsubject);
        SpannableString spannableString = new SpannableString(noEditStr);
        ForegroundColorSpan colorspan = new ForegroundColorSpan(ColorUtil.getColor(context, R.color.siteguess));
        spannableString.setSpan(colorspan, 0, noEditStr.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new UnderlineSpan(), 0, noEditStr.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        cancelButton.setText(spannableString);
    }

    @Override
    public void onClick(View v) {
        // Taps that ClickGuard.isFastClick rejects are dropped entirely, neither notifying the
        // listener nor dismissing.
        if (ClickGuard.isFastClick()) return;
        // The close icon only dismisses; confirm and cancel pass their view id to the listener
        // first, so the listener tells them apart by R.id.tv_dialog_btn1 and R.id.tv_dialog_btn2.
        if (v.getId() == R.id.close_btn) {
            dismiss();
        } else {
            if (listener != null) {
                listener.onDialogClick(v.getId());
            }
            dismiss();
        }
    }

    public void setListener(DialogClickListener listener) {
        this.listener = listener;
    }
}
