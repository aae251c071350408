/*
 * Shows a full-screen launch ad: a fixed image and a skip label counting down from LaunchGate's
 * interval in whole seconds, after which jumpToNext leaves the screen. One countdownTask Runnable
 * re-posts itself every second on the app handler, and the skip tap, the ad tap and onDestroy
 * remove it so it cannot fire after the screen is left. When LaunchGate has a title, tapping the
 * image opens CognitiveSlideActivity with the ad data and the incoming extras. Back presses are
 * ignored, so the screen exits only through the countdown, skip or the ad tap.
 */
package move.adjustment.picture;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import app.search.BaseActivity;
import app.text2.StringHelper;
import app.theme.TrendTheme;
import app.launch.LaunchGate;

import bean.up.grass.imply.CampaignDistribute;

import com.base.common.ActivityManager;

import expand.market.abuse.owner.QuiteRepresent;

import hyh.ph.bn.R;

import java.util.Locale;

import move.incorporate.substance.participation.CognitiveSlideActivity;

/**
 * 启动页广告
 */
public class TotalSurprisedActivity extends BaseActivity {

    public ImageView iv_ad;
    public TextView tv_skip;
    public Runnable countdownTask;
    public final String tag = StringHelper.combine("", "");

    @Override
    public int getLayoutView() {
        return R.layout.mustcareful;
    }

    @Override
    public void setActivityParam() {
        super.setActivityParam();
        // The window is made transparent and fullscreen here, before the layout is set up.
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    @Override
    public void initLayoutView() {
        iv_ad = findViewById(R.id.iv_ad);
        tv_skip = findViewById(R.id.tv_skip);

        tv_skip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (countdownTask != null) {
                    // The pending tick is cancelled first so the countdown cannot call jumpToNext
                    // a second time.
                    QuiteRepresent.getApp().getHandler().removeCallbacks(countdownTask);
                }
                jumpToNext();
            }
        });
    }

    @Override
    public void initViewData() {
        iv_ad.setImageResource(R.mipmap.essentialtopic);

        LaunchGate.getInstance().recordShown();

        setupAdClick();

        // Milliseconds are truncated to seconds, so 3500 becomes 3; any value under 1000 becomes 0
        // and jumps at once.
        startCountdown((int) (LaunchGate.getInstance().getIntervalMillis() / 1000));
    }

    /**
     * Each call shows the remaining count, jumps at zero, or else posts a task that calls itself
     * with one less after 1000 ms. Starting from 3, it shows 3, 2, 1 and 0 and then jumps after
     * about three seconds. countdownTask always refers to the tick still pending.
     */
    public final void startCountdown(final int remaining) {
        tv_skip.setText(buildCountdownText(remaining));
        if (remaining <= 0) {
            jumpToNext();
        } else {
            countdownTask = new Runnable() {
                @Override
                public void run() {
                    startCountdown(remaining - 1);
                }
            };
            QuiteRepresent.getApp().getHandler().postDelayed(countdownTask, 1000);
        }
    }

    /**
     * Color and a 15 dp size are applied to the first N characters, where N is the digit count of
     * seconds (12 gives 2). These cover the number only if the formatted template starts with it.
     */
    public final CharSequence buildCountdownText(int seconds) {
        String template = QuiteRepresent.getAppString(R.string.promptterm);
        String content = String.format(Locale.getDefault(), template, seconds);
        SpannableStringBuilder builder = new SpannableStringBuilder(content);
        ForegroundColorSpan span = new ForegroundColorSpan(TrendTheme.getInstance().colorP);
        AbsoluteSizeSpan sizeSpan15 = new AbsoluteSizeSpan(15, true);
        builder.setSpan(span, 0, String.valueOf(seconds).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(sizeSpan15, 0, String.valueOf(seconds).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return builder;
    }

    public final void jumpToNext() {
        // The field is cleared so that skip and onDestroy do not try to remove a runnable that has
        // already run.
        countdownTask = null;
        // If the boolean extra is true, the screen just finishes. Otherwise, with extras present
        // and the int extra equal to 15, every incoming extra is forwarded; any other case uses
        // plain navigation.
        if (getIntent().getBooleanExtra(StringHelper.combine("", ""), false)) {
            finish();
        } else {
            if (getIntent().getExtras() != null && getIntent().getIntExtra(StringHelper.combine("", ""), 0) == 15) {
                ActivityManager.navigateWithExtras(this, StringHelper.combine("", ""), getIntent().getExtras());
            } else {
                ActivityManager.navigate(this, StringHelper.combine("", ""), 0);
            }
            finish();
        }
    }

    public final void setupAdClick() {
        String adClickLink = LaunchGate.getInstance().subtitle;
        String adClickTitle = LaunchGate.getInstance().title;

        // With no title, the image stays unclickable and the countdown or skip are the only exits.
        if (TextUtils.isEmpty(adClickTitle)) {
            return;
        }

        iv_ad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (countdownTask != null) {
                    QuiteRepresent.getApp().getHandler().removeCallbacks(countdownTask);
                    countdownTask = null;
                }

                CampaignDistribute data = new CampaignDistribute();
                data.putString(StringHelper.combine("", ""), StringHelper.combine("", ""));
                data.putString(StringHelper.combine("", ""), adClickTitle);
                data.putString(StringHelper.combine("", ""), adClickLink);
                data.putBoolean(StringHelper.combine("", ""), Boolean.TRUE);
                Intent intent = new Intent(TotalSurprisedActivity.this, CognitiveSlideActivity.class);
                intent.putExtra(StringHelper.combine("", ""), data);
                intent.putExtra(StringHelper.combine("", ""), getIntent().getBooleanExtra(StringHelper.combine("", ""), false));
                intent.putExtra(StringHelper.combine("", ""), true);
                // putExtras runs last, so incoming extras with the same keys overwrite the values
                // put above.
                Bundle bundle = getIntent().getExtras();
                if (bundle != null) {
                    intent.putExtras(bundle);
                }
                startActivity(intent);

                // Finishing keeps the ad screen out of the back stack behind the opened page.
                finish();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (countdownTask != null) {
            QuiteRepresent.getApp().getHandler().removeCallbacks(countdownTask);
            countdownTask = null;
        }
    }

    /**
     * Left empty so back presses cannot leave the ad screen.
     */
    @Override
    public void onBackPressed() {

    }
}
