/*
 * A LinearLayout widget that inflates its own layout and runs a ten-second countdown while it is
 * shown. setVisibleView stores the task name and value, then builds the timer on first use and
 * starts it on the UI thread. Each tick fills the disabled seek bar and updates the title. On
 * finish the widget swaps its image and title, hides the bar and shows a button that opens another
 * screen for a result. The task reward is claimed only when the global config mode is 1.
 */
package accomplish.increasingly.border.scale;

import android.app.Activity;
import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.base.common.ActivityManager;
import com.base.common.GTConfig;

import expand.market.abuse.owner.QuiteRepresent;

import hyh.ph.bn.R;

import java.lang.ref.WeakReference;

import move.incorporate.ceiling.lab.PerhapsPeak;

import app.signin.SignInHelper;
import image.assets.ResourceCatalog;

/**
 * 倒计时组件
 */
public class DamageTape extends LinearLayout {
    public ImageView countDownImage;//倒计时图片
    public TextView countDownTitle;//组件标题
    public SeekBar countDownSeek;//倒数进度条
    public TextView countDownButton;//倒数完成显示的按钮
    /**
     * Created lazily on the first show and reused by later shows; cancelCountDown does nothing
     * while it is still null.
     */
    public TapeCountDown countDownTimer; //倒计时
    /**
     * trackName and trackValue are overwritten on each show and read only in onFinish to claim the
     * reward.
     */
    public String trackName = "";//任务
    public int trackValue = 0;//追踪值
    public Activity activity;

    public DamageTape(Context context) {
        super(context);
        initView(context);
    }

    public DamageTape(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public DamageTape(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public void cancelCountDown() {
        if (countDownTimer != null) {
            countDownTimer.stopTimer();
        }
    }

    public final void initView(Context context) {
        // The context must be an Activity; any other context makes this cast throw
        // ClassCastException.
        activity = (Activity) context;
        LayoutInflater mInflater = LayoutInflater.from(context);
        // attachToRoot is true, so the inflated children are added to this layout, and the lookups
        // below search this view.
        View convertView = mInflater.inflate(R.layout.stakestop, this, true);
        countDownImage = (ImageView) convertView.findViewById(R.id.count_down_image);
        countDownTitle = (TextView) convertView.findViewById(R.id.count_down_title);
        countDownSeek = (SeekBar) convertView.findViewById(R.id.count_down_seek);
        countDownButton = (TextView) convertView.findViewById(R.id.count_down_btn);
        countDownImage.setImageBitmap(ResourceCatalog.loadBitmap(QuiteRepresent.getApp(), PerhapsPeak.thf_count_down1));
        countDownButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityManager.openTruthServeForResult(activity);
            }
        });
        // Disabled so the user cannot drag it; only the timer's onTick moves the progress.
        countDownSeek.setEnabled(false);
    }

    /**
     * 显示时开始倒计时，否则取消倒计时
     *
     * @param isShow  展示
     * @param track   任务
     * @param tracket 追踪值
     */
    public void setVisibleView(boolean isShow, String track, int tracket) {
        if (isShow) {
            trackName = track;
            trackValue = tracket;
            // Building and starting the timer on the UI thread lets its callbacks touch the views
            // directly.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (countDownTimer == null) {
                        countDownTimer = new TapeCountDown(countDownSeek, 10 * 1000, 1000);
                    }
                    countDownTimer.start();
                }
            });
        } else {
            // Hiding only cancels the timer, and the views keep whatever state the last tick or
            // finish left.
            cancelCountDown();
        }
    }

    /**
     * Inner class, so its callbacks can reach the outer views, the activity and the stored task
     * values.
     */
    public class TapeCountDown extends CountDownTimer {
        /**
         * Held weakly so the timer does not keep the seek bar alive; once the bar is collected,
         * the next callback stops the timer.
         */
        public WeakReference<SeekBar> seekBarRef;

        public TapeCountDown(SeekBar seekBar, long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
            seekBarRef = new WeakReference<>(seekBar);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            if (activity != null && seekBarRef.get() != null) {
                seekBarRef.get().setClickable(false);
                // Integer division truncates, so the title shows timer + 1. For example, at 7400
                // ms left, timer is 7, progress is (10 - 7) * 10 = 30, and the title shows 8.
                int timer = (int) (millisUntilFinished / 1000);
                seekBarRef.get().setProgress((10 - timer) * 10);
                countDownTitle.setText(QuiteRepresent.getAppString(R.string.teamirror, (timer + 1) + ""));
            } else {
                stopTimer();
            }
        }

        @Override
        public void onFinish() {
            // If the bar is gone, the timer stops without changing the UI or claiming a reward.
            if (seekBarRef.get() == null) {
                stopTimer();
                return;
            }
            if (countDownImage != null) {
                countDownImage.setImageBitmap(ResourceCatalog.loadBitmap(QuiteRepresent.getApp(), PerhapsPeak.thf_count_down2));
                countDownTitle.setText(QuiteRepresent.getAppString(R.string.credittradition));
                countDownSeek.setVisibility(View.GONE);
                countDownButton.setVisibility(View.VISIBLE);
            }
            // The reward uses the trackName and trackValue stored by the latest
            // setVisibleView(true, ...).
            if (GTConfig.instance().getMode() == 1) {
                SignInHelper.claimTaskReward(activity, trackName, trackValue);
            }

        }

        public void stopTimer() {
            cancel();
        }
    }
}
