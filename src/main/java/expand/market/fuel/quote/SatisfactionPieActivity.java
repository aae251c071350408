/*
 * Shows the details of one coupon, chosen by an index taken from the launching intent, and lets
 * the user act on it from a single button. initLayoutView binds the views and click handlers;
 * initViewData creates the ApiClient, and its listener's onValueRemoved callback is what calls
 * loadCoupon. loadCoupon fetches the coupon, parses it into a VideoChurch and hands it to
 * bindCoupon, which fills the views and stores status, scope and amount in fields. The button
 * click reads that stored status later. A confirm dialog can set the cancelled flag and trigger a
 * reload, and finishWithResult turns that flag into result code 211 for the caller.
 */
package expand.market.fuel.quote;

import android.app.Activity;
import android.content.DialogInterface;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import app.search.BaseActivity;

import app.api2.ApiClient;
import callback.ResultCallback;
import app.device2.DeviceHelper;
import app.probe.ImageRequest;
import app.text2.StringHelper;
import app.ui.money.MoneyConfirmDialog;
import app.widgets.DialogClickListener;

import chart.listener.ChartListener;

import com.base.common.ActivityManager;
import com.base.common.GTConfig;
import com.google.gson.internal.LinkedTreeMap;
import com.libs.base.AppActivities;

import bus.RxBus;

import expand.market.abuse.owner.QuiteRepresent;
import expand.market.again.mystery.ChinesePublication;

import hyh.ph.bn.R;

import java.util.Set;

import move.incorporate.league.squeeze.VideoChurch;

import text.StringUtils;

public class SatisfactionPieActivity extends BaseActivity {

    private final String value = StringHelper.combine("", "");

    private View statusBarView;
    private SeekBar couponStepSeek;
    private TextView couponValue, couponName, useCouponTitle, couponType, signInButton
            , couponTime, typeHint, payView, couponTime2, productHint, couponId, contentView;
    private View useCouponLayout;
    private ApiClient api;

    /**
     * Index read from the intent in initLayoutView and sent unchanged to both fetchByType and
     * fetchByCode.
     */
    private int couponIndex = 0;
    /**
     * Status from the last bindCoupon; the button click compares against it, so a click before any
     * load sees the initial value.
     */
    private String status = "";
    /**
     * Scope from the last response; it only decides which hint bindCoupon writes into typeHint.
     */
    private String contributeState = "";

    /**
     * Written only in bindCoupon's second status branch and read by showConfirmDialog, so the
     * dialog shows the initial value until that branch has run.
     */
    private String amount = "";

    // set once the coupon was activated, so the caller gets result 211
    private boolean cancelled = false;

    private int sourceType = 0;

    /**
     * Created on first use by showConfirmDialog, reused for later calls, and released in
     * onDestroy.
     */
    private MoneyConfirmDialog confirmDialog = null;

    /**
     * The dialog is dismissed before the id is checked, so it closes for any button. Cancel marks
     * the screen as changed and reloads the coupon so the views show its new state. Any other id
     * only dismisses.
     */
    private void onDialogClick(DialogInterface dialog, int id) {
        dialog.dismiss();
        if (id == R.id.btn_cancel) {
            cancelled = true;
            loadCoupon();

        } else if (id == R.id.btn_sure) {
            ActivityManager.openWoundPastNewTaskClear(mContext, StringHelper.combine("", ""), 0);
        }
    }


    @Override
    public int getLayoutView() {
        return R.layout.competewhenever;
    }

    @Override
    public void initLayoutView() {
        // Both extras fall back to 0 when absent, so a missing index still reaches the API as
        // coupon 0.
        couponIndex = getIntent().getIntExtra(StringHelper.combine("", ""), 0);
        sourceType = getIntent().getIntExtra(StringHelper.combine("", ""), 0);

        mTitleBar = (ChinesePublication) findViewById(R.id.common_title_bar);
        couponValue = (TextView) findViewById(R.id.tv_details_coupon_value);
        // The custom typeface is applied only when GTConfig provides one; otherwise the layout's
        // font stays.
        if (GTConfig.instance().customTypeface != null) {
            couponValue.setTypeface(GTConfig.instance().customTypeface);
        }
        couponName = (TextView) findViewById(R.id.tv_details_coupon_name);
        couponType = (TextView) findViewById(R.id.tv_details_coupon_type);
        statusBarView = findViewById(R.id.statu_view_height);
        couponTime = findViewById(R.id.tv_details_coupon_time);
        couponTime2 = findViewById(R.id.tv_details_coupon_time2);
        productHint = findViewById(R.id.tv_details_coupon_product_hint);
        typeHint = findViewById(R.id.tv_details_coupon_type_hint);
        couponId = findViewById(R.id.tv_details_coupon_id);
        payView = findViewById(R.id.tv_details_coupon_pay);
        contentView = findViewById(R.id.tv_details_coupon_content);
        useCouponLayout = findViewById(R.id.use_coupon_layout);
        useCouponTitle = findViewById(R.id.use_coupon_title);
        couponStepSeek = findViewById(R.id.coupon_step_seek);
        // Disabled so the user cannot drag it; bindCoupon sets its progress and it serves only as
        // a display.
        couponStepSeek.setEnabled(false);
        signInButton = findViewById(R.id.sign_in_button);
        mTitleBar.setAppTitle(QuiteRepresent.getAppString(R.string.arttechnique));
        mTitleBar.titleView.setTextColor(getResources().getColor(R.color.framenut));
        mTitleBar.setLeftResource(R.mipmap.limitedsenator, 0);

        // Only the left title button reacts, and it leaves through finishWithResult so the 211
        // result is not lost.
        mTitleBar.setBtnClickListener(new DialogClickListener() {
            @Override
            public void onClick(int id) {
                if (id == R.id.title_left_btn) {
                    finishWithResult();
                }
            }
        });

        signInButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Branches on the status stored by the last bindCoupon. The first case runs the
                // balance check with 0.0. The second asks the server by code and, only on success,
                // opens the confirm dialog and posts TRUE on the RxBus channel so subscribers can
                // react. A status that matches neither case makes the click do nothing.
                if (status.equals(StringHelper.combine("", ""))) {
                    ActivityManager.verifyAndHandleBalanceWithMessage(mContext, 0.0, StringHelper.combine("", ""));
                } else if (status.equals(StringHelper.combine("", ""))) {
                    api.fetchByCode(couponIndex, new ResultCallback() {
                        @Override
                        public void onSuccess(Object data) {
                            showConfirmDialog(status);
                            RxBus.getDefault().post(StringHelper.combine("", ""), Boolean.TRUE);
                        }

                        @Override
                        public void onFailure(String code, String msg) {
                            // Server failures surface only as the returned message in a toast
                            // popup; no state changes.
                            showToastPopWindow(msg);
                        }
                    });

                }

            }
        });

        ImageRequest.with(mContext).setFitWindow(false).transparent().apply();
        // Sizes the spacer view to the status bar height reported by DeviceHelper.
        adjustStatusBarHeight();
    }

    @Override
    public void initViewData() {
        // The client exists only from here on, so loadCoupon returns without fetching until
        // initViewData has run.
        api = new ApiClient(mContext);
        api.initOrRefresh(new ChartListener() {
            @Override
            public void onValueSelected(int i, String s) {

            }

            @Override
            public void onValueRemoved(int i) {
                // In this file this callback is the first trigger for loading the coupon; a dialog
                // cancel is the only other one.
                loadCoupon();
            }
        });

    }

    /**
     * Fetches by index and binds the parsed result. Any exception thrown while parsing or binding
     * is swallowed, and a server failure is ignored, so in both cases the views keep what they
     * showed before.
     */
    public void loadCoupon() {
        if (api == null) {
            return;
        }

        api.fetchByType(couponIndex, new ResultCallback() {
            @Override
            public void onSuccess(Object data) {

                try {
                    VideoChurch videoChurch = gson.fromJson(data.toString(), VideoChurch.class);
                    bindCoupon(videoChurch);
                } catch (Exception e) {

                }

            }

            @Override
            public void onFailure(String code, String msg) {
            }
        });
    }

    /**
     * Result 211 is set only after a dialog cancel; otherwise the activity finishes with the
     * default result, RESULT_CANCELED.
     */
    private void finishWithResult() {
        if (cancelled) {
            setResult(211);
        }
        finish();
    }


    private void adjustStatusBarHeight() {
        ViewGroup.LayoutParams layoutParams = statusBarView.getLayoutParams();
        int statusBarHeight = DeviceHelper.getInstance().getStatusBarHeight(statusBarView);
        layoutParams.height = statusBarHeight;
        statusBarView.setLayoutParams(layoutParams);
    }

    /**
     * Fills the views in three stages. First, one of two status branches handles the value, hints
     * and progress. Next, the time range, id and content are set for every status. Last, the state
     * picks the button's text, clickability and background. A status matching neither branch
     * leaves those branch views as they were.
     */
    private void bindCoupon(VideoChurch dto) {
        status = dto.getData().getStatus();

        couponName.setText("" + dto.getData().getName());
        contributeState = dto.getData().getScope();

        // In this status the progress layout is hidden and the action button shown; the coupon
        // type then decides how the value is written.
        if (status.equals(StringHelper.combine("", ""))) {
            couponType.setText(QuiteRepresent.getAppString(R.string.seconddifficult));
            useCouponLayout.setVisibility(View.GONE);
            signInButton.setVisibility(View.VISIBLE);

            // Here a prefix goes before the value and the span shrinks the first character only. A
            // value "12345" (length 5, over 4) sets the whole text to 40 and that character to
            // 20dp. A value "100" keeps the text size and makes it 24dp.
            if (dto.getData().getType().equals(StringHelper.combine("", ""))) {
                String value = dto.getData().getValue();
                SpannableStringBuilder sb = new SpannableStringBuilder(StringHelper.combine("", "") + value);
                if (value.length() > 4) {
                    couponValue.setTextSize(40);
                    AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(20, true);
                    sb.setSpan(sizeSpan, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                } else {
                    AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(24, true);
                    sb.setSpan(sizeSpan, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                couponValue.setText(sb);

            } else if (dto.getData().getType().equals(StringHelper.combine("", ""))) {
                String value = dto.getData().getExchangeValue();
                SpannableStringBuilder sb = new SpannableStringBuilder(
                        value + StringHelper.combine("", ""));
                if (value.length() > 4) {
                    couponValue.setTextSize(40);
                    AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(20, true);
                    sb.setSpan(sizeSpan, value.length(), value.length() + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                } else {
                    AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(24, true);
                    sb.setSpan(sizeSpan, value.length(), value.length() + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                couponValue.setText(sb);


            }

            // When the scope matches neither constant, typeHint keeps its previous text.
            if (contributeState.equals(StringHelper.combine("", ""))) {
                typeHint.setText(Html.fromHtml(StringHelper.combine("", "") + QuiteRepresent.getAppString(R.string.contributeshop) + StringHelper.combine("", "")
                        + QuiteRepresent.getAppString(R.string.apartball) + StringHelper.combine("", "")));
            } else if (contributeState.equals(StringHelper.combine("", ""))) {
                typeHint.setText(Html.fromHtml(StringHelper.combine("", "") + QuiteRepresent.getAppString(R.string.contributeshop) + StringHelper.combine("", "")
                        + QuiteRepresent.getAppString(R.string.intenseartist) + StringHelper.combine("", "")));
            }

            // A null or empty payTypes map shows the default wording. A non-empty map lists its
            // values in the map's key order, joined by the separator constant. If payTypes is any
            // other type, the text is left unchanged, but the view is still made visible below.
            if (dto.getData().getPayTypes() == null) {
                payView.setText(Html.fromHtml(StringHelper.combine("", "") + QuiteRepresent.getAppString(R.string.waitalways) + StringHelper.combine("", "")
                        + QuiteRepresent.getAppString(R.string.consumegive) + StringHelper.combine("", "")));
            } else {
                Object aa = (Object) dto.getData().getPayTypes();
                if (aa instanceof LinkedTreeMap) {
                    LinkedTreeMap map = (LinkedTreeMap) aa;
                    if (map.size() < 1) {
                        payView.setText(Html.fromHtml(StringHelper.combine("", "") + QuiteRepresent.getAppString(R.string.waitalways) + StringHelper.combine("", "")
                                + QuiteRepresent.getAppString(R.string.consumegive) + StringHelper.combine("", "")));
                    } else {
                        String temp = "";
                        Set<String> keySet = map.keySet();
                        for (String key : keySet) {
                            Object value = map.get(key);
                            // The separator is added only once temp is non-empty. A first value
                            // that prints as an empty string therefore means the next value is
                            // also added without a separator.
                            if (TextUtils.isEmpty(temp)) {
                                temp = temp + value;
                            } else {
                                temp = temp + StringHelper.combine("", "") + value;
                            }
                        }
                        payView.setText(Html.fromHtml(StringHelper.combine("", "") + QuiteRepresent.getAppString(R.string.waitalways) + StringHelper.combine("", "")
                                + temp + StringHelper.combine("", "")));
                    }
                }
            }
            payView.setVisibility(View.VISIBLE);
        } else if (status.equals(StringHelper.combine("", ""))) {
            couponType.setText(QuiteRepresent.getAppString(R.string.leaderagree));
            amount = dto.getData().getValue();
            SpannableStringBuilder sb = new SpannableStringBuilder(StringHelper.combine("", "") + amount);
            if (amount.length() > 4) {
                couponValue.setTextSize(40);
                AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(20, true);
                sb.setSpan(sizeSpan, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else {
                AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(24, true);
                sb.setSpan(sizeSpan, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            couponValue.setText(sb);
            payView.setVisibility(View.GONE);
            productHint.setVisibility(View.VISIBLE);
            productHint.setText(Html.fromHtml(StringHelper.combine("", "") + QuiteRepresent.getAppString(R.string.anotherattempt) + StringHelper.combine("", "")
                    + dto.getData().getProductHint() + StringHelper.combine("", "")));
            typeHint.setText(Html.fromHtml(StringHelper.combine("", "") + QuiteRepresent.getAppString(R.string.contributeshop) + StringHelper.combine("", "")
                    + QuiteRepresent.getAppString(R.string.nevervision) + StringHelper.combine("", "")));
            couponTime2.setText(Html.fromHtml(StringHelper.combine("", "") + QuiteRepresent.getAppString(R.string.footprospect) + StringHelper.combine("", "")
                    + dto.getData().getTimeHint() + StringHelper.combine("", "")));
            couponTime2.setVisibility(View.VISIBLE);

            // The progress layout replaces the button only when the state matches this constant
            // and the coupon is not yet signed.
            if (dto.getData().getState().equals(StringHelper.combine("", ""))
                    && !dto.getData().isSigned()) {
                useCouponLayout.setVisibility(View.VISIBLE);
                signInButton.setVisibility(View.GONE);

                String goalIntegral = dto.getData().getValue();
                String currentIntegral = dto.getData().getCurrentValue();
                useCouponTitle.setText(QuiteRepresent.getAppString(R.string.troubleconvince, currentIntegral + StringHelper.combine("", "") + goalIntegral));

                // Progress is a percentage of current over goal. It is 0 when either value is
                // empty or current matches the constant, and 100 when both parse to the same
                // float. Otherwise current 150 of goal 400 gives 37.5, cut to 37. Current 3 of
                // goal 400 gives 0.75, which is raised to 1 so a small gain still shows. Values
                // above the SeekBar's max are clamped by the SeekBar itself.
                if (TextUtils.isEmpty(goalIntegral) || TextUtils.isEmpty(currentIntegral) || currentIntegral.equals(StringHelper.combine("", ""))) {
                    couponStepSeek.setProgress(0);
                } else if (StringUtils.toFloat(currentIntegral) == StringUtils.toFloat(goalIntegral)) {
                    couponStepSeek.setProgress(100);
                } else {
                    // progress in percent; any progress above zero shows at least 1
                    float percent = (StringUtils.toFloat(currentIntegral) * 100) / StringUtils.toFloat(goalIntegral);
                    if (percent > 0 && percent < 1) {
                        couponStepSeek.setProgress(1);
                    } else {
                        couponStepSeek.setProgress((int) percent);
                    }
                }
            } else {
                useCouponLayout.setVisibility(View.GONE);
                signInButton.setVisibility(View.VISIBLE);
            }
        }
        // These fields are set for every status, after the branch-specific views above.
        couponTime.setText(Html.fromHtml(StringHelper.combine("", "") + QuiteRepresent.getAppString(R.string.whomwonderful) + StringHelper.combine("", "") + dto.getData().getStartTime() + StringHelper.combine("", "")
                + dto.getData().getEndTime() + StringHelper.combine("", "")));
        couponId.setText(Html.fromHtml(StringHelper.combine("", "") + QuiteRepresent.getAppString(R.string.listenaffect) + StringHelper.combine("", "") + dto.getData().getId() + StringHelper.combine("", "")));
        contentView.setText(dto.getData().getContent());

        String state = dto.getData().getState();
        // Only the first state leaves the button clickable. The other two show disabled styling,
        // with the signed flag choosing the text in the second. An unmatched state leaves the
        // button looking as it did.
        if (state.equals(StringHelper.combine("", ""))) {
            signInButton.setText(QuiteRepresent.getAppString(R.string.electricinvasion));
            signInButton.setClickable(true);
            signInButton.setBackgroundResource(R.drawable.shallgiant);
        } else if (state.equals(StringHelper.combine("", ""))) {
            if (dto.getData().isSigned()) {
                signInButton.setText(QuiteRepresent.getAppString(R.string.seniorresource));
            } else {
                signInButton.setText(QuiteRepresent.getAppString(R.string.figurelatin));
            }
            signInButton.setClickable(false);
            signInButton.setBackgroundResource(R.drawable.reservationsevere);
        } else if (state.equals(StringHelper.combine("", ""))) {
            signInButton.setText(QuiteRepresent.getAppString(R.string.talkdominant));
            signInButton.setClickable(false);
            signInButton.setBackgroundResource(R.drawable.reservationsevere);
        }
    }

    /**
     * The dialog is built once and later calls only refresh its amount text, which uses the stored
     * amount rather than the parameter.
     */
    private void showConfirmDialog(String value) {

        if (confirmDialog == null) {
            confirmDialog = new MoneyConfirmDialog(mContext, SatisfactionPieActivity.this::onDialogClick);
            confirmDialog.setCancelable(false);
            confirmDialog.setCanceledOnTouchOutside(true);
        }
        confirmDialog.setAmounts(StringHelper.combine("", "") + amount, QuiteRepresent.getAppString(R.string.nevervision));

        // The dialog is shown only while the foreground activity exists and is not finishing, and
        // not while it is already showing, so repeated successful clicks do not stack dialogs.
        Activity activity = (BaseActivity) AppActivities.getSingleton().currentActivity();
        if (activity != null && !activity.isFinishing() && !confirmDialog.isShowing()) {
            confirmDialog.show();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key goes through finishWithResult so the 211 result reaches the caller. True is
        // returned for every key, so no key event reaches the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finishWithResult();
        }
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The dialog is cancelled and the reference cleared so it does not outlive this activity;
        // a later showConfirmDialog would build a new one.
        if (confirmDialog != null) {
            confirmDialog.cancel();
            confirmDialog = null;
        }
    }

}
