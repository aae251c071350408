/*
 * Runs a form fragment where the user types a login name and a code, picks two items from dialogs
 * and an address, can attach a picture, and submits the values through ApiClient. setItems
 * supplies the list and mode sent with the submission and asks the API for data to prefill the
 * login name. Every input change calls updateSubmitState, which enables the submit button only
 * when all five required values are set. updateSubmitState reads views that bindViews looks up, so
 * bindViews must have run before it. A successful submission hides the form and inflates a result
 * view whose button finishes the host activity.
 */
package status.nor.participation.most;

import afraid.most.around.spiritual.OppositionRock;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import address.AddressPicker;

import app.api2.ApiClient;

import app.torlavia.TorlaViaDialog;

import app.bank.search.BankSearchDialog;

import callback.StringCallback;

import com.base.common.CommonDialog2;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.huawei.hms.mlplugin.card.bcr.MLBcrCapture;
import com.huawei.hms.mlplugin.card.bcr.MLBcrCaptureConfig;
import com.huawei.hms.mlplugin.card.bcr.MLBcrCaptureFactory;
import com.huawei.hms.mlplugin.card.bcr.MLBcrCaptureResult;
import com.libs.base.PermissionUtil;

import app.widgets.DialogClickListener;

import expand.market.abuse.owner.QuiteRepresent;

import famous.how.personality.QuarterTip;

import app.ui.base.BaseFragment;

import hyh.ph.bn.R;

import image.assets.AssetBitmaps;

import input.ClearButtonBinder;

import java.io.File;
import java.util.ArrayList;

import move.incorporate.ceiling.lab.PerhapsPeak;
import move.procedure.mood.LossRepresent;

import network.NetworkUtil;

import app.photo2.ImagePickerHelper;

import poor.cable.power.announce.ExistSon;

import app.callback4.LoginResultListener;
import app.callback4.ResultCallback;

import scandal.negotiation.international.pound.SpaceBand;

import scheme.scared.consumption.map.InsistDecadeActivity;

import app.settings2.SettingsDispatcher;

import status.already.touch.noise.OutcomeRatio;

import app.text2.StringHelper;

import app.trade.page.TradeUtil;

/**
 * The fragment is its own OnClickListener, so bindViews can register one handler on every
 * clickable view and onClick can dispatch by view id.
 */
public class MountPull extends BaseFragment implements View.OnClickListener {
    public TextView submitButton;
    public ProgressBar progressBar;
    public ImageView backinfoImage;
    public View uploadBackLayout;
    public ExistSon codeEdit;
    public ExistSon loginNameEdit;
    public View codeLayout;
    public View loginNameLayout;
    public TextView backinfoText;
    public TextView typeText;
    public TextView addressText;
    public OutcomeRatio userInfoLayout;
    public ViewStub resultStub;
    public View resultView;
    public ImagePickerHelper imagePicker;
    public AddressPicker addressPicker;
    public LoginResultListener listener;
    public QuarterTip qrScanButton;
    /**
     * Created lazily on first show and set back to null on dismiss, so each opening builds a fresh
     * dialog; secondPicker follows the same rule.
     */
    public TorlaViaDialog firstPicker;
    public BankSearchDialog secondPicker;
    public ApiClient api;
    public ArrayList<LossRepresent> lossList;
    /**
     * Passed unchanged to submitLossReport; the constructor starts it at 1 and setItems overwrites
     * it.
     */
    public int mode;
    public CommonDialog2 permissionDialog;
    /**
     * The selections start as empty strings rather than null, so the TextUtils.isEmpty checks in
     * updateSubmitState treat them as unset; clearInputs puts them back to empty.
     */
    public String backinfoCode = "";
    public String typeCode = "";
    public String addressCode = "";
    /**
     * Holds the whole result string from the address picker; updateSubmitState checks this field,
     * not addressCode, to decide whether an address was chosen.
     */
    public String addressDetail = "";

    public MountPull() {
        mode = 1;
    }

    @Override
    public int getLayoutId() {
        return R.layout.speechnewly;
    }


    @SuppressLint("HandlerLeak")
    @Override
    public void initViews() {
        bindViews();

        // The binder reports through this handler by message code: 100303 selects codeLayout,
        // 100304 clears that selection, and 100302 re-evaluates the submit button.
        ClearButtonBinder.bind(codeEdit, R.id.code_clean, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case 100303:
                        codeLayout.setSelected(true);
                        break;
                    case 100304:
                        codeLayout.setSelected(false);
                        break;
                    case 100302:
                        updateSubmitState();
                        break;
                }
            }
        });

        // The login name field has no binder, so a plain watcher re-checks the submit state after
        // every edit, including edits made by setText.
        loginNameEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateSubmitState();
            }
        });
    }

    @Override
    public void initData() {
        // Both helpers need the activity, so they are built here. The closing updateSubmitState
        // call gives the button its disabled look until the form is complete.
        imagePicker = new ImagePickerHelper(getActivity(), this);
        addressPicker = new AddressPicker(getActivity());
        updateSubmitState();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed pick returns early and leaves the current picture unchanged.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        // 3: picked from gallery, 4: taken with the camera
        if (requestCode == 3) {
            try {
                Uri selectedImage = null;
                // When the result carries an intent, its data URI is used directly; otherwise the
                // code tries the path resolved by the picker, then the stored camera path.
                if (data != null) {
                    selectedImage = data.getData();
                } else {
                    String path = imagePicker.resolveResultPath(data);
                    if (!TextUtils.isEmpty(path) && new File(path).exists()) {
                        selectedImage = Uri.fromFile(new File(path));
                    } else if (!TextUtils.isEmpty(imagePicker.cameraPath) && new File(imagePicker.cameraPath).exists()) {
                        selectedImage = Uri.fromFile(new File(imagePicker.cameraPath));
                    } else {
                        // With no usable file, cameraPath is cleared so a later result cannot pick
                        // up a stale path.
                        imagePicker.cameraPath = null;
                        return;
                    }
                }
                // The picture is only displayed in backinfoImage through Glide; it is not stored
                // in a field or passed to submitLossReport.
                if (selectedImage != null && backinfoImage != null) {
                    Glide.with(getActivity()).load(selectedImage).into(backinfoImage);
                }
            } catch (Exception e) {
            }
        } else if (requestCode == 4) {
            try {
                Uri selectedImage = null;
                // On Android 10 and later the camera result is taken from the helper's imageUri
                // instead of a file path; if imageUri is null nothing is loaded.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    if (imagePicker.imageUri != null) {
                        selectedImage = imagePicker.imageUri;
                    }
                } else {
                    String path = imagePicker.resolveResultPath(data);
                    if (!TextUtils.isEmpty(path) && new File(path).exists()) {
                        selectedImage = Uri.fromFile(new File(path));
                    } else if (!TextUtils.isEmpty(imagePicker.cameraPath) && new File(imagePicker.cameraPath).exists()) {
                        selectedImage = Uri.fromFile(new File(imagePicker.cameraPath));
                    } else {
                        imagePicker.cameraPath = null;
                        return;
                    }
                }
                if (selectedImage != null && backinfoImage != null) {
                    Glide.with(getActivity()).load(selectedImage).into(backinfoImage);
                }
            } catch (Exception e) {
            }
        }

    }

    @Override
    public void onClick(View v) {
        // 断网判断
        if (!NetworkUtil.isConnected()) {
            // When offline, a click only shows a message through showLoading2, so pickers, the
            // photo dialog and submission all do nothing.
            showLoading2(QuiteRepresent.getAppString(R.string.avoidalter));
            return;
        }

        // Clicks that TradeUtil reports as too rapid are dropped before dispatch, so a double tap
        // cannot open a picker twice.
        if (TradeUtil.isRapidClick()) {
            return;
        }

        int i = v.getId();
        if (i == R.id.sign_in_button) {
            submitForm();

        } else if (i == R.id.backinfo_image_view) {
            if (imagePicker != null) {
                imagePicker.showPhotoDialog();
            }

        } else if (i == R.id.backinfo_layout) {
            showFirstPicker();

        } else if (i == R.id.backinfo_type_layout) {
            showSecondPicker();

        } else if (i == R.id.backinfo_address_layout) {
            // The first piece of the split result becomes addressCode and the whole string is kept
            // as addressDetail. The label shows province and region only; city is left out.
            addressPicker.pick(new StringCallback() {
                @Override
                public void onResult(String province, String city, String region, String result) {
                    String[] split = result.split(StringHelper.combine("", ""));
                    String _addressCode = split[0];
                    setAddressCode(_addressCode);
                    setAddressDetail(result);
                    addressText.setText(province + region);
                    updateSubmitState();
                }
            });

        } else if (i == R.id.qr_scan_btn) {
            startCapture();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Results are forwarded so the image picker can act on them; the card capture in
        // startCapture gets its result through the PermissionUtil callback instead.
        if (imagePicker != null) {
            imagePicker.onPermissionResult(requestCode, permissions, grantResults);
        }
    }


    /**
     * Stores the list and mode that submitForm later sends, then refreshes the submit button
     * state.
     */
    public void setItems(ArrayList<LossRepresent> list, int mode) {
        lossList = list;
        this.mode = mode;
        updateSubmitState();

        // The client is created on demand if setApi has not supplied one. submitForm does nothing
        // while api is null, so one of these two calls is needed before submitting.
        if (api == null) {
            api = new ApiClient(hostActivity);
        }

        api.reportStart(new ResultCallback() {
            @Override
            public void onSuccess(Object data) {
                try {
                    Gson gsons = new Gson();
                    // The response is parsed as SpaceBand JSON. Setting the text fires the login
                    // name watcher and re-checks the button. A parse error or a missing nested
                    // object ends in the empty catch and leaves the field as it was.
                    SpaceBand userInfo = gsons.fromJson(data.toString(), SpaceBand.class);
                    loginNameEdit.setText(userInfo.getData().getCustInfo().LOGINNAME);
                } catch (Exception e) {
                }
            }

            // A failed prefill changes nothing; the user types the login name instead.
            @Override
            public void onFailure(String errCode, String errMsg) {

            }
        });
    }


    public void setAddressCode(String addressCode) {
        this.addressCode = addressCode;
    }

    public void setAddressDetail(String addressDetail) {
        this.addressDetail = addressDetail;
    }

    /**
     * GONE rather than INVISIBLE, so the hidden upload area takes no space in the layout.
     */
    public void setUploadBackVisible(boolean visible) {
        if (visible) {
            uploadBackLayout.setVisibility(View.VISIBLE);
        } else {
            uploadBackLayout.setVisibility(View.GONE);
        }
    }

    public void setListener(LoginResultListener listener) {
        this.listener = listener;
    }

    public void setApi(ApiClient api) {
        this.api = api;
    }

    /**
     * Resets both text fields, all four stored selections and the three labels; mode and lossList
     * are kept. Clearing loginNameEdit fires its watcher, so the button returns to its disabled
     * state.
     */
    public void clearInputs() {
        loginNameEdit.setText("");
        codeEdit.setText("");
        backinfoCode = "";
        typeCode = "";
        addressCode = "";
        addressDetail = "";

        backinfoText.setText("");
        addressText.setText("");
        typeText.setText("");
    }

    /**
     * Makes the button unclickable, blanks its label and shows the spinner while a request is in
     * flight; restoreSubmitButton undoes this on success and on failure.
     */
    public void showSubmitProgress() {
        submitButton.setClickable(false);
        progressBar.setVisibility(View.VISIBLE);
        submitButton.setText("");
    }

    public void restoreSubmitButton() {
        if (submitButton != null) {
            submitButton.setClickable(true);
            progressBar.setVisibility(View.INVISIBLE);
            submitButton.setText(QuiteRepresent.getAppString(R.string.screamcapability));
        }
    }

    public final void showFirstPicker() {
        if (firstPicker == null) {
            // The chosen code is stored for submission and the name is shown in backinfoText; the
            // submit state is then re-checked.
            firstPicker = new TorlaViaDialog(getActivity(), false, false, new TorlaViaDialog.OnBankSelectedListener() {
                @Override
                public void onBankSelected(String bankCode, String bankName) {
                    backinfoText.setText("" + bankName);
                    backinfoCode = bankCode;
                    updateSubmitState();
                }

            });
            // Cancelling and nulling the field on dismiss makes the next showFirstPicker build a
            // new dialog.
            firstPicker.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    if (firstPicker != null) {
                        firstPicker.cancel();
                        firstPicker = null;
                    }
                }
            });

        }
        firstPicker.show();
    }


    public final void showSecondPicker() {
        if (secondPicker == null) {
            // Stores the chosen code as typeCode for submission and shows the name in typeText
            // before re-checking the button.
            secondPicker = new BankSearchDialog(getActivity(), false, false, new BankSearchDialog.SelectionListener() {
                @Override
                public void onSelected(String code, String name) {
                    typeCode = code;
                    typeText.setText("" + name);
                    updateSubmitState();
                }
            });
            // Dismissal drops the dialog, so the next showSecondPicker builds a new one.
            secondPicker.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    if (secondPicker != null) {
                        secondPicker.cancel();
                        secondPicker = null;
                    }
                }
            });

        }
        secondPicker.show();
    }


    /**
     * Checks the permission before opening the card capture. If it is granted, capture starts at
     * once. If a rationale should be shown, the settings dialog appears instead of a request.
     * Otherwise the permission is requested with request code 5, and a grant starts capture while
     * a refusal shows the dialog.
     */
    public final void startCapture() {
        PermissionUtil permissionHelper = new PermissionUtil();
        boolean permissionGranted = permissionHelper.isPermissionGranted(hostActivity, StringHelper.combine("", ""));
        boolean permissionsShow = permissionHelper.shouldShowRationale(hostActivity, StringHelper.combine("", ""));
        MLBcrCapture.Callback callback = new MLBcrCapture.Callback() {
            @Override
            public void onSuccess(MLBcrCaptureResult captureResult) {
            }

            @Override
            public void onCanceled() {
            }

            @Override
            public void onFailure(int retCode, Bitmap bitmap) {
            }

            @Override
            public void onDenied() {
            }
        };

        MLBcrCaptureConfig config = new MLBcrCaptureConfig.Factory()
                .setOrientation(0)
                .create();
        // The capture object and callback are built before the branch so the immediate path and
        // the granted callback share them.
        MLBcrCapture capture = MLBcrCaptureFactory.getInstance().getBcrCapture(config);

        if (permissionGranted) {
            capture.captureFrame(hostActivity, callback);

        } else {
            if (permissionsShow) {
                showPermissionDialog();
            } else {
                permissionHelper.requestPermission(hostActivity, StringHelper.combine("", ""), 5, new PermissionUtil.OnRequestPermissionResult() {
                    @Override
                    public void onGranted() {
                        capture.captureFrame(hostActivity, callback);
                    }

                    @Override
                    public void onRefused() {
                        showPermissionDialog();
                    }
                });
            }
        }
    }

    /**
     * Built once and reused. The isShowing check keeps a second call from showing a dialog that is
     * already visible.
     */
    public final void showPermissionDialog() {
        if (permissionDialog == null) {
            CommonDialog2.Builder builder = new CommonDialog2.Builder();
            builder.setTitle(QuiteRepresent.getAppString(R.string.concreteviewer));
            builder.setContent(StringHelper.combine("", ""));
            builder.setButton1Text(QuiteRepresent.getAppString(R.string.curriculumfavor));
            builder.setButton3Text(QuiteRepresent.getAppString(R.string.encounterbreakfast));
            permissionDialog = builder.build(hostActivity);
            permissionDialog.setOnButtonClickListener(new DialogClickListener() {
                @Override
                public void onButtonClick(int clickId) {
                    // The first button calls PermissionUtil.openBrandSettings and then closes the
                    // dialog; the third button only closes it.
                    if (clickId == R.id.tv_dialog_btn1) {
                        PermissionUtil.openBrandSettings(requireContext());
                        permissionDialog.dismiss();
                    } else if (clickId == R.id.tv_dialog_btn3) {
                        permissionDialog.dismiss();
                    }
                }
            });
        }
        if (!permissionDialog.isShowing()) {
            permissionDialog.show();
        }
    }

    /**
     * Looks up every view in rootView and registers this fragment as click handler on six of them.
     * The picker label views are the views whose ids onClick matches, so the labels act as the
     * picker buttons.
     */
    public final void bindViews() {
        submitButton = (TextView) rootView.findViewById(R.id.sign_in_button);
        progressBar = (ProgressBar) rootView.findViewById(R.id.sign_in_progress);
        backinfoImage = (ImageView) rootView.findViewById(R.id.backinfo_image_view);
        uploadBackLayout = rootView.findViewById(R.id.upload_back_layout);
        codeEdit = ((ExistSon) rootView.findViewById(R.id.codeEditText));
        loginNameEdit = ((ExistSon) rootView.findViewById(R.id.login_name));
        codeLayout = rootView.findViewById(R.id.code_layout);
        loginNameLayout = rootView.findViewById(R.id.login_name_layout);
        backinfoText = (TextView) rootView.findViewById(R.id.backinfo_layout);
        typeText = (TextView) rootView.findViewById(R.id.backinfo_type_layout);
        addressText = (TextView) rootView.findViewById(R.id.backinfo_address_layout);
        userInfoLayout = (OutcomeRatio) rootView.findViewById(R.id.userinfo_layout);
        resultStub = (ViewStub) rootView.findViewById(R.id.user_info_result_layout);
        qrScanButton = (QuarterTip) rootView.findViewById(R.id.qr_scan_btn);

        backinfoImage.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        backinfoText.setOnClickListener(this);
        typeText.setOnClickListener(this);
        addressText.setOnClickListener(this);
        qrScanButton.setOnClickListener(this);

        // A default picture from the app assets fills the image view until the user picks one.
        backinfoImage.setImageBitmap(AssetBitmaps.loadBitmap(QuiteRepresent.getApp(), PerhapsPeak.ul_kyc_backinfo1));
        codeEdit.setTextFilter();
    }

    /**
     * The five required values are not re-checked here; the code relies on updateSubmitState
     * having made the button unclickable while any of them is empty. The two text values are
     * trimmed before sending.
     */
    public final void submitForm() {
        String loginName = loginNameEdit.getText().toString().trim();
        String codes = codeEdit.getText().toString().trim();

        // 重复点击拦截
        if (TradeUtil.isRapidClick()) {
            return;
        }

        if (!NetworkUtil.isConnected()) {
            showLoading2(QuiteRepresent.getAppString(R.string.avoidalter));
            return;
        }

        String addressDetailParam = addressDetail;
        String addressCodeParam = addressCode;

        // Without an ApiClient the method returns quietly and no progress is shown.
        if (api != null) {
            showSubmitProgress();
            api.submitLossReport(loginName, backinfoCode, codes, typeCode, addressCodeParam, addressDetailParam, mode, lossList, new ResultCallback() {
                @Override
                public void onSuccess(Object data) {
                    try {
                        // The host activity's finishOnBack flag is set only when the host is an
                        // InsistDecadeActivity.
                        if (hostActivity instanceof InsistDecadeActivity) {
                            ((InsistDecadeActivity) hostActivity).finishOnBack = true;
                        }
                        showResultView();
                    } catch (Exception e) {
                    }
                    // restoreSubmitButton runs after the try block, so the button comes back even
                    // if showing the result throws.
                    restoreSubmitButton();
                }

                @Override
                public void onFailure(String errCode, String errMsg) {
                    // On failure the form stays in place and the server's message is shown through
                    // showLoading2.
                    restoreSubmitButton();
                    showLoading2("" + errMsg);
                }
            });
        }
    }

    /**
     * Reads the text fields untrimmed, so text of only spaces counts as filled here even though
     * submitForm trims it before sending. The background resource is swapped together with
     * clickability so the button's look matches its state.
     */
    public void updateSubmitState() {
        String loginName = loginNameEdit.getText().toString();
        String codes = codeEdit.getText().toString();

        if (TextUtils.isEmpty(loginName) || TextUtils.isEmpty(codes) ||
                TextUtils.isEmpty(backinfoCode) || TextUtils.isEmpty(typeCode) || TextUtils.isEmpty(addressDetail)) {
            submitButton.setClickable(false);
            submitButton.setBackgroundResource(R.drawable.reservationsevere);
        } else {
            submitButton.setClickable(true);
            submitButton.setBackgroundResource(R.drawable.shallgiant);
        }
    }

    /**
     * A ViewStub can be inflated once, after which it leaves the view tree. A second call would
     * find no stub, so this must run at most once per view.
     */
    public final void showResultView() {
        userInfoLayout.setVisibility(View.GONE);
        resultView = ((ViewStub) rootView.findViewById(R.id.user_info_result_layout)).inflate();
        TextView okButton = (TextView) resultView.findViewById(R.id.back_button);
        OppositionRock resultContent = (OppositionRock) resultView.findViewById(R.id.result_content);

        String text = QuiteRepresent.getAppString(R.string.notediffer);
        String text1 = QuiteRepresent.getAppString(R.string.comprehensiveinside);
        // The span begins where text1 occurs in text and always covers four characters. For
        // example, if text1 starts at index 12, indices 12 to 15 become the link. If text1 is
        // absent, resultContent keeps its layout text and gets no link.
        int start = text.indexOf(text1);

        if (start != -1) {
            SpannableString span = new SpannableString(text);
            span.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    // Tapping the link passes the activity to SettingsDispatcher.enterApp.
                    new SettingsDispatcher().enterApp(getActivity());
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setColor(hostActivity.getResources().getColor(R.color.siteguess));
                    ds.setUnderlineText(true);
                }
            }, start, start + 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            resultContent.setText(span);
            // LinkMovementMethod is needed for the ClickableSpan to receive taps; without it the
            // text would be styled but not clickable.
            resultContent.setMovementMethod(LinkMovementMethod.getInstance());
        }

        // The result button closes the host activity; the hostActivity null check avoids a crash
        // if the fragment has lost its host.
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (hostActivity != null) {
                    hostActivity.finish();
                }
            }
        });
    }
}
