/*
 * Shows a banner with an optional hours-minutes-seconds countdown and a close button, and an
 * integer type chooses its picture and click target. Callers drive it through update(type,
 * validTime), which records the type and hands the time to updateTimer. That method replaces any
 * running CountDownTimer, shows or hides the time row, and then sets the view's own visibility
 * from dismissed and type. The close button sets dismissed, which keeps the view invisible until
 * update is called with a different type. Banner clicks open an ActivityManager screen or a
 * CampaignFlow link, depending on type and the GTConfig mode.
 */
package status.successfully.compete.drive;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.base.common.ActivityManager;
import com.base.common.GTConfig;

import app.text2.StringHelper;

import flow.CampaignFlow;

import no.ClickGuard;

import hyh.ph.bn.R;

public class TransitionWill extends RelativeLayout implements View.OnClickListener {
    public Context context;
    public View rootView;
    public LayoutInflater inflater;
    public ImageView bannerImage;
    public ImageView closeImage;
    public LinearLayout timeLayout;
    public TextView hourText;
    public TextView minuteText;
    public TextView secondText;
    /**
     * Only one countdown runs at a time, because updateTimer cancels this one before it creates a
     * new one.
     */
    public CountDownTimer timer = null;
    /**
     * Set by the close button, and cleared only when update receives a different type.
     */
    public boolean dismissed = false;
    public int type = -1;//类型

    public TransitionWill(Context context) {
        super(context);
        this.context = context;
        initView(context);
    }

    public TransitionWill(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView(context);
    }

    public TransitionWill(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView(context);
    }

    public void cancelTimer() {
        if (timer != null) {
            timer.cancel();
        }
        timer = null;
    }

    public final void initView(Context context) {
        inflater = LayoutInflater.from(context);
        rootView = inflater.inflate(R.layout.secretarychart, this, true);

        bannerImage = rootView.findViewById(R.id.iv_banner);
        closeImage = rootView.findViewById(R.id.iv_close);
        timeLayout = rootView.findViewById(R.id.ll_time);
        hourText = rootView.findViewById(R.id.tv_hour);
        minuteText = rootView.findViewById(R.id.tv_minute);
        secondText = rootView.findViewById(R.id.tv_second);

        bannerImage.setOnClickListener(this);
        closeImage.setOnClickListener(this);

        // With the starting type of -1 and no time, this hides the time row and leaves the view
        // invisible through the default branch.
        update(type, 0);
    }

    public void update(int type, long validTime) {
        // Showing the banner again after a close needs a new type, because a call with the same
        // type leaves dismissed as it was.
        if (this.type != type) {
            dismissed = false;
        }
        this.type = type;
        updateTimer(validTime);
    }

    public final void updateTimer(long totalTime) {
        // Cancels first so that an earlier timer cannot keep ticking into the same text views.
        cancelTimer();

        if (totalTime <= 0) {
            timeLayout.setVisibility(GONE);
        } else {
            timeLayout.setVisibility(VISIBLE);
            timer = new CountDownTimer(totalTime, 1000) {
                @Override
                @SuppressLint("DefaultLocale")
                public void onTick(long millisUntilFinished) {
                    // Whole seconds left: 3,725,000 ms gives 3725, shown as 1 hour, 2 minutes and
                    // 5 seconds. Hours do not wrap, so 90,000 s shows 25 hours.
                    int millis = (int) (millisUntilFinished / 1000);
                    secondText.setText(String.format(StringHelper.combine("", ""), millis % 60));
                    minuteText.setText(String.format(StringHelper.combine("", ""), (millis / 60) % 60));
                    hourText.setText(String.format(StringHelper.combine("", ""), millis / 60 / 60));
                }

                @Override
                public void onFinish() {
                    // At zero the time row is hidden and the banner image is chosen again, which
                    // for type 2 switches to the picture used when there is no time.
                    cancel();
                    updateTimer(0);
                }
            };
            timer.start();
        }

        // Checked after the timer setup, so a dismissed banner still has its countdown started but
        // stays invisible.
        if (dismissed) {
            super.setVisibility(INVISIBLE);
            return;
        }
        switch (type) {
            default:
                super.setVisibility(INVISIBLE);
                break;
            case 0:
                super.setVisibility(VISIBLE);
                bannerImage.setImageResource(R.mipmap.newacross);
                break;
            case 1:
                super.setVisibility(VISIBLE);
                bannerImage.setImageResource(R.mipmap.legacydepict);
                break;
            case 2:
                super.setVisibility(VISIBLE);
                if (totalTime <= 0) {
                    bannerImage.setImageResource(R.mipmap.widemistake);
                } else {
                    bannerImage.setImageResource(R.mipmap.alterdigital);
                }
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // Taps that ClickGuard judges too soon after an earlier one are ignored.
        if (ClickGuard.isFastClick()) {
            return;
        }

        if (v.getId() == R.id.iv_close) {
            // Closing also stops the countdown by passing zero time.
            dismissed = true;
            updateTimer(0);
        } else if (v.getId() == R.id.iv_banner) {
            switch (type) {
                case 0:
                    ActivityManager.openBasePerform((Activity) getContext(), "");
                    break;
                case 1:
                    // Mode 2 opens a link through CampaignFlow instead of the verified screen, and
                    // type 2 does the same for the balance screen.
                    if (GTConfig.instance().getMode() == 2) {
                        openLink(StringHelper.combine("", ""));
                    } else {
                        ActivityManager.verifyAndOpenWageBreakfast((Activity) context);
                    }
                    break;
                case 2:
                    if (GTConfig.instance().getMode() == 2) {
                        openLink(StringHelper.combine("", ""));
                    } else {
                        ActivityManager.verifyAndHandleBalanceAmount(context, 0.0);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    public final void openLink(String url) {
        CampaignFlow flow = new CampaignFlow((Activity)context);
        flow.startFlowNoView(1, url);
    }
}
