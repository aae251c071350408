/*
 * Shows an in-app notification as a full-width popup across the top of the screen and sends a tap
 * on it to a screen chosen from its JSON payload. show() must run first: it inflates the layout,
 * wires the tap and close handlers and builds the PopupWindow without displaying it. bind() then
 * stores the payload and page type, fills in the title and content, and displays the popup if it
 * is not already showing. Displaying it schedules a dismissal after dismissDelay milliseconds, and
 * a tap, the close button or the timer all end in dismiss().
 */
package notice;

import accomplish.increasingly.resolution.sound.LiftWesternActivity;

import android.app.Activity;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import bean.up.grass.imply.CampaignDistribute;

import com.base.common.ActivityManager;
import com.base.common.GTConfig;
import com.libs.base.AppActivities;

import app.device2.DeviceHelper;

import expand.market.abuse.owner.QuiteRepresent;

import hyh.ph.bn.R;

import app.json.JsonUtils;

import move.incorporate.substance.participation.CognitiveSlideActivity;

import org.json.JSONObject;

import resource.ColorUtil;

import app.scholarship.JsonScholarshipParser;

import app.settings2.SettingsDispatcher;

import status.offensive.airport.TruthServeActivity;

import app.text2.StringHelper;

public class NotificationPopup {

    /**
     * popupWindow stays null until show() builds it, and showAtLocation uses it without a check,
     * so bind() must not be called before show().
     */
    public PopupWindow popupWindow = null;
    public View anchorView = null;

    // 需要显示的信息
    public ImageView iconView;
    public TextView buttonView;

    /**
     * The payload is parsed only when the popup is tapped; pageType serves both as the title text
     * and as the value that picks the fallback route.
     */
    public String payload = "";
    public String pageType = "";

    // 自动消失
    public int dismissDelay = 6000;
    /**
     * A Handler built with no arguments posts to the looper of the thread that creates this
     * object.
     */
    public Handler handler = new Handler();

    public TextView titleView;
    public TextView contentView;
    public ImageView closeButton;

    public void show(final Activity activity, View view) {
        anchorView = view;

        // The layout is inflated without a parent, so its size comes from the PopupWindow
        // dimensions set below.
        final View layout = LayoutInflater.from(activity).inflate(R.layout.ovenhonor, null);
        iconView = (ImageView) layout.findViewById(R.id.notification_icon);
        titleView = (TextView) layout.findViewById(R.id.notification_title);
        contentView = (TextView) layout.findViewById(R.id.notification_content);
        buttonView = (TextView) layout.findViewById(R.id.notification_btn);
        closeButton = (ImageView) layout.findViewById(R.id.notification_close);

        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The route targets whichever activity is in front at tap time, which can differ
                // from the one passed to show().
                Activity activity = AppActivities.getSingleton().currentActivity();
                try {
                    // Any failure here, such as a payload that is not valid JSON or a missing key,
                    // is swallowed by the catch below, and the popup is still dismissed.
                    JSONObject root = new JSONObject(payload);
                    // 确定要操作的类型
                    boolean isAPN_Settings = false;
                    boolean isAPN_TopID = false;
                    boolean isAPN_Help = false;
                    // The type field sets at most one of three flags, checked in order; a missing
                    // field or an unmatched value leaves all three false and falls through to the
                    // page-type route.
                    if (!root.isNull(StringHelper.combine("", ""))) {
                        String alertType_id = root.getString(StringHelper.combine("", ""));
                        if (alertType_id.equals(StringHelper.combine("", ""))) {
                            isAPN_Settings = true;
                        } else if (alertType_id.equals(StringHelper.combine("", ""))) {
                            isAPN_TopID = true;
                        } else if (alertType_id.equals(StringHelper.combine("", ""))) {
                            isAPN_Help = true;
                        }
                    }

                    if (isAPN_Settings) {
                        // This route stores 0 under a config key and then enters the app through
                        // SettingsDispatcher.
                        GTConfig.instance().putInt(StringHelper.combine("", ""), 0);
                        SettingsDispatcher setingsDispatcher = new SettingsDispatcher();
                        setingsDispatcher.enterApp(activity);
                    } else if (isAPN_TopID) {
                        if (!root.isNull(StringHelper.combine("", ""))) {
                            String topID = root.optString(StringHelper.combine("", ""));
                            // The LiftWestern screen opens only for a non-empty id and only when
                            // it is not already in front, so it is not stacked twice; the bundle
                            // carries a type id parsed from the payload.
                            if (!topID.equals("") && !(activity instanceof LiftWesternActivity)) {// 只有明确指定了 TopID 时才跳转
                                CampaignDistribute bundle = new CampaignDistribute();
                                bundle.putInt(StringHelper.combine("", ""), JsonScholarshipParser.parseTypeId(root.optString(StringHelper.combine("", ""))));
                                ActivityManager.openLiftWesternForResult(activity, bundle);
                            }
                        }
                    } else if (isAPN_Help) {
                        ActivityManager.openTraditionalPromise(activity, StringHelper.combine("", ""));
                    } else {
                        // For page types other than the two app strings, CognitiveSlide opens with
                        // every top-level payload field copied into the extras, plus the page
                        // value under another key and a fixed string. The two listed types open
                        // TruthServe instead, unless it is already in front.
                        if(!pageType.equals(QuiteRepresent.getAppString(R.string.mayworker))
                                && !pageType.equals(QuiteRepresent.getAppString(R.string.killingmaintenance))){
                            CampaignDistribute extras = new CampaignDistribute();

                            JsonUtils.fillFromJsonFlat(extras, root);
                            String APN_PageValue = extras.getString(StringHelper.combine("", ""));
                            extras.putString(StringHelper.combine("", ""), APN_PageValue);
                            extras.putString(StringHelper.combine("", ""), QuiteRepresent.getAppString(R.string.unknowncool));
                            ActivityManager.openCognitiveSlideDefault(activity, extras);
                            // When the tap came from a CognitiveSlideActivity, that instance is
                            // finished so only the newly opened one remains.
                            if (activity instanceof CognitiveSlideActivity) {
                                activity.finish();
                            }
                        }else if(!(activity instanceof TruthServeActivity)){
                            ActivityManager.openTruthServeForResult(activity);
                        }
                    }
                } catch (Exception e) {
                }
                dismiss();
            }
        });

        closeButton.setOnClickListener(view1 -> onCloseClicked(view1));


        // The popup is full width and 115 dp tall, and its transparent background drawable lets
        // the layout's own background show through.
        popupWindow = new PopupWindow(layout, ViewGroup.LayoutParams.MATCH_PARENT, DeviceHelper.getInstance().dpToPx(115.0F, activity));
        popupWindow.setBackgroundDrawable(ColorUtil.getDrawable(activity, android.R.color.transparent));
        popupWindow.setOutsideTouchable(false);
        // 设置动画效果
        popupWindow.setAnimationStyle(R.style.TopAnimation);
        // Because the popup is not focusable, the activity underneath keeps receiving key input
        // while it is shown.
        popupWindow.setFocusable(false);
    }

    private void onCloseClicked(View view1) {
        dismiss();
    }

    // 自动消失
    public void scheduleDismiss() {
        // The posted task calls dismiss() after dismissDelay milliseconds on the handler's thread.
        if (handler != null) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    dismiss();
                }
            }, dismissDelay);
        }
    }

    public void showAtLocation(Activity activity) {
        try {
            // A finishing activity gets no popup; a BadTokenException from a window that is
            // already gone is ignored and leaves the popup hidden.
            if (!activity.isFinishing()) {
                anchorView = activity.getWindow().getDecorView();
                // The popup is anchored to the decor view with TOP gravity and no offset, so it
                // spans the top edge whatever view was passed to show().
                popupWindow.showAtLocation(anchorView, Gravity.TOP, 0, 0);
                // 自动消失
                scheduleDismiss();
            }
        } catch (WindowManager.BadTokenException e) {
            // the activity's window is no longer valid
        }
    }

    public void dismiss() {
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }

    public void bind(Activity activity, String payload, String pageType, String content) {
        this.payload = payload;
        this.pageType = pageType;
        if (titleView != null) {
            titleView.setText(pageType);
        }
        if (contentView != null) {
            contentView.setText(content);
        }
        // Binding while the popup is visible only swaps the texts and the payload; the popup stays
        // up and no new dismissal is scheduled.
        if (!isShowing()) {
            showAtLocation(activity);
        }
    }

    /**
     * 通知是否正在显示
     *
     * @return
     */
    public boolean isShowing() {
        return popupWindow != null && popupWindow.isShowing();
    }

}
