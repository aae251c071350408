/*
 * Shows the details of one deposit payment and then refreshes them from a server query.
 * initLayoutView binds the views and makes this activity their click listener; initViewData relies
 * on those bindings and reads a parcelable payment record and two strings from the launching
 * intent. It fills the fields and then calls requestDepositDetail. That request sends the record's
 * encrypted text, merchant id and signed text. Its success callback overwrites the price and time
 * and picks a title, icon and hint visibility from the returned status.
 */
package run.would.count.definitely;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import api.ApiClient;
import app.search.BaseActivity;
import callback.ResultCallback;
import app.settings2.SettingsDispatcher;
import app.text2.StringHelper;

import expand.market.abuse.owner.QuiteRepresent;
import expand.market.former.scheme.SuddenlyPropose;

import hyh.ph.bn.R;

import java.io.UnsupportedEncodingException;

import org.json.JSONObject;

import timeformat.DateConverter;

public class CommitteeViewerActivity extends BaseActivity {

    public ImageView backButton;
    public ImageView kf5Button;
    public TextView depositTitle;
    public TextView orderIdText;
    public TextView accountText;
    public TextView depositPriceText;
    public TextView depositTimeText;
    public TextView confirmButton;
    public TextView resultHintText;

    /**
     * Payment record taken from the intent in initViewData and read again by requestDepositDetail,
     * so the request can only run after it is assigned.
     */
    public SuddenlyPropose.Data depositData;
    /**
     * Created in initViewData with this activity as context; it stays null until then, so
     * requestDepositDetail must not run earlier.
     */
    public ApiClient depositRequester;
    public String tag = CommitteeViewerActivity.class.getSimpleName();

    @Override
    public void initLayoutView() {
        backButton = ((ImageView) findViewById(R.id.iv_back));
        kf5Button = ((ImageView) findViewById(R.id.iv_kf5));
        depositTitle = ((TextView) findViewById(R.id.tv_deposit_title));
        orderIdText = ((TextView) findViewById(R.id.tv_order_id));
        accountText = ((TextView) findViewById(R.id.tv_account));
        depositPriceText = ((TextView) findViewById(R.id.tv_deposit_price));
        depositTimeText = ((TextView) findViewById(R.id.tv_deposit_time));
        confirmButton = ((TextView) findViewById(R.id.tv_confirm));
        resultHintText = ((TextView) findViewById(R.id.tv_deposit_result_hint));
        backButton.setOnClickListener(this);
        kf5Button.setOnClickListener(this);
        accountText.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
    }

    @Override
    public void initViewData() {
        depositRequester = new ApiClient(this);
        try {
            // Any exception here is caught silently and skips the server request at the end of the
            // block. For example, a missing extra leaves depositData null, and the next read of it
            // throws.
            depositData = getIntent().getParcelableExtra(StringHelper.combine("", ""));
            accountText.setText("" + getIntent().getStringExtra(StringHelper.combine("", "")));
            // Price from the intent followed by a suffix string from app resources; a successful
            // server reply later replaces this text.
            depositPriceText.setText(getIntent().getStringExtra(StringHelper.combine("", ""))
                    + QuiteRepresent.getAppString(R.string.slightpositive));
            // The creation time is reformatted by DateConverter, then one substring of the result
            // is replaced before display.
            String date = DateConverter.reformatDate(depositData.getPaymentCreateDate()).replace(StringHelper.combine("", ""), StringHelper.combine("", ""));
            depositTimeText.setText("" + date);
            orderIdText.setText(depositData.getPaymentOrderNo());
            // Called last so the intent-supplied values show first and are overwritten only when
            // the server answers.
            requestDepositDetail();
        } catch (Exception e) {
        }
    }

    @Override
    public int getLayoutView() {
        return R.layout.buildingprosecutor;
    }

    @Override
    public void onClick(View v) {
        onViewClick(v);
    }

    /**
     * Back and confirm behave the same: each sets result code 213 for the caller and closes the
     * screen. The kf5 icon opens another screen through SettingsDispatcher without finishing this
     * one.
     */
    public void onViewClick(View view) {
        int id = view.getId();
        if (id == R.id.iv_back) {
            setResult(213);
            finish();
        } else if (id == R.id.tv_confirm) {

            setResult(213);
            finish();
        } else if (id == R.id.iv_kf5) {
            new SettingsDispatcher().enterApp(mContext);
           }
    }

    public final void requestDepositDetail() throws UnsupportedEncodingException {
        // Asynchronous; the callback runs later and writes into the views bound in initLayoutView.
        // Failures do nothing, leaving the intent-supplied values on screen.
        depositRequester.postEncodedUrl(depositData.getEncryptedText(), depositData.getMerchantId(), depositData.getSignedText(), new ResultCallback() {
            @Override
            public void onSuccess(Object obj) {
                try {
                    JSONObject json = new JSONObject(obj.toString());
                    JSONObject depositDatData = json.getJSONObject(StringHelper.combine("", ""));
                    String status = depositDatData.getString(StringHelper.combine("", ""));
                    // The price is rebuilt by joining two strings read from a nested object of the
                    // reply.
                    depositPriceText.setText(
                            depositDatData.getJSONObject(StringHelper.combine("", "")).getString(StringHelper.combine("", "")) + depositDatData.getJSONObject(StringHelper.combine("", "")).getString(StringHelper.combine("", "")));
                    String dateStr = DateConverter.reformatDate(depositDatData.getJSONObject(StringHelper.combine("", "")).getString(StringHelper.combine("", ""))).replace(StringHelper.combine("", ""), StringHelper.combine("", ""));
                    depositTimeText.setText("" + dateStr);
                    // The status maps to three outcomes. The first match shows the result hint,
                    // while the second match and any other status hide it; each outcome sets its
                    // own title text and top icon.
                    if (status.equals(QuiteRepresent.getAppString(R.string.ahnetwork))) {
                        resultHintText.setVisibility(View.VISIBLE);
                        depositTitle.setText(QuiteRepresent.getAppString(R.string.usualinsurance));
                        depositTitle.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.timebeach, 0, 0);
                    } else if (status.equals(QuiteRepresent.getAppString(R.string.improvementticket))) {
                        resultHintText.setVisibility(View.GONE);
                        depositTitle.setText(QuiteRepresent.getAppString(R.string.presentationfurthermore));
                        depositTitle.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.capsix, 0, 0);
                    } else {
                        resultHintText.setVisibility(View.GONE);
                        depositTitle.setText(QuiteRepresent.getAppString(R.string.highvarious));
                        depositTitle.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.portraydefense, 0, 0);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String errorStateCode, String errorStateMessage) {
            }
        });
    }

}
