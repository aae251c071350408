/*
 * Shows one of several account states (codes -1 to 3) as a highlighted title, an action button, a
 * loading animation and an hour countdown, all inside a RelativeLayout. onFinishInflate binds the
 * child views, so it must run before setAccountStatus, whose branches all touch them.
 * setAccountStatus stores the code and message, picks a JSONObject out of statusData and renders
 * it through setStatusView; state 2 goes through updateStatus instead, which may call
 * requestStatus to fetch bonus data and start the countdown. onClick later reads the same status,
 * statusMessage and userInfo fields to choose a page, dialog or ActivityManager action, then tells
 * the optional clickListener.
 */
package expand.market.again.theme;

import android.app.Activity;
import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.base.common.ActivityManager;
import com.base.common.GTConfig;

import expand.market.abuse.owner.QuiteRepresent;

import app.widgets.DialogClickListener;

import hyh.ph.bn.R;

import app.ui.scholarship.LoadingDialog;

import move.adjustment.tongue.WhatOriginal;
import move.incorporate.ceiling.lab.PerhapsPeak;

import callback.ResultCallback;

import org.json.JSONObject;

import scheme.sugar.hello.helpful.AssociateEffort;
import scheme.visitor.FrustrationOperating;

import app.api2.ApiClient;
import app.text2.StringHelper;
import app.order.OrderManager;
import app.config.ConfigReader;
import app.base3.RequestHelper;
import app.device2.DeviceHelper;
import flow.CampaignFlow;
import guard.ClickGuard;
import image.assets.AssetBitmaps;
import chart.listener.ChartListener;

public class SandPort extends RelativeLayout implements View.OnClickListener {

    public TextView titleView;
    public TextView subView;
    public TextView buttonView;
    /**
     * Loading animation, visible while state -1 is shown or a request from requestStatus is
     * pending.
     */
    public AssociateEffort statusAnim;
    /**
     * Countdown view; startHourCountdown(0L) is used throughout to reset it.
     */
    public FrustrationOperating countTime;
    public Context context;
    public String placeholder = StringHelper.combine("", "");
    /**
     * Loaded lazily from ConfigReader on the first setAccountStatus call and then reused for every
     * state.
     */
    public JSONObject statusData = null;
    /**
     * Last code given to setAccountStatus; onClick switches on this value, so a click before any
     * call acts as state 0.
     */
    public int status = 0;
    public String statusMessage = "";
    /**
     * Profile text read in state 3 of setAccountStatus; onClick on platform 2 reuses it without
     * reading it again.
     */
    public String userInfo = "";
    public ApiClient apiClient;
    public DialogClickListener clickListener;
    /**
     * Set once requestStatus gets a usable reply; while true, updateStatus sends no new request.
     */
    public boolean fetched = false;
    /**
     * True from the moment requestStatus sends its call until a reply or error arrives, so
     * updateStatus won't start a second one.
     */
    public boolean requesting = false;
    /**
     * Parsed reply of the last request, or null when the bonus list was empty or the request
     * failed.
     */
    public WhatOriginal result;
    /**
     * Built on the first showDialog call and reused for every later one.
     */
    public LoadingDialog dialog = null;

    public SandPort(Context context) {
        super(context);
        // Kept so that later code can read resources and cast it to Activity for navigation.
        this.context = context;
    }

    public SandPort(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public SandPort(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
    }

    /**
     * Switches the view to the given state; the cases from -1 to 3 change the views, and any other
     * code only updates status and statusMessage.
     */
    public void setAccountStatus(int status, final String message) {

        // Lazy load, so the config is read once per view rather than on every state change.
        if (statusData == null) {
            statusData = new ConfigReader().getFallbackObject();
        }
        // Icon edge is 20 dp converted to pixels; at density 3.0 that is 60 px.
        int iconSize = (int) (DeviceHelper.getInstance().getDensity(QuiteRepresent.getApp()) * 20.0F);
        this.status = status;
        this.statusMessage = message;
        switch (status) {
            // Loading state: no text is set, the button is hidden and the animation runs until a
            // later call replaces it.
            case -1:
                fetched = false;
                // States other than 2 reset the countdown and fetched, so a timer from an earlier
                // bonus reply does not stay on screen and the next state-2 call fetches again.
                countTime.startHourCountdown(0L);
                buttonView.setVisibility(View.GONE);
                statusAnim.setVisibility(View.VISIBLE);
                break;
            case 0:
                fetched = false;
                countTime.startHourCountdown(0L);
                JSONObject accountWarn = statusData.optJSONObject(StringHelper.combine("", ""));
                // The left icon is added only when the message differs from the combined key;
                // otherwise the title keeps whatever drawable it had.
                if (!message.equals(StringHelper.combine("", ""))) {
                    titleView.setCompoundDrawablesWithIntrinsicBounds(AssetBitmaps.loadScaledDrawable(QuiteRepresent.getApp(), PerhapsPeak.a_icon_statu1, iconSize), null,
                            null, null);
                }
                setStatusView(accountWarn);
                statusAnim.setVisibility(View.GONE);
                break;
            case 1:
                fetched = false;
                countTime.startHourCountdown(0L);
                JSONObject realNameAuth = statusData.optJSONObject(StringHelper.combine("", ""));
                if (!message.equals(StringHelper.combine("", ""))) {
                    titleView.setCompoundDrawablesWithIntrinsicBounds(AssetBitmaps.loadScaledDrawable(QuiteRepresent.getApp(), PerhapsPeak.a_icon_statu1, iconSize), null,
                            null, null);
                }
                setStatusView(realNameAuth);
                statusAnim.setVisibility(View.GONE);
                break;
            // This case leaves fetched and the countdown as they are, so a countdown that is
            // already running survives and updateStatus only restores the button.
            case 2:
                JSONObject phoneBind = statusData.optJSONObject(StringHelper.combine("", ""));
                if (!message.equals(StringHelper.combine("", ""))) {
                    titleView.setCompoundDrawablesWithIntrinsicBounds(AssetBitmaps.loadScaledDrawable(QuiteRepresent.getApp(), PerhapsPeak.a_icon_statu2, iconSize), null,
                            null, null);
                }
                updateStatus(phoneBind);
                break;
            case 3:
                fetched = false;
                countTime.startHourCountdown(0L);
                JSONObject immediatelyObj1 = null;
                if (message.equals(StringHelper.combine("", ""))) {
                    immediatelyObj1 = statusData.optJSONObject(StringHelper.combine("", ""));
                } else {
                    // Platform 1 reads the text from the order profile and caches it in GTConfig;
                    // other platforms reuse that cached value.
                    if (GTConfig.instance().getPlatformType() == 1) {
                        userInfo = "" + OrderManager.getInstance().profile.getString(StringHelper.combine("", ""));
                        GTConfig.instance().userAuthInfo = userInfo;
                    } else {
                        userInfo = GTConfig.instance().userAuthInfo;
                    }
                    // Any of the three matches selects one config object and the statu4 icon; the
                    // later branches use the statu3 icon.
                    if (userInfo.contains(StringHelper.combine("", ""))
                            || userInfo.contains(StringHelper.combine("", ""))
                            || userInfo.contains(StringHelper.combine("", ""))) {
                        immediatelyObj1 = statusData.optJSONObject(StringHelper.combine("", ""));
                        titleView.setCompoundDrawablesWithIntrinsicBounds(AssetBitmaps.loadScaledDrawable(QuiteRepresent.getApp(), PerhapsPeak.a_icon_statu4, iconSize), null,
                                null, null);
                    } else if (userInfo.contains(StringHelper.combine("", ""))) {
                        immediatelyObj1 = statusData.optJSONObject(StringHelper.combine("", ""));
                        titleView.setCompoundDrawablesWithIntrinsicBounds(AssetBitmaps.loadScaledDrawable(QuiteRepresent.getApp(), PerhapsPeak.a_icon_statu3, iconSize), null,
                                null, null);
                    } else {
                        immediatelyObj1 = statusData.optJSONObject(StringHelper.combine("", ""));
                        titleView.setCompoundDrawablesWithIntrinsicBounds(AssetBitmaps.loadScaledDrawable(QuiteRepresent.getApp(), PerhapsPeak.a_icon_statu3, iconSize), null,
                                null, null);
                    }

                }
                setStatusView(immediatelyObj1);
                statusAnim.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // Views are looked up by id, so the inflated layout must contain each of these ids or the
        // later calls on them fail.
        View rootView = findViewById(R.id.root_layout);
        statusAnim = (AssociateEffort) findViewById(R.id.status_anim);
        titleView = (TextView) findViewById(R.id.statu_title_view);
        subView = (TextView) findViewById(R.id.statu_sub_view);
        buttonView = (TextView) findViewById(R.id.statu_btn_view);
        countTime = (FrustrationOperating) findViewById(R.id.v_count_time);
        // The root and the button both route to onClick, so a tap anywhere on the view acts like a
        // button tap.
        rootView.setOnClickListener(this);
        buttonView.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Drops taps that ClickGuard counts as a rapid repeat.
        if (ClickGuard.isDoubleClick()) {
            return;
        }
        int id = view.getId();
        if (id == R.id.statu_btn_view || id == R.id.root_layout) {
            // State -1 has no case, so taps while loading do nothing.
            switch (status) {
                case 0:
                    ActivityManager.openBasePerform((Activity) getContext(), statusMessage);
                    break;
                case 1:
                    // Platform 2 opens a flow page through openPage; other platforms go through
                    // the native ActivityManager screen.
                    if (GTConfig.instance().getPlatformType() == 2) {
                        openPage(StringHelper.combine("", ""));
                    } else {
                        ActivityManager.verifyAndOpenWageBreakfast((Activity) context);
                    }
                    if (clickListener != null) {
                        clickListener.onClicked(view.getId());
                    }
                    break;
                case 2:
                    // The clickListener is told from inside the dialog's own listener, not here.
                    showDialog(view.getId());
                    break;
                case 3:
                    if (statusMessage.equals(StringHelper.combine("", ""))) {
                        if (GTConfig.instance().getPlatformType() == 2) {
                            openPage(StringHelper.combine("", ""));
                        } else {
                            ActivityManager.verifyAndHandleBalanceAmount(context, 0.0);
                        }
                    } else if (GTConfig.instance().getPlatformType() == 2) {
                        if (userInfo.contains(StringHelper.combine("", ""))
                                || userInfo.contains(StringHelper.combine("", ""))
                                || userInfo.contains(StringHelper.combine("", ""))) {
                            openPage(StringHelper.combine("", ""));
                        } else if (userInfo.contains(StringHelper.combine("", ""))) {
                            openPage(StringHelper.combine("", ""));
                        } else {
                            if (GTConfig.instance().eventAuthEnabled) {
                                openPage(StringHelper.combine("", ""));
                            } else {
                                openPage(StringHelper.combine("", ""));
                            }
                        }
                    } else {
                        // This branch reads the profile again instead of using the cached
                        // userInfo, and stores the new text back into the field.
                        userInfo = OrderManager.getInstance().profile.getString(StringHelper.combine("", ""));
                        if (userInfo.contains(StringHelper.combine("", ""))
                                || userInfo.contains(StringHelper.combine("", ""))
                                || userInfo.contains(StringHelper.combine("", ""))) {
                            ActivityManager.showConfigMessage((Activity) context, false);
                        } else if (userInfo.contains(StringHelper.combine("", ""))) {
                            ActivityManager.openExamineEventIfNotOpen(context);
                        } else {
                            if (GTConfig.instance().eventAuthEnabled) {
                                ActivityManager.openExamineEventIfNotOpen(context);
                            } else {
                                ActivityManager.verifyAndOpenWageBreakfast((Activity) context);
                            }
                        }
                    }
                    if (clickListener != null) {
                        clickListener.onClicked(view.getId());
                    }
                    break;
            }
        }
    }

    public void setBtnClick(DialogClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Fills the title and button text from the given config object and always ends with the button
     * visible.
     */
    private void setStatusView(JSONObject accountWarn) {
        if (statusMessage.equals(StringHelper.combine("", ""))) {
            String title = accountWarn.optString(StringHelper.combine("", ""));
            // Enlarge and colour each highlighted part of the title
            SpannableString spannableString = new SpannableString(title);
            // Each piece of the split list marks a substring of the title; for a title "Get 100
            // now" and a piece "100", indexOf gives 4, so the span covers indices 4 to 7, and only
            // that first occurrence is styled.
            String[] color = accountWarn.optString(StringHelper.combine("", "")).split(StringHelper.combine("", ""));
            for (int i = 0; i < color.length; i++) {
                int index = title.indexOf(color[i]);
                // Pieces that do not occur in the title are skipped rather than failing.
                if (index != -1) {
                    spannableString.setSpan(new RelativeSizeSpan(1.3f), index, index + color[i].length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    spannableString.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.appreciatefire)), index, index + color[i].length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                }
            }
            titleView.setText(spannableString);
            buttonView.setText(accountWarn.optString(StringHelper.combine("", "")));
        } else {
            String title = accountWarn.optString(StringHelper.combine("", ""));

            // When the first field is missing, a second field supplies the title; optString
            // returns an empty string, not null, for a missing key.
            if (title == null || TextUtils.isEmpty(title)) {
                title = accountWarn.optString(StringHelper.combine("", ""));
            }
            SpannableString spannableString = new SpannableString(title);
            String[] color = accountWarn.optString(StringHelper.combine("", "")).split(StringHelper.combine("", ""));
            for (int i = 0; i < color.length; i++) {
                int index = title.indexOf(color[i]);
                if (index != -1) {
                    // Unlike the branch above, this one colours the highlighted parts but leaves
                    // their size unchanged.
                    spannableString.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.appreciatefire)), index, index + color[i].length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                }
            }
            titleView.setText(spannableString);
            buttonView.setText(accountWarn.optString(StringHelper.combine("", "")));
        }
        buttonView.setVisibility(View.VISIBLE);
    }

    /**
     * Entry point for state 2: requests bonus data on platform 1, and renders the static config on
     * other platforms.
     */
    public final void updateStatus(final JSONObject accountWarn) {
        // Once fetched is true, or when no countdown view is bound, it only shows the button and
        // hides the animation.
        if (countTime != null && !fetched) {
            if (apiClient == null) {
                apiClient = new ApiClient(context);
            }
            if (GTConfig.instance().getPlatformType() == 1) {
                if (context != null && !requesting) {
                    // Without a token, initOrRefresh runs first and the request is sent only from
                    // its success callback; its failure callback is empty, so the view keeps its
                    // current look.
                    if (TextUtils.isEmpty(ApiClient.getToken())) {
                        apiClient.initOrRefresh(new ChartListener() {
                            @Override
                            public void onFailed(int state, String reason) {

                            }

                            @Override
                            public void onSuccess(int code) {
                                requestStatus(accountWarn);
                            }
                        });
                    } else {
                        requestStatus(accountWarn);
                    }
                }
            } else {
                fetched = false;
                setStatusView(accountWarn);
                statusAnim.setVisibility(View.GONE);
            }
        } else {
            buttonView.setVisibility(View.VISIBLE);
            statusAnim.setVisibility(View.GONE);
        }
    }

    /**
     * Requests the countdown data and shows it, falling back to the status view.
     *
     * @param accountWarn
     */
    public final void requestStatus(final JSONObject accountWarn) {
        // The button stays hidden and the animation runs until the reply or error callback changes
        // them.
        buttonView.setVisibility(View.GONE);
        statusAnim.setVisibility(View.VISIBLE);
        requesting = true;
        apiClient.fetchConfig(new ResultCallback() {
            @Override
            public void onResult(Object data) {
                try {
                    // Cleared before parsing, so an exception thrown below still lets a later
                    // updateStatus send a new request.
                    requesting = false;
                    result = RequestHelper.gson.fromJson(data.toString(), WhatOriginal.class);
                    if (result.getData().getFirstDepositBonusList() != null && !result.getData().getFirstDepositBonusList().isEmpty()) {
                        fetched = true;
                        // The reply gives seconds and the countdown takes milliseconds; 3600
                        // seconds becomes 3,600,000.
                        countTime.startHourCountdown(result.getData().getCountDownSeconds() * 1000L);
                        titleView.setText(QuiteRepresent.getAppString(R.string.rangefigure));
                        buttonView.setText(QuiteRepresent.getAppString(R.string.socalledafford));
                        countTime.setVisibility(View.VISIBLE);
                        buttonView.setVisibility(View.VISIBLE);
                        statusAnim.setVisibility(View.GONE);
                    } else {
                        countTime.startHourCountdown(0L);
                        result = null;
                        statusAnim.setVisibility(View.GONE);
                        // An empty bonus list still counts as fetched, so no further request is
                        // made and the status text is shown instead.
                        fetched = true;
                        setStatusView(accountWarn);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String errorMsg, String error) {
                requesting = false;
                countTime.startHourCountdown(0L);
                result = null;
                countTime.setVisibility(View.GONE);
                statusAnim.setVisibility(View.GONE);
                // Left false after an error, so a later updateStatus call tries the request again.
                fetched = false;
                setStatusView(accountWarn);
            }
        });
    }


    /**
     * The listener is bound only when the dialog is created, so it keeps the id from that first
     * call and ignores the ids of later calls.
     */
    public final void showDialog(final int id) {
        if (dialog == null) {
            dialog = new LoadingDialog((Activity) context);
            // The back key cannot cancel it, but a touch outside still closes it.
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(true);
            dialog.setListener(new DialogClickListener() {
                @Override
                public void onClicked(int which) {
                    if (GTConfig.instance().getPlatformType() == 2) {
                        openPage(StringHelper.combine("", ""));
                    } else {
                        ActivityManager.verifyAndHandleBalanceAmount(context, 0.0);
                    }
                    if (clickListener != null) {
                        clickListener.onClicked(id);
                    }
                }
            });
        }
        // The image is loaded again on each show, including when the dialog object is reused.
        dialog.loadAdImage();
        dialog.show();
    }


    /**
     * Starts a CampaignFlow in mode 1 for the given address without a view of its own; context
     * must be an Activity for the cast to work.
     */
    public final void openPage(String accountUrl) {
        CampaignFlow swapParam = new CampaignFlow((Activity) context);
        swapParam.startFlowNoView(1, accountUrl);
    }

    /**
     * Passes straight to the inherited RelativeLayout.setVisibility.
     */
    public void setSuperVisibility(int visibility) {
        super.setVisibility(visibility);
    }
}
