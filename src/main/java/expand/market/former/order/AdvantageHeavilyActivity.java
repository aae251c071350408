/*
 * Hosts a product list fragment and overlays two widgets, an envelope banner and a floating icon,
 * chosen from GTConfig's mode, its event flags and the static envelopeClosed and floatClosed
 * flags. initLayoutView binds the views, wires their clicks and calls showEnvelope, which shows
 * either the envelope or, through updateFloatView, the float. updateFloatView either starts a
 * one-second Timer task that posts message 11 to CountdownHandler to refresh the remaining-time
 * text, or shows a fixed image and label. The Timer, the current task and the handler are shared
 * with the lifecycle callbacks, which pause, resume and finally release them.
 */
package expand.market.former.order;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import image.assets.AssetBitmaps;
import app.search.BaseActivity;
import app.device2.DeviceHelper;
import app.feed.ProductListFragment;
import flow.CampaignFlow;
import app.signin.SignInHelper;
import app.text2.StringHelper;

import bean.up.grass.imply.CampaignDistribute;

import com.base.common.ActivityManager;
import com.base.common.ConfigUtil;
import com.base.common.GTConfig;

import expand.market.abuse.owner.QuiteRepresent;

import hyh.ph.bn.R;

import java.lang.ref.WeakReference;
import java.util.Timer;
import java.util.TimerTask;

import move.incorporate.ceiling.lab.PerhapsPeak;

import no.ClickGuard;

public class AdvantageHeavilyActivity extends BaseActivity {
    public ProductListFragment contentFragment;

    public ImageView floatIcon;
    public ImageView floatCancel;
    public ImageView registerButton;
    public ImageView envelopeIcon;
    public ImageView cancelButton;

    public RelativeLayout floatLayout;
    public RelativeLayout envelopeLayout;
    public TextView taskTimeText;
    /**
     * updateFloatView starts a countdown only while this is non-null; its string value is what
     * SignInHelper.getRemainingTime reads.
     */
    public CampaignDistribute activityInfo;
    /**
     * One Timer serves the whole activity; releaseTimers cancels and nulls it, after which
     * updateFloatView skips scheduling, since a cancelled Timer cannot take new tasks.
     */
    public Timer timer=new Timer();
    public TimerTask countdownTask;
    /**
     * Created once, on the first countdown, with the time string read then; later countdowns reuse
     * it, so its text is not refreshed from a newer activityInfo.
     */
    public CountdownHandler handler;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutView() {
        return R.layout.groundzone;
    }

    @Override
    public void initLayoutView() {
        showMainFragment();
        mTitleBar.setAppTitle(R.string.allymajor);
        envelopeLayout = (RelativeLayout) findViewById(R.id.rlEnvelope);
        envelopeIcon = (ImageView) findViewById(R.id.iv_envelope);
        envelopeIcon.setBackground(AssetBitmaps.loadDrawable(QuiteRepresent.getApp(), PerhapsPeak.ic_home_float));
        cancelButton = (ImageView) findViewById(R.id.ivCancel);

        floatLayout = (RelativeLayout) findViewById(R.id.activity_float_layout);
        floatCancel = (ImageView) findViewById(R.id.activity_float_cancel);
        taskTimeText = (TextView) findViewById(R.id.task_time);
        floatIcon = (ImageView) findViewById(R.id.activity_float_view);
        registerButton = (ImageView) findViewById(R.id.iv_btn_register);

        // Ignores rapid repeated taps. In mode 2 every branch starts a CampaignFlow with
        // startFlowNoView(1, ...); in other modes both event flags true calls
        // openTruthServeForResult, enabled but not joined calls verifyAndHandleBalanceAmount with
        // 0.0, and anything else calls verifyAndOpenWageBreakfast.
        floatLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(ClickGuard.isFastClick()){
                    return;
                }
                if (GTConfig.instance().getMode() == 2) {
                    CampaignFlow mainPage = new CampaignFlow(AdvantageHeavilyActivity.this);
                    if (GTConfig.instance().eventEnabled && GTConfig.instance().eventJoined) {
                        mainPage.startFlowNoView(1, StringHelper.combine("", ""));
                    } else if (GTConfig.instance().eventEnabled && !GTConfig.instance().eventJoined) {
                        mainPage.startFlowNoView(1, StringHelper.combine("", ""));
                    } else {
                        mainPage.startFlowNoView(1, StringHelper.combine("", ""));
                    }
                } else {
                    if (GTConfig.instance().eventEnabled && GTConfig.instance().eventJoined) {
                        ActivityManager.openTruthServeForResult(AdvantageHeavilyActivity.this);
                    } else if (GTConfig.instance().eventEnabled && !GTConfig.instance().eventJoined) {
                        ActivityManager.verifyAndHandleBalanceAmount(mContext, 0.0);
                    } else {
                        ActivityManager.verifyAndOpenWageBreakfast(mContext);
                    }
                }
            }
        });

        floatCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(ClickGuard.isFastClick()){
                    return;
                }
                floatLayout.setVisibility(View.GONE);
                // floatClosed is static, so once set it keeps showEnvelope from bringing the float
                // back, even in a new instance of this activity, for the rest of the process.
                GTConfig.floatClosed = true;
                stopTask();
            }
        });
        showEnvelope();
    }

    @Override
    public void initViewData() {

    }

    /**
     * Picks which overlay to show; it returns at once when feature three is off, and when
     * mCurrentTag equals the tag built by StringHelper.combine it hides the float without touching
     * the envelope.
     */
    public final void showEnvelope(){
        if(!ConfigUtil.instance().isFeatureThree()){
            return;
        }
        if (mCurrentTag.equals(StringHelper.combine("", ""))) {
            floatLayout.setVisibility(View.GONE);
            return;
        }
        // Mode 0 with the envelope not yet dismissed shows the envelope alone, stopping any
        // countdown and hiding the float.
        if(GTConfig.instance().getMode()==0&&!GTConfig.envelopeClosed){
            envelopeLayout.setVisibility(View.VISIBLE);
            stopTask();
            floatLayout.setVisibility(View.GONE);
            envelopeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ActivityManager.openBasePerform(mContext,"");
                }
            });
            cancelButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The envelope is hidden before updateFloatView, which returns early while it
                    // is visible; in mode 0 updateFloatView then leaves the float hidden, so
                    // dismissing the envelope clears both overlays.
                    envelopeLayout.setVisibility(View.GONE);
                    updateFloatView();
                    GTConfig.envelopeClosed = true;
                }
            });
        }else{
            envelopeLayout.setVisibility(View.GONE);
            if(!GTConfig.floatClosed){
                updateFloatView();
            }
        }
    }

    /**
     * While the envelope shows it only stops the countdown, and in mode 0 it does nothing; in any
     * other mode it configures the float and makes it visible.
     */
    public void updateFloatView() {
        if(envelopeLayout.getVisibility() == View.VISIBLE) {
            stopTask();
            return;
        }
        if (GTConfig.instance().getMode() != 0) {
            // The countdown path needs both activityInfo and countdownEnabled; otherwise a fixed
            // image and label are chosen from the event flags.
            if (activityInfo != null && GTConfig.instance().countdownEnabled) {
                if (handler == null) {
                    handler = new CountdownHandler(AdvantageHeavilyActivity.this, taskTimeText, activityInfo.getString(StringHelper.combine("", "")));
                }
                DeviceHelper.getInstance().getDensity(QuiteRepresent.getApp());
                floatIcon.setImageBitmap(AssetBitmaps.loadBitmap(QuiteRepresent.getApp(), PerhapsPeak.ic_home_activity_float2));
                taskTimeText.setText("");
                taskTimeText.setVisibility(View.VISIBLE);

                final String prefix = StringHelper.combine("", "");
                // The first remaining-time text is set right away, so the label is filled before
                // the first tick one second later.
                final String text = SignInHelper.getRemainingTime(activityInfo.getString(StringHelper.combine("", "")));
                if (taskTimeText != null) {
                    taskTimeText.setText(prefix + text.replace(StringHelper.combine("", ""), StringHelper.combine("", "")).replace(StringHelper.combine("", ""), ""));
                }
                // Cancelling the old task first keeps repeated calls, such as the one from
                // onStart, from leaving two tasks ticking.
                if (null != countdownTask) {
                    countdownTask.cancel();
                }

                countdownTask = new TimerTask() {
                    @Override
                    public void run() {
                        // run executes on the Timer's thread, so it only posts message 11; the
                        // handler updates the TextView on the thread whose Looper it was created
                        // with.
                        handler.sendEmptyMessage(11);
                    }
                };

                if (null != timer) {
                    // First tick after 1000 ms, then one every 1000 ms; after releaseTimers timer
                    // is null and nothing is scheduled.
                    timer.schedule(countdownTask, 1000L, 1000L);
                }

            } else {
                if (GTConfig.instance().eventEnabled && GTConfig.instance().eventJoined) {
                    floatIcon.setImageBitmap(AssetBitmaps.loadBitmap(QuiteRepresent.getApp(), PerhapsPeak.ic_home_activity_float3));
                    taskTimeText.setText(QuiteRepresent.getAppString(R.string.justicenowhere));
                    taskTimeText.setVisibility(View.VISIBLE);
                } else if (GTConfig.instance().eventEnabled && !GTConfig.instance().eventJoined) {
                    floatIcon.setImageBitmap(AssetBitmaps.loadBitmap(QuiteRepresent.getApp(), PerhapsPeak.ic_home_activity_float));
                    taskTimeText.setText("");
                    taskTimeText.setVisibility(View.GONE);
                } else {
                    floatIcon.setImageBitmap(AssetBitmaps.loadBitmap(QuiteRepresent.getApp(), PerhapsPeak.ic_home_float2));
                    taskTimeText.setText("");
                    taskTimeText.setVisibility(View.GONE);
                }
                if (null != countdownTask) {
                    countdownTask.cancel();
                }
            }
            floatLayout.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Holds the activity and TextView weakly, so queued tick messages do not keep them alive after
     * the activity is gone.
     */
    public static class CountdownHandler extends Handler {
        public WeakReference<Activity> activityRef;
        public WeakReference<TextView> textRef;
        public String text;


        public CountdownHandler(Activity activity, TextView timeText, String timeStr) {
            activityRef = new WeakReference<>(activity);
            textRef = new WeakReference<>(timeText);
            text = timeStr;
        }

        @Override
        public void handleMessage(Message msg) {
            TextView textView = textRef.get();
            if (textView != null) {
                // Each tick recomputes the remaining time from the stored string, only when that
                // string is non-empty and contains the combined marker string; other message codes
                // are ignored.
                if (msg.what == 11) {
                    if(!TextUtils.isEmpty(text) &&text.contains(StringHelper.combine("", ""))){
                        textView.setText(StringHelper.combine("", "") + SignInHelper.getRemainingTime(text).replace(StringHelper.combine("", ""),StringHelper.combine("", "")).replace(StringHelper.combine("", ""), ""));
                    }
                }
            }
            super.handleMessage(msg);
        }
    }

    /**
     * Cancels the current task but keeps the reference and the Timer, so onStart can see
     * countdownTask is non-null and restart the countdown.
     */
    public void stopTask(){
        if(null!=countdownTask){
            countdownTask.cancel();
        }
    }


    public final void showMainFragment(){
        contentFragment = ProductListFragment.newInstance(StringHelper.combine("", ""));
        showFragment(contentFragment);
    }

    /**
     * Final cleanup: the Timer is cancelled and dropped for good, along with the task and the
     * handler, so later updateFloatView calls schedule no countdown.
     */
    public void releaseTimers(){
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (countdownTask != null) {
            countdownTask.cancel();
            countdownTask = null;
        }
        if (handler != null) {
            handler.removeCallbacksAndMessages(1);
            handler = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        releaseTimers();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Restarts only if a countdown had been started and the float is showing; updateFloatView
        // re-reads GTConfig, so it may switch to the fixed float instead.
        if (countdownTask != null && floatLayout.getVisibility() == View.VISIBLE) {
            updateFloatView();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        stopTask();
    }
}
