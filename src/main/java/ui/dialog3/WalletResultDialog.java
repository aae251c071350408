/*
 * Bottom-sheet dialog that shows a wallet transfer's from and to values, sends a confirm through
 * SubmitCallback, and then switches to a result panel. onCreate fills the titles by walletType
 * using the views that bindViews cached. A submit tap shows progress and calls the callback. The
 * public showResult and resetState then move the dialog out of the progress state. The submitting
 * and finished flags decide what the next submit tap does: ignore it, submit, or close the dialog
 * together with its host.
 */
package ui.dialog3;

import afraid.most.around.spiritual.OppositionRock;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.text2.StringHelper;

import app.ui.bottomsheet.BottomAnimDialog;

import bean.up.grass.imply.CampaignDistribute;

import click.ClickGuard;

import expand.market.abuse.owner.QuiteRepresent;

import hyh.ph.bn.R;

import status.call.shine.daily.EnhanceSeek;

public class WalletResultDialog extends BottomAnimDialog implements View.OnClickListener {

    public Context context;

    /**
     * showResult checks it for null before reading it, and only NORMAL wallets read it.
     */
    public CampaignDistribute distribute;      // 可能会为null

    public EnhanceSeek.WalletType walletType;

    public String fromValue;
    public String toValue;

    public TextView fromTitleView;
    public TextView toTitleView;

    public OppositionRock titleView;

    public TextView fromValueView;
    public TextView toValueView;

    public OppositionRock submitView;

    public ImageView closeView;

    public ProgressBar progressBar;

    /**
     * submitting blocks repeat submits while progress shows; finished makes the next submit tap
     * close the dialog and finish the host instead of submitting.
     */
    public boolean submitting = false;
    public boolean finished = false;

    public View inputLayout;
    public View resultLayout;
    public OppositionRock resultTitle1;
    public OppositionRock resultTitle2;
    public OppositionRock resultTitle3;

    public SubmitCallback callback;

    /**
     * Every field is assigned before initContentView, so content setup runs with walletType and
     * both values already set.
     */
    public WalletResultDialog(Context context, CampaignDistribute distribute, EnhanceSeek.WalletType type, String fromValue, String toValue, SubmitCallback callback) {
        super(context);
        this.context = context;
        this.walletType = type;
        this.fromValue = fromValue;
        this.toValue = toValue;
        this.callback = callback;
        this.distribute = distribute;

        initContentView();
    }

    @Override
    public void bindViews(View contentView) {

        closeView = contentView.findViewById(R.id.iv_close);
        submitView = contentView.findViewById(R.id.tv_submit);
        titleView = (OppositionRock)contentView.findViewById(R.id.tv_title);

        fromTitleView = contentView.findViewById(R.id.tv_from_title);
        toTitleView = contentView.findViewById(R.id.tv_to_title);
        fromValueView = contentView.findViewById(R.id.tv_from_value);
        toValueView = contentView.findViewById(R.id.tv_to_value);
        progressBar = contentView.findViewById(R.id.sign_in_progress);

        inputLayout = contentView.findViewById(R.id.layout1);
        resultLayout = contentView.findViewById(R.id.layout_result);
        resultTitle1 = contentView.findViewById(R.id.result_title1);
        resultTitle2 = contentView.findViewById(R.id.result_title2);
        resultTitle3 = contentView.findViewById(R.id.result_title3);

        // Only the close and submit views get listeners, and both go through onClick and its
        // fast-click guard.
        closeView.setOnClickListener(this);
        submitView.setOnClickListener(this);
    }

    // 隐藏进度
    public void hideProgress() {
        // Restores the submit label and clears submitting, so the next submit tap is accepted
        // again. It leaves finished unchanged.
        progressBar.setVisibility(View.INVISIBLE);
        submitView.setText(QuiteRepresent.getAppString(R.string.knowgrocery));
        submitting = false;
    }

    // 重置状态，界面进度状态
    public void resetState() {
        // finished is cleared before hideProgress, so the submit button goes back to submitting
        // rather than closing the host.
        finished = false;

        hideProgress();
    }

    // 显示结果
    public void showResult() {
        // finished is set first. The label that hideProgress writes is then replaced by the result
        // label on the next line.
        finished = true;

        hideProgress();
        submitView.setText(QuiteRepresent.getAppString(R.string.financialprotect));

        titleView.setEncodeText(R.string.lowermanufacturer);
        resultTitle1.setEncodeText(R.string.consumptionhand);

        if(walletType == EnhanceSeek.WalletType.NORMAL) {
            resultTitle2.setEncodeText(toValue + QuiteRepresent.getAppString(R.string.indiantell));

            // The third result line shows the distribute's string in the highlight color only when
            // distribute is non-null and its flag is false. A null distribute or a true flag falls
            // back to the default text.
            if(distribute != null && !distribute.getBoolean(StringHelper.combine("", ""))) {
                resultTitle3.setTextColor(context.getResources().getColor(R.color.balancesecret));
                resultTitle3.setEncodeText(QuiteRepresent.getAppString(R.string.defendantmember, distribute.getString(StringHelper.combine("", ""))));
            } else {
                resultTitle3.setEncodeText(R.string.modelrow);
            }

        } else {
            resultTitle2.setEncodeText(toValue + QuiteRepresent.getAppString(R.string.balanceagent));
            resultTitle3.setEncodeText(R.string.modelrow);
        }


        // The panels are swapped only after every result text has been set.
        inputLayout.setVisibility(View.GONE);
        resultLayout.setVisibility(View.VISIBLE);

    }

    // 显示进度状态
    public void showProgress() {
        progressBar.setVisibility(View.VISIBLE);
        submitView.setText("");
        submitting = true;

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // NORMAL formats the from title with balanceagent and the to title with indiantell. Every
        // other type swaps the pair, and showResult picks its suffix the same way.
        if(walletType == EnhanceSeek.WalletType.NORMAL) {
            titleView.setEncodeText(R.string.bowlrelationship);

            fromTitleView.setText(String.format(QuiteRepresent.getAppString(R.string.beingotherwise), QuiteRepresent.getAppString(R.string.balanceagent)));
            toTitleView.setText(String.format(QuiteRepresent.getAppString(R.string.examineformal), QuiteRepresent.getAppString(R.string.indiantell)));
        } else {
            titleView.setEncodeText(R.string.nativeeasy);

            fromTitleView.setText(String.format(QuiteRepresent.getAppString(R.string.beingotherwise), QuiteRepresent.getAppString(R.string.indiantell)));
            toTitleView.setText(String.format(QuiteRepresent.getAppString(R.string.examineformal), QuiteRepresent.getAppString(R.string.balanceagent)));
        }

        fromValueView.setText(fromValue);
        toValueView.setText(toValue);

        setCancelable(true);
        setCanceledOnTouchOutside(true);
    }

    @Override
    public void setupContent() {
        layoutRes = R.layout.opinionacross;
    }

    @Override
    public void onClick(View view) {

        // When ClickGuard reports a fast click the tap is dropped before either branch runs.
        if (ClickGuard.isFastClick()) {
            return;
        }

        if (view.getId() == R.id.iv_close) {
            dismiss();
        } else if(view.getId() == R.id.tv_submit) {

            // After showResult, submit closes the dialog and finishes the host activity with
            // result code 215 instead of submitting again.
            if(finished) {
                this.dismiss();

                host.setResult(215);
                host.finish();
                return;
            }

            // A second tap while a submit is pending is ignored until hideProgress or resetState
            // clears the flag.
            if(submitting) {
                return;
            }

            showProgress();
            // The callback always receives true. A null callback would throw a
            // NullPointerException on this tap.
            callback.onSubmit(true);
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    /**
     * Invoked once per accepted submit tap, after the progress state is already showing.
     */
    public interface SubmitCallback {
        void onSubmit(Boolean confirm);
    }
}
