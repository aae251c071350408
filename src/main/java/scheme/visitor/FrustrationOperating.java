/*
 * Compound countdown view that inflates one of several layouts chosen by a layoutType attribute
 * and drives three number fields from an Android CountDownTimer. startHourCountdown ticks every
 * second and shows hours, minutes and seconds. startDayCountdown ticks every minute and shows
 * days, hours and minutes in the same three fields. Both start methods cancel any running timer
 * first, so only one timer updates the views, and both call clickListener with 0 when the time
 * runs out. The three-argument constructor reads attributes before inflating, because the layout
 * choice depends on layoutType.
 */
package scheme.visitor;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.text2.StringHelper;
import app.widgets.DialogClickListener;

import hyh.ph.bn.R;

public class FrustrationOperating extends RelativeLayout {

    public Context context;

    // 点击事件
    public DialogClickListener clickListener;

    public TextView hourView;
    public TextView minuteView;
    public TextView secondView;
    public TextView titleView;

    public LayoutInflater inflater;
    public View rootView;
    public View timeLayout;

    public String tag = StringHelper.decode("", "");

    // 倒计时控件
    public CountDownTimer timer = null;

    /**
     * Stays 1 in the single-argument constructor, which reads no attributes; from XML it defaults
     * to 0. Values outside 2 to 6 all get the offerignore layout.
     */
    public int layoutType = 1;

    public FrustrationOperating(Context context) {
        super(context);
        this.context = context;

        inflateLayout(context);
    }

    public FrustrationOperating(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FrustrationOperating(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        readAttributes(attrs);
        inflateLayout(context);
    }


    /**
     * 设置标题字体大小
     */
    public void setTitleFont(float fontSize) {
        titleView.setTextSize(fontSize);
    }

    /**
     * Also clears the field, so it can be called when no timer exists.
     */
    public void cancelTimer() {
        if (timer != null) {
            timer.cancel();
        }
        timer = null;
    }

    public final void readAttributes(AttributeSet attrs) {
        TypedArray a = getContext().obtainStyledAttributes(attrs,
                R.styleable.CountDownTimerView);
        layoutType = a.getInt(R.styleable.CountDownTimerView_layoutType, 0);
    }

    public final void inflateLayout(Context context) {
        inflater = LayoutInflater.from(context);
        // 根据布局类型加载布局
        if (layoutType == 2) {
            rootView = inflater.inflate(R.layout.situationbecome, this, true);
        } else if (layoutType == 3) {
            rootView = inflater.inflate(R.layout.thensummer, this, true);
        } else if (layoutType == 4) {
            rootView = inflater.inflate(R.layout.assessbreathe, this, true);
        } else if (layoutType == 5) {
            rootView = inflater.inflate(R.layout.minoritypast, this, true);
        } else if (layoutType == 6) {
            rootView = inflater.inflate(R.layout.weekendretirement, this, true);
        } else {
            rootView = inflater.inflate(R.layout.offerignore, this, true);
        }

        // findViewById returns null for an id missing from the chosen layout, and later setText or
        // setVisibility calls on it would throw.
        hourView = (TextView) rootView.findViewById(R.id.tv_hour);
        minuteView = (TextView) rootView.findViewById(R.id.tv_minute);
        secondView = (TextView) rootView.findViewById(R.id.tv_second);
        titleView = (TextView) rootView.findViewById(R.id.tv_title);
        timeLayout = rootView.findViewById(R.id.time_layout);
    }

    /**
     * 倒计时(时)
     */
    public void startHourCountdown(long countDownHourTime) {
        cancelTimer();
        // Zero or negative durations start no timer; layout 2 hides only the time block and keeps
        // the title, other layouts hide the whole view.
        if (countDownHourTime <= 0) {
            if (layoutType == 2) {
                timeLayout.setVisibility(View.GONE);
            } else {
                this.setVisibility(View.GONE);
            }
            return;
        }
        // 显示
        this.setVisibility(View.VISIBLE);
        timer = new CountDownTimer(countDownHourTime, 1000) {
            @Override
            @SuppressLint("DefaultLocale")
            public void onTick(long millisUntilFinished) {
                // Example: 3725000 ms gives intTime 3725, s 5, min 62, m 2, hour 1. Hours are not
                // wrapped, so 90000 s shows 25.
                int intTime = (int) (millisUntilFinished / 1000);
                int s = intTime % 60;
                int min = intTime / 60;
                int m = min % 60;
                int hour = min / 60;

                secondView.setText(String.format(StringHelper.decode("", ""), s));
                minuteView.setText(String.format(StringHelper.decode("", ""), m));
                hourView.setText(String.format(StringHelper.decode("", ""), hour));
            }

            @Override
            public void onFinish() {
                cancel();
                if (null != clickListener)
                    clickListener.onClick(0);
            }
        };
        timer.start();
    }

    /**
     * 倒计时(天)
     */
    public void startDayCountdown(long countDownDayTime) {
        cancelTimer();
        if (countDownDayTime <= 0) {
            this.setVisibility(View.GONE);
            return;
        }
        // 显示
        this.setVisibility(View.VISIBLE);
        // A one-minute interval, so the display changes only once a minute.
        timer = new CountDownTimer(countDownDayTime, 60000) {
            @Override
            @SuppressLint("DefaultLocale")
            public void onTick(long millisUntilFinished) {
                // Example: 90061000 ms is 1501 minutes, giving m 1, hour 25, h 1, day 1; seconds
                // are dropped, so secondView holds minutes, minuteView hours and hourView days.
                int intTime = (int) (millisUntilFinished / 60000);
                int m = intTime % 60;
                int hour = intTime / 60;
                int h = hour % 24;
                int day = hour / 24;

                secondView.setText(String.format(StringHelper.decode("", ""), m));
                minuteView.setText(String.format(StringHelper.decode("", ""), h));
                hourView.setText(String.format(StringHelper.decode("", ""), day));
            }

            @Override
            public void onFinish() {
                cancel();
                if (null != clickListener)
                    clickListener.onClick(0);
            }
        };
        timer.start();
    }

    public void setClickListener(DialogClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setTitle(String title) {
        titleView.setText(title);
        // TextUtils.isEmpty treats null and an empty string alike, so either one hides the title
        // view.
        if (TextUtils.isEmpty(title))
            titleView.setVisibility(GONE);
        else
            titleView.setVisibility(VISIBLE);
    }
}
