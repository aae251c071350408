/*
 * Collects an address, a remark and a checkbox value, validates the address against a prefix and
 * an exact length chosen from bindKey, and sends it through ApiClient. In one mode, or when the
 * address differs from the one loaded from the incoming campaign, sendPair runs and a SignInDialog
 * confirms before the activity returns campaignRecord. If only the remark or checkbox changed,
 * submitOrderDetails sends them and the activity finishes. The loading flag is shared by both
 * request paths so only one request runs at a time. A scan button asks for a permission, then
 * launches a scanner whose result fills the address field.
 */
package move.incorporate.approximately.ie;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;

import app.api2.ApiClient;

import app.search.BaseActivity;

import bean.up.grass.imply.CampaignDistribute;

import bus.RxBus;

import callback.ResultCallback;

import com.libs.base.PermissionUtil;

import app.device2.DeviceHelper;

import app.signin2.SignInDialog;

import expand.market.abuse.owner.QuiteRepresent;

import hyh.ph.bn.R;

import poor.cable.power.announce.ExistSon;

import scandal.bet.photograph.LotTelescopeActivity;

import scanner.ScanRequest;
import scanner.ScanResult;
import scanner.StatusUtils;

import app.text2.StringHelper;

import app.trade.page.TradeUtil;

import watch.capital.wage.wedding.FilmSecret;

import widget.ClearButtonBinder;

/**
 * 添加地址
 */
public class HuntingEasilyActivity extends BaseActivity {

    public ExistSon addressInput;
    public ExistSon remarkInput;
    public TextView title1;
    public TextView title2;
    public String hint = StringHelper.combine("", "");
    /**
     * Exact trimmed length validateAddress demands; set in initLayoutView and also formatted into
     * the hint and error text.
     */
    public int addressLength = 0;
    /**
     * Text the trimmed address must start with to pass validateAddress.
     */
    public String addressPrefix = "";
    /**
     * True between showLoading and hideLoading; submitForm and submitAddress return at once while
     * it is set, so a second tap cannot send a duplicate request.
     */
    public boolean loading = false;
    public SignInDialog dialog;
    public View addressLayout;
    public View remarkLayout;
    public FilmSecret offsetCheckbox;
    public TextView addressError;
    public TextView signInButton;
    public View contentLayout;
    public ProgressBar progressBar;
    public View scanButton;

    public ApiClient presenter;

    /**
     * These three hold the values loaded from campaign; onClick compares the current input against
     * them to pick which request to send, or none.
     */
    public String originalAddress = "";
    public String originalRemark = "";
    public boolean originalChecked = false;
    /**
     * Read from campaign and passed to submitOrderDetails; stays 0 when no campaign was loaded.
     */
    public int category = 0;
    public String bindKey;
    public CampaignDistribute campaign;
    public String mode;
    /**
     * Filled after a successful sendPair, then handed to SignInDialog and returned to the caller
     * as a result extra.
     */
    public CampaignDistribute campaignRecord;

    /**
     * Registered as a field initializer because an activity result launcher must be registered
     * before the activity starts. When the scan returns contents they replace the address text;
     * when contents are null the field is left unchanged.
     */
    public final ActivityResultLauncher<ScanRequest> resultLauncher =
            registerForActivityResult(new StatusUtils(), (ScanResult result) -> {
                if (result.getContents() == null) {
                    Intent intent = result.getOriginalIntent();
                    if (intent != null && intent.hasExtra(StringHelper.combine("", ""))) {
                        // no data is read from the returned intent
                    }
                }else {
                    addressInput.setText(result.getContents());
                }
            });
    public PermissionUtil permissionUtil;

    @Override
    public int getLayoutView() {
        return R.layout.guidelinems;
    }

    @Override
    public void initLayoutView() {
        addressInput = findViewById(R.id.input_address);
        remarkInput = findViewById(R.id.input_remark);
        title1 = findViewById(R.id.title_view1);
        title2 = findViewById(R.id.title_view2);
        addressLayout = findViewById(R.id.input_address_layout);
        remarkLayout = findViewById(R.id.input_remark_layout);
        offsetCheckbox = findViewById(R.id.offset_checkbox);
        addressError = findViewById(R.id.error_address);
        contentLayout = findViewById(R.id.layout_content);
        scanButton = findViewById(R.id.input_address_scan);
        signInButton = findViewById( R.id.sign_in_button );
        progressBar = findViewById( R.id.sign_in_progress );
        signInButton.setOnClickListener(this);
        scanButton.setOnClickListener(this);

        // message codes sent by ClearButtonBinder for the bound input
        ClearButtonBinder.bind( remarkInput, R.id.input_remark_clean, new Handler(){
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what){
                    case 100302:
                        onFieldCleared();
                        break;
                    case 100303:
                        remarkLayout.setSelected( true );
                        break;
                    case 100304:
                        remarkLayout.setSelected( false );
                        break;
                }
            }
        } );
        ClearButtonBinder.bind( addressInput, R.id.input_address_clean, new Handler(){
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what){
                    case 100302:
                        // Validating here as well makes the address error label appear or
                        // disappear as soon as this code arrives.
                        validateAddress();
                        onFieldCleared();
                        break;
                    case 100303:
                        addressLayout.setSelected( true );
                        break;
                    case 100304:
                        addressLayout.setSelected( false );
                        break;
                }
            }
        } );

        offsetCheckbox.setOnCheckedChangeListener( new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

            }
        } );

        // bindKey must already be set, or contains throws. The first matching branch wins: the
        // second branch demands 42 characters, while the first branch and the fallback both demand
        // 34.
        if (bindKey.contains(StringHelper.combine("", ""))) {
            addressPrefix = StringHelper.combine("", "");
            addressLength = 34;
        }
        else if (bindKey.contains(StringHelper.combine("", ""))) {
            addressPrefix = StringHelper.combine("", "");
            addressLength = 42;
        }
        else {
            addressPrefix = StringHelper.combine("", "");
            addressLength = 34;
        }

        adjustContentHeight();
    }

    @Override
    public void initViewData() {
        // campaignRecord must exist before bindCampaignData, which writes category into it.
        presenter = new ApiClient(this);
        campaignRecord = new CampaignDistribute();
        refreshSubmitButton();
        bindCampaignData();
    }

    @Override
    public void setActivityParam() {
        bindKey= getIntent().getStringExtra(StringHelper.combine("", ""));
        campaign = (CampaignDistribute)getIntent().getParcelableExtra(StringHelper.combine("", ""));
        mode= getIntent().getStringExtra(StringHelper.combine("", ""));
    }


    public final void adjustContentHeight(){
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) contentLayout.getLayoutParams();
        layoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
        // Height in pixels is the screen height minus 132 density-scaled units; e.g. a 2400 px
        // screen at density 3.0 gives 2400 - 396 = 2004. The cast drops any fraction.
        layoutParams.height = DeviceHelper.getInstance().getScreenHeight(mContext) -  (int)(DeviceHelper.getInstance().getDensity(mContext)*132.0F);
        contentLayout.setLayoutParams(layoutParams);
    }

    private void onFieldCleared(){
        refreshSubmitButton();
    }


    public final boolean validateAddress(){
        String address = addressInput.getText().toString().trim();
        // Checks the trimmed text. With a length of 34, a 33-character string fails even if the
        // prefix matches, and so does an empty one.
        if( address.length() <= 0 || !address.startsWith(addressPrefix) || address.length() != addressLength ) {
            addressError.setVisibility(View.VISIBLE);
            return false;
        }
        else {
            addressError.setVisibility(View.GONE);
            return true;
        }
    }

    /**
     * Sends category, address, checkbox and remark, with two empty strings in between. On success
     * it posts an RxBus event, shows a toast and finishes with result code 213 and no extras. On
     * failure it only clears the loading state and shows a non-empty message.
     */
    public final void submitForm(){
        if( loading )
            return;

        showLoading();

        String address = addressInput.getText().toString().trim();
        String remark = remarkInput.getText().toString();
        boolean ischecked = offsetCheckbox.isChecked();

        presenter.submitOrderDetails(this, category, address, ischecked, "", "", remark, new ResultCallback(){
            @Override
            public void onSuccess(Object result){
                RxBus.getInstance().post(StringHelper.combine("", ""), new Bundle());
                hideLoading();
                showToastPopWindow(QuiteRepresent.getAppString(R.string.blockbeauty));
                setResult(213);
                finish();
            }

            @Override
            public void onFailure(String code, String msg) {
                hideLoading();
                if (!"".equals(msg))
                   showToastPopWindow(msg);
            }
        });
    }

    @Override
    public void showLoading(){
        // The button text is blanked so only the spinner shows while a request is pending;
        // hideLoading restores the label.
        progressBar.setVisibility(View.VISIBLE);
        signInButton.setText("");
        loading = true;
    }

    @Override
    public void hideLoading(){
        progressBar.setVisibility(View.INVISIBLE);
        signInButton.setText(QuiteRepresent.getAppString(R.string.boyskill));
        loading = false;
    }

    @Override
    public void onClick(View v) {
        // Fast repeat taps are dropped before any validation runs.
        if (TradeUtil.isRapidClick())
            return;
        if (v.getId() == R.id.sign_in_button) {
            // An invalid address stops here, and validateAddress has already shown the error
            // label.
            if (!validateAddress())
                return;
            // In this mode the full sendPair path always runs. Otherwise a changed address also
            // takes that path, and only remark or checkbox changes go to submitForm. For example,
            // with the same address and remark but a toggled checkbox, submitForm runs; with
            // nothing changed, only a toast appears.
            if (mode.equals(StringHelper.combine("", ""))){
                submitAddress();
            }else {
                String address = addressInput.getText().toString().trim();
                String remark = remarkInput.getText().toString();
                boolean ischecked = offsetCheckbox.isChecked();
                if (!originalAddress.equals(address)) {
                    submitAddress();
                }else {
                    if (!remark.equals(originalRemark) || ischecked != originalChecked) {
                        submitForm();
                    }else {
                        showToastPopWindow(QuiteRepresent.getAppString(R.string.corporationphenomenon));
                    }
                }
            }
        }
        else if (v.getId() == R.id.input_address_scan){
            requestScanPermission();
        }
    }

    /**
     * Builds the scan request with orientation unlocked and LotTelescopeActivity as the capture
     * screen; the result arrives in resultLauncher's callback.
     */
    public final void openScanner(){
        ScanRequest options = new ScanRequest();
        options.setOrientationLocked(false);
        options.setCaptureActivity(LotTelescopeActivity.class);
        resultLauncher.launch(options);
    }

    /**
     * A new PermissionUtil is created for each request and kept in the field so
     * onRequestPermissionsResult can forward to it. Request code 5 is used; on grant the scanner
     * opens, and on refusal nothing happens.
     */
    public final void requestScanPermission(){
        permissionUtil = new PermissionUtil();
        permissionUtil.requestPermission( this, StringHelper.combine("", ""), 5, new PermissionUtil.OnRequestPermissionResult() {
            @Override
            public void onGranted() {
                openScanner();
            }

            @Override
            public void onRefused() {

            }
        } );
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding is needed because the util's onGranted and onRefused callbacks depend on
        // receiving the system result. The check skips results that arrive before any scan
        // request.
        if( permissionUtil != null ) {
            permissionUtil.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }


    public final void bindCampaignData() {
        if (bindKey.contains(StringHelper.combine("", ""))) {
            // Splits bindKey at the first occurrence of the separator. The +1 skips one character,
            // so a single-character separator at index 3 gives title1 the characters 0 to 2 and
            // title2 the rest from index 4.
            title1.setText(bindKey.substring(0, bindKey.indexOf(StringHelper.combine("", ""))));
            title2.setText(bindKey.substring(bindKey.indexOf(StringHelper.combine("", ""))+1));
        }

        if (bindKey.contains(StringHelper.combine("", ""))) {
            // The hint and error text use the same string resource, with addressLength substituted
            // into it.
            addressInput.setHint(QuiteRepresent.getAppString(R.string.characteressential, addressLength));
            addressError.setText(QuiteRepresent.getAppString(R.string.characteressential, addressLength));
        }
        else if (bindKey.contains(StringHelper.combine("", ""))) {
            addressInput.setHint(QuiteRepresent.getAppString(R.string.monitorfar, addressLength));
            addressError.setText(QuiteRepresent.getAppString(R.string.monitorfar, addressLength));
        }
        else {
            addressInput.setHint(QuiteRepresent.getAppString(R.string.characteressential, addressLength));
            addressError.setText(QuiteRepresent.getAppString(R.string.characteressential, addressLength));
        }

        // Only in this mode with a campaign present are the fields prefilled and the originals
        // recorded. In every other case the originals stay empty or false, so any valid address
        // differs from them.
        if (mode.equals(StringHelper.combine("", ""))) {
            if (campaign != null) {
                originalAddress = campaign.getString(StringHelper.combine("", ""));
                originalRemark = campaign.getString(StringHelper.combine("", ""));
                originalChecked = campaign.getBoolean(StringHelper.combine("", ""));
                category = campaign.getInt(StringHelper.combine("", ""));
                campaignRecord.putInt(StringHelper.combine("", ""), category);
                addressInput.setText(originalAddress);
                remarkInput.setText(originalRemark);
                offsetCheckbox.setChecked(originalChecked);
                mTitleBar.setAppTitle(R.string.operatedefense);
            }else {
                mTitleBar.setAppTitle(R.string.softwarewoman);
            }
        }else {
            mTitleBar.setAppTitle(R.string.softwarewoman);
        }
    }

    /**
     * Address and remark are captured when the request is sent. The checkbox state, though, is
     * read when the success callback runs, together with bindKey and mode.
     */
    public final void submitAddress(){
        if( loading )
            return;

        showLoading();

        String address = addressInput.getText().toString().trim();
        String remark = remarkInput.getText().toString();

        presenter.sendPair(mContext, bindKey, address, new ResultCallback(){
            @Override
            public void onSuccess(Object result) {
                hideLoading();

                campaignRecord.putString(StringHelper.combine("", ""), bindKey);
                campaignRecord.putString(StringHelper.combine("", ""), address);
                campaignRecord.putString(StringHelper.combine("", ""), remark);
                campaignRecord.putBoolean(StringHelper.combine("", ""), offsetCheckbox.isChecked());
                campaignRecord.putString(StringHelper.combine("", ""), mode);

                onSubmitSucceeded();
            }

            @Override
            public void onFailure(String code, String msg) {
                hideLoading();
                if(!"".equals(msg))
                    showToastPopWindow(msg);
            }
        });
    }

    private void onSubmitSucceeded(){
        showConfirmDialog();
    }

    /**
     * On success the dialog's message, if non-empty, is toasted, and the activity returns
     * campaignRecord with result code 213. On error only a toast appears and the activity stays
     * open.
     */
    public final void showConfirmDialog(){
        dialog = new SignInDialog(mContext, QuiteRepresent.getAppString(R.string.buttondismiss), campaignRecord, mode, new SignInDialog.ResultListener(){
            @Override
            public void onSuccess(String message){
                if(!"".equals(message))
                    showToastPopWindow(message);

                Intent intent = new Intent();
                intent.putExtra(StringHelper.combine("", ""), campaignRecord);
                setResult(213, intent);
                finish();
            }

            @Override
            public void onError(String error){
                if(!"".equals(error))
                    showToastPopWindow(error);
            }
        });

        dialog.show();
    }

    public final void refreshSubmitButton(){
        // Tests the untrimmed text, so spaces alone make the button clickable; validateAddress
        // still rejects them on tap.
        if (!TextUtils.isEmpty(addressInput.getText().toString())) {
            signInButton.setClickable(true);
            signInButton.setBackgroundResource(R.drawable.shallgiant);
        }else {
            signInButton.setClickable(false);
            signInButton.setBackgroundResource(R.drawable.reservationsevere);
        }
    }

}
