/*
 * Collects text from an input field and submits it together with a type and content taken from the
 * launching intent. initLayoutView reads those extras and binds the views. initViewData hooks up a
 * clean-input helper, whose handler messages refresh the counter and button or toggle the field's
 * selected state, and then creates the ApiClient. A click goes through onCommitClick, which drops
 * fast repeats and clicks made during a request, before submitRequest shows progress and sends.
 * Success switches a tab on the registered main activity, sets result 316 and finishes; failure
 * shows the message and restores the button.
 */
package move.incorporate.substance.participation;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import app.activity.ActivityRegistry;
import app.api2.ApiClient;
import app.callback4.ResultCallback;
import app.click.ClickGuard;
import app.input.InputCleanHelper;
import app.search.BaseActivity;
import app.text2.StringHelper;

import com.base.common.ConfigUtil;

import expand.market.abuse.owner.QuiteRepresent;

import hyh.ph.bn.R;

import move.incorporate.approximately.ie.WoundPastActivity;

import ixdano.remainder.FamilyStop;

import poor.cable.power.announce.ExistSon;

public class TransportationPerfectActivity extends BaseActivity {

    public ExistSon inputEdit;
    public TextView countText;
    public TextView commitButton;
    public View progressView;

    /**
     * Defaults are kept only until initLayoutView overwrites them from the intent; getStringExtra
     * returns null when the extra is absent, so content can become null.
     */
    public int type = 0;
    public String content = "";

    /**
     * Set by showLoading and cleared only by hideLoading; the success path finishes without
     * clearing it.
     */
    public boolean loading = false;
    public ApiClient requester;


    public final void refreshInputState() {
        // Shadows the content field: this is the typed text, not the content from the intent.
        String content = inputEdit.getText().toString();
        // Non-empty input makes the button clickable and writes the length at the start of the
        // counter; for example, 11 typed characters put 11 at the front of the count text.
        if (!TextUtils.isEmpty(content)) {
            commitButton.setClickable(true);
            commitButton.setBackgroundResource(R.drawable.shallgiant);
            int length = content.length();
            countText.setText(length + StringHelper.combine("", ""));
        } else {
            // Empty input turns off clickability, so taps are ignored, and the button switches to
            // the other drawable.
            commitButton.setClickable(false);
            commitButton.setBackgroundResource(R.drawable.reservationsevere);
            countText.setText(StringHelper.combine("", ""));
        }
    }

    public final void onCommitClick() {
        // isFastClick filters rapid repeats, and loading blocks a second request while one is in
        // flight.
        if (ClickGuard.isFastClick() || loading) {
            return;
        }
        submitRequest();
    }

    public final void submitRequest() {
        showLoading();
        String mobileOrEmail = inputEdit.getText().toString();
        requester.submitRequest(mContext, type, content, mobileOrEmail, new ResultCallback() {
            @Override
            public void onSuccess(Object result) {
                showToastPopWindow(QuiteRepresent.getAppString(R.string.doubterror));
                // The main activity is looked up by its simple class name plus FamilyStop.mainNum.
                // If none is registered, the tab switch is skipped, but the result and finish
                // still happen.
                WoundPastActivity main = (WoundPastActivity) ActivityRegistry.find(WoundPastActivity.class.getSimpleName()+FamilyStop.mainNum);
                if (main != null) {
                    main.switchTab(StringHelper.combine("", ""),
                            StringHelper.combine("", ""));
                }
                setResult(316);
                finish();
            }

            @Override
            public void onFailure(String code, String message) {
                // Only a message that is not the empty string is shown; hideLoading then lets the
                // user submit again.
                if (!"".equals(message)) {
                    showToastPopWindow(message);
                }
                hideLoading();
            }
        });
    }

    @Override
    public void showLoading() {
        progressView.setVisibility(View.VISIBLE);
        // The button text is cleared while the progress view is visible; hideLoading puts the
        // label back.
        commitButton.setText("");
        loading = true;
    }

    @Override
    public void hideLoading() {
        // INVISIBLE keeps the progress view's layout space, so the button does not shift.
        progressView.setVisibility(View.INVISIBLE);
        commitButton.setText(QuiteRepresent.getAppString(R.string.screamcapability));
        loading = false;
    }

    @Override
    public int getLayoutView() {
        return R.layout.eithergear;
    }

    @Override
    public void initLayoutView() {

        type = getIntent().getIntExtra(StringHelper.combine("", ""), 0);
        content = getIntent().getStringExtra(StringHelper.combine("", ""));
        inputEdit = (ExistSon) findViewById(R.id.input_text);
        countText = (TextView) findViewById(R.id.num_text);
        commitButton = (TextView) findViewById(R.id.commit_in_button);
        progressView = findViewById(R.id.commit_in_progress);

        // The activity itself is the listener; onClick forwards every click to onCommitClick.
        commitButton.setOnClickListener(this);

        mTitleBar.setAppTitle(R.string.clubdish);

        inputEdit.setHint(ConfigUtil.instance().mConfigObject.optString(StringHelper.combine("", "")));
        inputEdit.setText("");
    }

    @Override
    public void initViewData() {

        InputCleanHelper.bind(inputEdit, R.id.input_text_clean, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // 100302 refreshes the counter and button, 100303 and 100304 set and clear the
                // selected state, and any other code is ignored.
                switch (msg.what) {
                    case 100302:
                        refreshInputState();
                        break;
                    case 100303:
                        inputEdit.setSelected(true);
                        break;
                    case 100304:
                        inputEdit.setSelected(false);
                        break;
                    default:
                        break;
                }
            }
        });

        // Run once so the button and counter match the initially empty field.
        refreshInputState();
        // submitRequest needs requester, and requester is only assigned here.
        requester = new ApiClient(this);
    }

    @Override
    public void onClick(View v) {
        onCommitClick();
    }
}
