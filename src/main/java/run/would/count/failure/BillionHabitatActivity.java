/*
 * Shows one feedback entry with its pictures and any reply, and lets the user rate the reply.
 * initViewData reads the feedback id from the intent and fetches the entry; a non-null result goes
 * through fillDetail to showFeedback. showFeedback fills the type, time, text and a thumbnail row,
 * then decides which of the reply, rating buttons and tips line appear. The rating buttons call
 * submitSatisfaction with 1 or 0 for the same stored feedbackId. On success a non-cancelable
 * dialog either closes the screen or, for 0, also offers to open another screen.
 */
package run.would.count.failure;

import afraid.most.around.spiritual.OppositionRock;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.search.BaseActivity;
import callback.ResultCallback;
import util.time.DateFormatHelper;
import feedback.ApiClient;
import app.settings2.SettingsDispatcher;
import app.widgets.DialogClickListener;

import com.base.common.CommonDialog2;
import com.base.common.GTConfig;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;

import transform.RoundCornersTransform;

import expand.market.abuse.owner.QuiteRepresent;

import hyh.ph.bn.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import display.DensityUtil;

import app.text2.StringHelper;

public class BillionHabitatActivity extends BaseActivity {

    public TextView feedbackTypeText;
    public TextView feedbackTimeText;
    public TextView contentText;
    public OppositionRock answerText;
    public LinearLayout picturesLayout;
    public LinearLayout answerLayout;
    public LinearLayout judgmentLayout;
    public OppositionRock judgmentTipsText;

    public ApiClient feedbackService = new ApiClient();
    /**
     * Read once from the intent and reused by submitSatisfaction, so the rating is sent for the
     * same entry that was fetched.
     */
    public int feedbackId;

    /**
     * Holds the most recent dialog built in submitSatisfaction so its click listener can dismiss
     * it.
     */
    public CommonDialog2 dialog;

    @Override
    public void initLayoutView() {
        mTitleBar.setAppTitle(R.string.introductionpoet);
        feedbackTypeText = findViewById(R.id.tv_feedback_type);
        feedbackTimeText = findViewById(R.id.tv_feedback_time);
        contentText = findViewById(R.id.tv_content);
        picturesLayout = findViewById(R.id.ll_pictures);
        answerLayout = findViewById(R.id.ll_answer);
        judgmentLayout = findViewById(R.id.ll_judgment);

        answerText = findViewById(R.id.tv_answer);
        judgmentTipsText = findViewById(R.id.tv_judgment_tips);

        findViewById(R.id.tv_satisfied).setOnClickListener(this);
        findViewById(R.id.tv_not_satisfied).setOnClickListener(this);

    }

    @Override
    public void initViewData() {
        // Falls back to 0 when the intent carries no such extra.
        feedbackId = getIntent().getIntExtra(StringHelper.combine("", ""), 0);
        feedbackService.fetchById(this, feedbackId, new ResultCallback<JSONObject>() {
            @Override
            public void onSuccess(JSONObject data) {
                // A null reply, like a failure, leaves the layout as it was inflated.
                if (data != null) {
                    fillDetail(BillionHabitatActivity.this,data);
            }
            }

            @Override
            public void onFailure(String errorStateCode, String errorStateMessage) {

            }
        });
    }

    @Override
    public int getLayoutView() {
        return R.layout.impossibletail;
    }

    @Override
    public void onClick(View v) {
        // The base class handles the click first; only the two rating views are handled here, 1
        // for satisfied and 0 for not satisfied.
        super.onClick(v);
        if (v.getId() == R.id.tv_satisfied) {
            submitSatisfaction(1);
        } else if (v.getId() == R.id.tv_not_satisfied) {
            submitSatisfaction(0);
        }
    }

    /**
     * Static entry point used from the fetch callback; it only forwards to the instance method
     * showFeedback.
     */
    public static void fillDetail(BillionHabitatActivity billionHabitat,JSONObject data) {
        billionHabitat.showFeedback(data);
    }

    public final void showFeedback(JSONObject data) {
        // The feedback types come from a JSON string in GTConfig that maps a type value taken from
        // the entry to its display text. optString yields an empty string for an unknown type, but
        // config text that is not valid JSON is rethrown as a RuntimeException.
        String feedbackTypes = GTConfig.instance().getRawString(StringHelper.combine("", ""));
        try {
            JSONObject feedbacksJson = new JSONObject(feedbackTypes);
            feedbackTypeText.setText(feedbacksJson.optString(data.optString(StringHelper.combine("", ""))));
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
        long createTime = data.optLong(StringHelper.combine("", ""));
        // The creation time is divided by 1000 before formatting, so a stored value of 5000 is
        // passed as 5.
        String timeText = DateFormatHelper.getInstance().formatMonthDay(createTime / 1000);
        feedbackTimeText.setText(timeText);
        contentText.setText(data.optString(StringHelper.combine("", "")));

        JSONArray picUrlArray = data.optJSONArray(StringHelper.combine("", ""));
        // A null or empty array leaves the pictures row as inflated; otherwise one ImageView per
        // entry is appended in array order.
        if (picUrlArray != null && picUrlArray.length() > 0) {
            //显示图片
            picturesLayout.setVisibility(View.VISIBLE);
            for (int i = 0; i < picUrlArray.length(); i++) {
                String imgUrl = picUrlArray.optString(i);
                ImageView imgView = new ImageView(this);
                // Each thumbnail is 72dp square with a 16dp gap on its right, converted to pixels
                // for the screen density.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DensityUtil.dp2px(this, 72.0F),
                        DensityUtil.dp2px(this, 72.0F));
                params.rightMargin = DensityUtil.dp2px(this, 16.0F);
                imgView.setLayoutParams(params);
                imgView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                // 加载圆角图片
                Glide.with(this).load(imgUrl)
                        .transform(
                                new CenterCrop(),
                                new RoundCornersTransform(this, 7)
                        )
                        .into(imgView);
                picturesLayout.addView(imgView);
            }
        }

        String answer = data.optString(StringHelper.combine("", ""));
        // An empty reply hides the reply, the rating buttons and the tips. A non-empty one first
        // shows the reply and the buttons, and the judgement value below may then hide the buttons
        // again.
        if (!TextUtils.isEmpty(answer)) {
            answerLayout.setVisibility(View.VISIBLE);
            judgmentLayout.setVisibility(View.VISIBLE);
            answerText.setEncodeText(answer);

            String judgementAnswer = data.optString(StringHelper.combine("", ""));
            // When the judgement is present and differs from the compared value, the rating
            // buttons are hidden and the tips line is shown. Otherwise the buttons are shown and
            // the tips line hidden.
            if (!TextUtils.isEmpty(judgementAnswer) && !judgementAnswer.equalsIgnoreCase(StringHelper.combine("", ""))) {
                judgmentTipsText.setVisibility(View.VISIBLE);
                judgmentLayout.setVisibility(View.GONE);
                // One judgement value gets a tips line with an icon and a clickable section; any
                // other value gets a fixed string and a different icon.
                if (judgementAnswer.equalsIgnoreCase(StringHelper.combine("", ""))) {
                    judgmentTipsText.setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.palmcome, 0, 0, 0);
                    String str1 = QuiteRepresent.getAppString(R.string.gosign);
                    String str2 = QuiteRepresent.getAppString(R.string.asideplate);
                    SpannableString spannableStr = new SpannableString(str1);
                    //设置文字的单击事件
                    int start = str1.indexOf(str2);
                    int end = start + str2.length();
                    spannableStr.setSpan(new ClickableSpan() {
                        @Override
                        public void onClick(View widget) {
                            new SettingsDispatcher().enterApp(BillionHabitatActivity.this);
                        }

                        @Override
                        public void updateDrawState(TextPaint ds) {
                            //设置文字颜色
                            ds.setColor(getResources().getColor(R.color.accompanymeaning));
                        }
                    }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    judgmentTipsText.setText(spannableStr);
                    // Without LinkMovementMethod the ClickableSpan would not receive taps.
                    judgmentTipsText.setMovementMethod(LinkMovementMethod.getInstance());
                } else {
                    judgmentTipsText.setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.historicalamong, 0, 0, 0);
                    judgmentTipsText.setEncodeText(R.string.palestinianemotion);
                }
            } else {
                judgmentLayout.setVisibility(View.VISIBLE);
                judgmentTipsText.setVisibility(View.GONE);
            }
        } else {
            judgmentLayout.setVisibility(View.GONE);
            answerLayout.setVisibility(View.GONE);
            judgmentTipsText.setVisibility(View.GONE);
        }
    }

    public final void submitSatisfaction(int satisfaction) {
        // Only success is handled; on failure nothing is shown and the screen stays open with the
        // buttons still usable.
        feedbackService.postWithIntParams(this, feedbackId, satisfaction, new ResultCallback<JSONObject>() {
            @Override
            public void onSuccess(JSONObject data) {
                // The captured rating picks the dialog: 1 gives a single button that closes the
                // screen, 0 gives two buttons.
                if (satisfaction == 1) {
                    CommonDialog2.Builder builder = new CommonDialog2.Builder();
                    builder.setCloseVisible(false);
                    builder.setContent(QuiteRepresent.getAppString(R.string.palestinianemotion));
                    builder.setButton1Text(QuiteRepresent.getAppString(R.string.systemjewish));
                    dialog = builder.build(BillionHabitatActivity.this);
                    dialog.setOnDialogClickListener(new DialogClickListener() {
                        @Override
                        public void onClick(int viewId) {
                            if (viewId == R.id.tv_dialog_btn1) {
                                dialog.dismiss();
                                finish();
                            }
                        }
                    });
                    // Not cancelable, so a dialog button is the only way to leave it.
                    dialog.setCancelable(false);
                    dialog.show();
                } else {
                    CommonDialog2.Builder builder = new CommonDialog2.Builder();
                    builder.setCloseVisible(false);
                    builder.setContent(QuiteRepresent.getAppString(R.string.gosign));
                    builder.setButton1Text(QuiteRepresent.getAppString(R.string.kindobject));
                    builder.setButton2Text(QuiteRepresent.getAppString(R.string.realhelp));
                    dialog = builder.build(BillionHabitatActivity.this);
                    dialog.setOnDialogClickListener(new DialogClickListener() {
                        @Override
                        public void onClick(int viewId) {
                            // Button 2 opens another screen through SettingsDispatcher and keeps
                            // this activity alive; button 1 closes this activity.
                            if (viewId == R.id.tv_dialog_btn2) {
                                dialog.dismiss();
                                new SettingsDispatcher().enterApp(BillionHabitatActivity.this);
                            } else if (viewId == R.id.tv_dialog_btn1) {
                                dialog.dismiss();
                                finish();
                            }
                        }
                    });
                    dialog.setCancelable(false);
                    dialog.show();
                }
            }

            @Override
            public void onFailure(String errorStateCode, String errorStateMessage) {

            }
        });
    }
}
