/*
 * Lets the user view and edit three numeric settings and an on/off mode that are stored on a
 * server. loadData fetches the current values, and fillData shows them and records them as the
 * saved baseline. The screen then opens in read-only display mode (contentLayout1), or in edit
 * mode (contentLayout2) when the launching intent carried no type. In edit mode refreshSubmitState
 * enables submit only when the form differs from that baseline; submitForm validates and posts the
 * form, and syncFromInput then makes the posted values the new baseline. toggleCheckBox1 posts a
 * mode change at once, toggleCheckBox2 carries the mode inside the edit form, and originalType is
 * handed back to the caller when the screen finishes.
 */
package status.call.intend;

import afraid.most.around.spiritual.OppositionRock;

import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ProgressBar;

import com.base.common.ActivityManager;
import com.base.common.GTConfig;
import com.libs.base.AppActivities;

import expand.market.abuse.owner.AppStrings;

import famous.etc.loose.SecretRow;

import app.widgets.LoadingDialog;

import hyh.ph.bn.R;

import callback.ResultCallback;

import org.json.JSONObject;

import run.feeling.analyst.WonderfulSake;

import watch.capital.wage.wedding.FilmSecret;

import app.search.BaseActivity;
import app.api2.ApiClient;
import app.ui.prompt.PromptDialog;
import app.text2.StringHelper;
import app.theme.TrendTheme;
import binder.ClearButtonBinder;
import guard.ClickGuard;
import number.NumberUtils;
import network.NetworkUtil;

public class AbortionBeliefActivity extends BaseActivity {

    /**
     * Editable inputs shown in edit mode; their text is compared against savedValue1..3 to decide
     * whether submitting would change anything.
     */
    public SecretRow valueField1;
    public SecretRow valueField2;
    public SecretRow valueField3;
    public OppositionRock titleLabel1;
    public OppositionRock titleLabel2;
    public OppositionRock titleLabel3;
    /**
     * Read-only summaries shown in display mode, rebuilt from the saved values by fillData and
     * syncFromInput.
     */
    public OppositionRock subtitleLabel1;
    public OppositionRock subtitleLabel2;
    public OppositionRock subtitleLabel3;
    /**
     * Posts the mode straight to the server on click; after any reply it is realigned with
     * toggleCheckBox2.
     */
    public FilmSecret toggleCheckBox1;
    /**
     * Mode checkbox inside the edit form; it only reaches the server as part of submitForm, and it
     * holds the last confirmed mode that toggleCheckBox1 falls back to on failure.
     */
    public FilmSecret toggleCheckBox2;
    public View contentLayout1;
    public View contentLayout2;
    public ProgressBar progressBar;
    public OppositionRock submitButton;
    public View animLayout;
    public WonderfulSake netErrorLayout;

    public PromptDialog dialog;
    /**
     * True while a submit request is in flight; submitForm ignores taps until hideLoading clears
     * it.
     */
    public boolean loading = false;
    /**
     * True while contentLayout2 (the form) is shown; only setEditMode changes it.
     */
    public boolean editing = false;

    /**
     * Baseline values last loaded or successfully submitted, used to detect unchanged input.
     */
    public String savedValue1;
    public String savedValue2;
    public String savedValue3;
    /**
     * Mode as 1 or 2 once set from a checkbox, otherwise the raw value from the intent or server
     * (0 when absent); it is compared with toggleCheckBox2 to detect a changed mode.
     */
    public int selectedType = 0;
    /**
     * Mode returned to the caller; when it is 0 after setActivityParam, fillData opens the edit
     * form.
     */
    public int originalType = 0;

    public ApiClient apiService;

    /**
     * Check and update submit button state based on input fields.
     */
    public final void refreshSubmitState() {
        // Outside edit mode the button acts as an "edit" button, so it is always enabled.
        if (!editing) {
            submitButton.setClickable(true);
            submitButton.setBackgroundResource(R.drawable.shallgiant);
            return;
        }
        String input1 = valueField1.getText().toString();
        String input2 = valueField2.getText().toString();
        String input3 = valueField3.getText().toString();

        // Any blank field disables submit, so submitForm's emptiness checks for the second and
        // third values are reached only if the button is triggered some other way.
        if (TextUtils.isEmpty(input1) || TextUtils.isEmpty(input2) || TextUtils.isEmpty(input3)) {
            submitButton.setClickable(false);
            submitButton.setBackgroundResource(R.drawable.reservationsevere);
            return;
        }

        // Example: saved "120", "5", "9", selectedType 2 and toggleCheckBox2 checked give
        // unchanged, so submit stays disabled; unchecking the box or editing any field re-enables
        // it.
        boolean unchanged = savedValue1.equals(input1)
                && savedValue2.equals(input2)
                && savedValue3.equals(input3)
                && (selectedType == 2) == toggleCheckBox2.isChecked();

        if (unchanged) {
            submitButton.setClickable(false);
            submitButton.setBackgroundResource(R.drawable.reservationsevere);
        } else {
            submitButton.setClickable(true);
            submitButton.setBackgroundResource(R.drawable.shallgiant);
        }
    }

    /**
     * Show a confirmation dialog with the given title and content.
     *
     * @param title   Dialog title
     * @param content Dialog body text
     */
    public final void showConfirmDialog(String title, String content) {
        PromptDialog.Builder builder = new PromptDialog.Builder();
        builder.setTitle(title);
        builder.setContent(content);
        builder.setButton2Text(AppStrings.getAppString(R.string.professorargue));
        // The dialog is built on whichever activity AppActivities reports as current, not
        // necessarily this one; if that is null nothing is shown and the dialog field keeps its
        // previous value.
        final BaseActivity activity = (BaseActivity) AppActivities.getSingleton().currentActivity();
        if (activity != null) {
            dialog = builder.build(activity);
            dialog.show();
        }
    }

    /**
     * Handle toggle switch change - call server API to update the mode immediately.
     */
    public final void updateSetting() {
        LoadingDialog.showForActivity(mContext);
        // A CompoundButton flips its checked state before its click listener runs, so isChecked
        // here is the state the user just chose.
        apiService.requestModeSwitch(this, toggleCheckBox1.isChecked(), new ResultCallback() {
            @Override
            public void onSuccess(Object obj) {
                LoadingDialog.dismissCurrent();
                if (toggleCheckBox1.isChecked()) {
                    selectedType = 2;
                    originalType = 2;
                } else {
                    selectedType = 1;
                    originalType = 1;
                }
                // Setting toggleCheckBox2 fires its change listener, which reruns
                // refreshSubmitState against the new mode.
                toggleCheckBox2.setChecked(toggleCheckBox1.isChecked());
                showToastPopWindow(AppStrings.getAppString(R.string.fairlynearly));
            }

            @Override
            public void onFailure(String code, String message) {
                LoadingDialog.dismissCurrent();
                // toggleCheckBox2 still holds the last confirmed mode, so copying it back undoes
                // the user's tap on toggleCheckBox1.
                toggleCheckBox1.setChecked(toggleCheckBox2.isChecked());
                if (toggleCheckBox1.isChecked()) {
                    selectedType = 2;
                    originalType = 2;
                } else {
                    selectedType = 1;
                    originalType = 1;
                }
                showToastPopWindow(message);
            }
        });
    }

    /**
     * Read the initial type from the launching intent.
     */
    @Override
    public void setActivityParam() {
        if (getIntent() != null) {
            // The extra defaults to 0 when missing; copying it into originalType makes 0 mean the
            // caller supplied no type, which later selects edit mode in fillData.
            selectedType = getIntent().getIntExtra(StringHelper.combine("", ""), 0);
            originalType = selectedType;
        }
    }

    @Override
    public int getLayoutView() {
        return R.layout.servicetrade;
    }

    /**
     * Initialise Layout
     */
    @Override
    public void initLayoutView() {
        // The right button is shown only in display mode (see setEditMode); tapping it goes to
        // onTitleButtonClick.
        mTitleBar.setAppTitle(R.string.provemovement);
        mTitleBar.setRightResource(0, R.string.pathshop);
        mTitleBar.rightButton.setColorValue(
                TrendTheme.getInstance().accentColor,
                TrendTheme.getInstance().accentColor);

        mTitleBar.setBtnClickListener(new app.widgets.DialogClickListener() {
            @Override
            public void onButtonClick(int viewId) {
                onTitleButtonClick(viewId);
            }
        });

        valueField1 = findViewById(R.id.tv_item_value_1);
        valueField2 = findViewById(R.id.tv_item_value_2);
        valueField3 = findViewById(R.id.tv_item_value_3);
        titleLabel1 = findViewById(R.id.tv_item_title_1);
        titleLabel2 = findViewById(R.id.tv_item_title_2);
        titleLabel3 = findViewById(R.id.tv_item_title_3);
        subtitleLabel1 = findViewById(R.id.tv_item_title1_1);
        subtitleLabel2 = findViewById(R.id.tv_item_title1_2);
        subtitleLabel3 = findViewById(R.id.tv_item_title1_3);
        toggleCheckBox1 = findViewById(R.id.tv_item_check1);
        toggleCheckBox2 = findViewById(R.id.tv_item_check2);
        contentLayout1 = findViewById(R.id.content_layout1);
        contentLayout2 = findViewById(R.id.content_layout2);
        progressBar = findViewById(R.id.sign_in_progress);
        submitButton = findViewById(R.id.tv_submit);
        animLayout = findViewById(R.id.animLayout);
        netErrorLayout = findViewById(R.id.net_error_layout);

        submitButton.setOnClickListener(this::onSubmitClick);
        titleLabel1.setOnClickListener(this::onTitle1Click);
        titleLabel2.setOnClickListener(this::onTitle2Click);
        titleLabel3.setOnClickListener(this::onTitle3Click);

        netErrorLayout.setClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                errorClick(v);
            }
        });

        // Monitor input changes
        ClearButtonBinder.bind(valueField1, 0, new Handler() {
            @Override
            public void handleMessage(android.os.Message msg) {
                super.handleMessage(msg);
                if (msg.what == 100302) {
                    refreshSubmitState();
                }
            }
        });
        ClearButtonBinder.bind(valueField1, 0, new Handler() {
            @Override
            public void handleMessage(android.os.Message msg) {
                super.handleMessage(msg);
                if (msg.what == 100302) {
                    refreshSubmitState();
                }
            }
        });
        ClearButtonBinder.bind(valueField2, 0, new Handler() {
            @Override
            public void handleMessage(android.os.Message msg) {
                super.handleMessage(msg);
                if (msg.what == 100302) {
                    refreshSubmitState();
                }
            }
        });
        ClearButtonBinder.bind(valueField3, 0, new Handler() {
            @Override
            public void handleMessage(android.os.Message msg) {
                super.handleMessage(msg);
                if (msg.what == 100302) {
                    refreshSubmitState();
                }
            }
        });
        // A click listener rather than a change listener is used here, so programmatic setChecked
        // calls in the callbacks and fillData do not post the mode again.
        toggleCheckBox1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateSetting();
            }
        });
        // Fires for user taps and for programmatic setChecked calls alike, keeping the submit
        // state current whenever the form's mode changes.
        toggleCheckBox2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                refreshSubmitState();
            }
        });

        setDealTouchEvent(false);
    }

    /**
     * Handle title bar button clicks.
     */
    private void onTitleButtonClick(int viewId) {
        if (viewId == R.id.title_left_btn) {
            finishWithResult();
        } else if (viewId == R.id.title_right_btn) {
            ActivityManager.openLoanEffective(this);
        }
    }

    /**
     * Show loading indicator on submit button.
     */
    @Override
    public void showLoading() {
        // The label is cleared so only the progress bar shows on the button while a request runs.
        progressBar.setVisibility(View.VISIBLE);
        submitButton.setText("");
        loading = true;
    }

    /**
     * Hide loading indicator and restore submit button text.
     */
    @Override
    public void hideLoading() {
        progressBar.setVisibility(View.INVISIBLE);
        // Restores the edit-mode label; on a successful submit, setEditMode(false) runs afterwards
        // and replaces it with the display-mode label.
        submitButton.setText(AppStrings.getAppString(R.string.admitdifferently));
        loading = false;
    }

    /**
     * Create the API client, set input limits and load data.
     */
    @Override
    public void initViewData() {
        // apiService must exist before loadData, and before any button handler that uses it, runs.
        apiService = new ApiClient(mContext);
        valueField3.setDigits(15, 12, 0);
        valueField1.setDigits(3, 3, 0);
        valueField2.setDigits(3, 3, 0);
        loadData();
    }

    /**
     * Error Page Click
     */
    public void errorClick(View v) {
        // With no connection the tap does nothing and the error layout stays visible.
        if (!NetworkUtil.isConnected()) {
            return;
        }
        if (netErrorLayout != null) {
            netErrorLayout.setVisibility(View.GONE);
        }
        if (animLayout != null) {
            animLayout.setVisibility(View.VISIBLE);
        }
        loadData();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes with a result; true is returned for every key, so all key events are
        // reported as handled.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finishWithResult();
        }
        return true;
    }

    private void onTitle2Click(View view) {
        showConfirmDialog(AppStrings.getAppString(R.string.mrdna),
                AppStrings.getAppString(R.string.providetravel));
    }

    private void onTitle3Click(View view) {
        showConfirmDialog(AppStrings.getAppString(R.string.pollcharge),
                AppStrings.getAppString(R.string.prominentbarrel));
    }

    private void onTitle1Click(View view) {
        showConfirmDialog(AppStrings.getAppString(R.string.tablefresh),
                AppStrings.getAppString(R.string.yourdefendant));
    }

    /**
     * Submit the form. If not in editing mode, switch to editing mode first.
     */
    public final void submitForm() {

        // Drops rapid repeat taps and taps made while a submit is still pending.
        if (ClickGuard.isFastClick() || loading) {
            return;
        }

        // If not in editing mode, switch to editing mode on first tap
        if (!editing) {
            // The first tap only opens the form; nothing is sent until the user taps again.
            setEditMode(true);
            refreshSubmitState();
            return;
        }

        // Validate first value
        String input1 = valueField1.getStrValue();
        // The first value is optional here; when present it must parse to 110..550 inclusive, so
        // "100" shows a warning and stops the submit, while "110" passes.
        if (!TextUtils.isEmpty(input1)) {
            int threshold = NumberUtils.parseInt(input1);
            if (threshold < 110 || threshold > 550) {
                showToastPopWindow(AppStrings.getAppString(R.string.mainlyimagination));
                return;
            }
        }

        // Validate second value
        String input2 = valueField2.getStrValue();
        if (TextUtils.isEmpty(input2)) {
            showToastPopWindow(AppStrings.getAppString(R.string.sequencecreate));
            return;
        }
        int cycles = NumberUtils.parseInt(input2);
        // The second value must parse to 1..100 inclusive, so "0" or "101" is rejected with the
        // same message used for a blank field.
        if (cycles < 1 || cycles > 100) {
            showToastPopWindow(AppStrings.getAppString(R.string.sequencecreate));
            return;
        }

        // Validate third value
        String input3 = valueField3.getStrValue();
        // The third value is checked only for being non-empty.
        if (TextUtils.isEmpty(input3)) {
            showToastPopWindow(AppStrings.getAppString(R.string.followdramatically));
            return;
        }

        // Dismiss keyboard and show loading
        if (mTitleBar != null) {
            hideKeyboard(mTitleBar.getWindowToken());
        }
        // Sets loading, so further taps are ignored until one of the callbacks calls hideLoading.
        showLoading();

        apiService.submitVote(mContext, input1,
                input2, input3, toggleCheckBox2.isChecked(), new ResultCallback() {
                    @Override
                    public void onSuccess(Object obj) {
                        // On success a stored flag keyed by StringHelper.combine is cleared in
                        // GTConfig.
                        GTConfig.instance().setBooleanWithSuffix(
                                StringHelper.combine("", ""), false);
                        hideLoading();
                        // syncFromInput must run before setEditMode(false) so the summaries shown
                        // in display mode already hold the submitted values.
                        syncFromInput();
                        setEditMode(false);
                        if (toggleCheckBox2.isChecked()) {
                            selectedType = 2;
                            originalType = 2;
                        } else {
                            selectedType = 1;
                            originalType = 1;
                        }
                        showToastPopWindow(AppStrings.getAppString(R.string.departmentah));
                    }

                    @Override
                    public void onFailure(String code, String message) {
                        hideLoading();
                        showToastPopWindow(message);
                    }
                });
    }

    /**
     * Load existing data from server and populate the UI.
     */
    public final void loadData() {
        apiService.loadDetail(mContext, new ResultCallback() {
            @Override
            public void onSuccess(Object obj) {
                JSONObject data = (JSONObject) obj;
                fillData(data);
            }

            @Override
            public void onFailure(String code, String message) {
                // A failed load swaps the loading animation for the error layout, and errorClick
                // retries from there.
                if (netErrorLayout != null) {
                    netErrorLayout.setVisibility(View.VISIBLE);
                }
                if (animLayout != null) {
                    animLayout.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Fill UI with data from the server response.
     *
     * @param data Server response JSON
     */
    public final void fillData(JSONObject data) {
        if (data != null) {
            // Each value is applied only when its key is present and not JSON null, so a missing
            // key leaves the field as it was.
            if (!data.isNull(StringHelper.combine("", ""))) {
                valueField1.setText(data.optString(StringHelper.combine("", "")));
                subtitleLabel1.setText(AppStrings
                        .getAppString(R.string.encountersight,
                                data.optString(StringHelper.combine("", ""))));
            }
            if (!data.isNull(StringHelper.combine("", ""))) {
                valueField2.setText(data.optString(StringHelper.combine("", "")));
                subtitleLabel2.setText(AppStrings
                        .getAppString(R.string.runhabitat,
                                data.optString(StringHelper.combine("", ""))));
            }
            if (!data.isNull(StringHelper.combine("", ""))) {
                valueField3.setText(data.optString(StringHelper.combine("", "")));
                subtitleLabel3.setText(AppStrings
                        .getAppString(R.string.adviserrefugee,
                                data.optString(StringHelper.combine("", ""))));
            }
            if (!data.isNull(StringHelper.combine("", ""))) {
                // Both checkboxes start on when the server's mode equals 2 and off for any other
                // value.
                toggleCheckBox1.setChecked(data.optInt(StringHelper.combine("", "")) == 2);
                toggleCheckBox2.setChecked(data.optInt(StringHelper.combine("", "")) == 2);
            }
        }
        // The baseline is read back from the fields after they are filled, so unchanged input is
        // judged against what is actually shown.
        savedValue1 = valueField1.getStrValue();
        savedValue2 = valueField2.getStrValue();
        savedValue3 = valueField3.getStrValue();
        selectedType = data.optInt(StringHelper.combine("", ""));

        // If no type was passed in, enter editing mode
        if (originalType == 0) {
            setEditMode(true);
            refreshSubmitState();
        } else {
            setEditMode(false);
        }
        // Hides the loading animation once the data has been applied.
        if (animLayout != null) {
            animLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Toggle between read-only display mode and editable form mode.
     *
     * @param isEditing 是否处于编辑状态
     */
    public final void setEditMode(boolean isEditing) {
        if (isEditing) {
            this.editing = true;
            // Edit mode hides the summary layout and the title bar's right button and shows the
            // form; display mode reverses all three and relabels submit as the enter-edit action.
            contentLayout1.setVisibility(View.GONE);
            contentLayout2.setVisibility(View.VISIBLE);
            submitButton.setText(AppStrings.getAppString(R.string.admitdifferently));
            mTitleBar.rightButton.setVisibility(View.GONE);
        } else {
            this.editing = false;
            contentLayout1.setVisibility(View.VISIBLE);
            contentLayout2.setVisibility(View.GONE);
            submitButton.setText(AppStrings.getAppString(R.string.measureok));
            mTitleBar.rightButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Finish, passing back the current type as the result.
     */
    public final void finishWithResult() {
        Intent intent = new Intent();
        // The caller receives result code 215 with originalType, which holds the mode last
        // confirmed by the server or passed in at launch.
        intent.putExtra(StringHelper.combine("", ""), originalType);
        setResult(215, intent);
        finish();
    }

    /**
     * Sync input field values into display labels and saved values.
     * Called after successful server response.
     */
    public final void syncFromInput() {
        // The fields become the new baseline, so refreshSubmitState treats the just-submitted
        // values as unchanged.
        savedValue1 = valueField1.getStrValue();
        savedValue2 = valueField2.getStrValue();
        savedValue3 = valueField3.getStrValue();
        if (toggleCheckBox2.isChecked()) {
            selectedType = 2;
        } else {
            selectedType = 1;
        }
        subtitleLabel1.setText(AppStrings.getAppString(R.string.encountersight, savedValue1));
        subtitleLabel2.setText(AppStrings.getAppString(R.string.runhabitat, savedValue2));
        subtitleLabel3.setText(AppStrings.getAppString(R.string.adviserrefugee, savedValue3));
        // toggleCheckBox1, shown in display mode, is realigned with the mode that was just
        // submitted.
        toggleCheckBox1.setChecked(toggleCheckBox2.isChecked());
    }

    /**
     * Submit form click action
     */
    private void onSubmitClick(View view) {
        submitForm();
    }
}
