/*
 * Shows a three-step instruction dialog with a computed amount, a progress bar, step times and a
 * clickable link, and reports taps to a DialogClickListener. The constructor picks the step-two
 * text from ConsumeStatus.cState. setupViews then styles the link and fetches the amount as a
 * record value times a posted result. That result is stored in amount and written into the title.
 * refreshView then fills the number, progress, step-two time and link visibility before
 * loadStep1Time fetches the step-one time. Request failures and parse errors are ignored, leaving
 * the layout's text.
 */
package app.callback4;

import afraid.most.around.spiritual.EncodedTextView;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.method.MovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;

import app.api2.ApiClient;
import app.filter.dates.DateUtils;
import app.text2.StringHelper;
import app.widgets.DialogClickListener;

import com.base.common.GTConfig;

import consume.ConsumeStatus;

import expand.market.abuse.owner.AppContext;

import hyh.ph.bn.R;

import no.ClickGuard;

import numbers.NumberUtils;

import org.json.JSONArray;
import org.json.JSONObject;

public class TradeInstructDialog extends Dialog implements View.OnClickListener {
    public EncodedTextView instructTitle;
    public EncodedTextView toTradeInstruct;
    public EncodedTextView validNowButton;
    public ImageView closeButton;
    public SeekBar instructSeekBar;
    public DialogClickListener listener = null;

    public EncodedTextView numberView;
    public EncodedTextView step1Time;
    public EncodedTextView step2Time;
    public EncodedTextView step3Time;
    public EncodedTextView step2Content;
    /**
     * Kept for setupViews, which needs it as an Activity for the token request; a non-Activity
     * context throws ClassCastException there.
     */
    public Context context;
    public int pageIndex = 0;
    /**
     * Written by the amount callback in setupViews and read by refreshView, so a refresh before
     * that callback shows 0.
     */
    public double amount = 0;

    public TradeInstructDialog(Context context) {
        super(context, R.style.dialog_loading_bar_no_frame);
        View root = getLayoutInflater().inflate(R.layout.comprehensivebeach, null);

        instructTitle = (EncodedTextView) root.findViewById(R.id.id_instruct_title);

        toTradeInstruct = (EncodedTextView) root.findViewById(R.id.to_trade_instruct);
        validNowButton = (EncodedTextView) root.findViewById(R.id.valid_now_button);
        instructSeekBar = (SeekBar) root.findViewById(R.id.id_instruct_seek_bar);
        closeButton = (ImageView) root.findViewById(R.id.close_btn);
        numberView = (EncodedTextView) root.findViewById(R.id.number_view);

        closeButton.setOnClickListener(this);
        validNowButton.setOnClickListener(this);
        toTradeInstruct.setOnClickListener(this);

        step1Time = (EncodedTextView) root.findViewById(R.id.id_instruct_step1_time);
        step2Time = (EncodedTextView) root.findViewById(R.id.id_instruct_step2_time);
        step3Time = (EncodedTextView) root.findViewById(R.id.id_instruct_step3_time);
        step2Content = (EncodedTextView) root.findViewById(R.id.id_instruct_step2_content);
        // A cState of 2 selects one step-two text, and any other value selects the other.
        if(ConsumeStatus.cState == 2){
            step2Content.setEncodeText(AppContext.getAppString(R.string.slightlyimmediately));
        }else {
            step2Content.setEncodeText(AppContext.getAppString(R.string.illnessknee));
        }
        this.context = context;
        setContentView(root);
        // Runs after setContentView and after this.context is set, since it uses both the views
        // and the stored context.
        setupViews();
    }

    public final void loadStep1Time() {
        ApiClient client = new ApiClient(getContext());
        client.fetchInfo(new ResultCallback() {
            @Override
            public void onSuccess(Object result) {
                try {
                    JSONObject jsonObject = new JSONObject(result.toString());
                    JSONObject data = jsonObject.optJSONObject(StringHelper.combine("", ""));
                    // optJSONObject returns null when the key is absent; this line then throws,
                    // and the catch leaves step1Time unchanged.
                    String timeStr = data.optString(StringHelper.combine("", ""));
                    java.util.Date date = DateUtils.parseDate(timeStr);
                    Long timestamp = date.getTime();
                    String formattedDate = DateUtils.formatTimestamp(timestamp, StringHelper.combine("", ""));
                    step1Time.setText(formattedDate);
                } catch (Exception e) {
                }
            }

            @Override
            public void onFailure(String errorCode, String message) {

            }
        });
    }

    public final void refreshView() {
        // Math.floor rounds down, so 123.9 becomes 123.0 and -1.5 becomes -2.0.
        double ceilAmount = Math.floor(amount);
        String text1 = String.format(StringHelper.combine("", ""), ceilAmount);
        numberView.setText(text1 + StringHelper.combine("", ""));
        // The progress is set to 100 on every refresh, whatever the amount.
        instructSeekBar.setProgress(100);
        String timeStr = GTConfig.instance().getSuffixedString(StringHelper.combine("", ""));
        Long ssss = 0L;
        try {
            // Long.valueOf throws NumberFormatException for null or non-numeric text, and ssss
            // then stays 0.
            ssss = Long.valueOf(timeStr);
        } catch (Exception e) {

        }
        // 0 means no stored time, and step2Time keeps its layout text.
        if (ssss != 0) {
            step2Time.setText(DateUtils.formatTimestamp(ssss, StringHelper.combine("", "")));
        }
        // The link is hidden when the stored flag is true; with no stored value, the false default
        // keeps it visible.
        if (GTConfig.instance().getBooleanWithSuffix(StringHelper.combine("", ""), false)) {
            toTradeInstruct.setVisibility(View.GONE);
        } else {
            toTradeInstruct.setVisibility(View.VISIBLE);
        }
        // Each refresh also requests the step-one time again.
        loadStep1Time();
    }

    public final void setupViews() {
        String text = AppContext.getAppString(R.string.literallydirection);
        SpannableString spannableString = new SpannableString(text);
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(getContext().getResources().getColor(R.color.siteguess));
        spannableString.setSpan(foregroundColorSpan, 0, AppContext.getAppString(R.string.literallydirection).length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        // The clickable span covers the whole link text; it reports R.id.to_trade_instruct and
        // dismisses, the same id onClick would send for this view.
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View v) {
                listener.onDialogClick(R.id.to_trade_instruct);
                dismiss();

            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(AppContext.getApp().getResources().getColor(R.color.siteguess));
                ds.setUnderlineText(true);
            }
        };
        spannableString.setSpan(clickableSpan, 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        toTradeInstruct.setText(spannableString);
        MovementMethod methodCj = LinkMovementMethod.getInstance();
        // LinkMovementMethod routes touches to the ClickableSpan; without it the span would only
        // be drawn.
        toTradeInstruct.setMovementMethod(methodCj);
        ApiClient apiClient = new ApiClient(context);
        apiClient.fetchTokenRecords((Activity) context, new ResultCallback() {
            @Override
            public void onSuccess(Object result) {
                try {
                    JSONObject obj = new JSONObject(result.toString());
                    if (obj.optJSONArray(StringHelper.combine("", "")) != null) {
                        JSONArray arr = obj.optJSONArray(StringHelper.combine("", ""));
                        // Only the first record is used; optDouble gives NaN for a missing field,
                        // and NaN carries through the product.
                        if (arr != null && arr.length() > 0) {
                            JSONObject ob = arr.optJSONObject(0);
                            double optDouble = ob.optDouble(StringHelper.combine("", ""));
                            apiClient.postIntWithActivity((Activity) context, 1, StringHelper.combine("", ""), new ResultCallback() {
                                @Override
                                public void onSuccess(Object result) {
                                    double d = NumberUtils.toDouble(result.toString());
                                    double am = 0;
                                    try {
                                        // Example: 2.5 times 40 gives 100.0, which is stored in
                                        // amount.
                                        am = optDouble * d;
                                    } catch (Exception e) {
                                    }
                                    amount = am;
                                    double ceilAmount = Math.floor(am);
                                    String text1 = String.format(StringHelper.combine("", ""), ceilAmount);
                                    String text = AppContext.getAppString(R.string.deskleave, text1);
                                    // The formatted amount is located inside the localized
                                    // sentence; if it is not found, the title keeps its earlier
                                    // text.
                                    int index = text.indexOf(text1);
                                    SpannableString spannableString1 = new SpannableString(text);
                                    if (index != -1) {
                                        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(AppContext.getApp().getResources().getColor(R.color.dieappeal));
                                        // The colored range runs from the amount's start to one
                                        // character past its end; for "100" at index 10 it covers
                                        // indices 10 through 13.
                                        spannableString1.setSpan(foregroundColorSpan, index, index + text1.length() + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                                        instructTitle.setText(spannableString1);
                                    }
                                    // refreshView runs only on this success path, after the amount
                                    // has arrived.
                                    refreshView();
                                }

                                @Override
                                public void onFailure(String errorCode, String message) {
                                }
                            });
                        }
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void onFailure(String errorCode, String message) {
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (ClickGuard.isFastClick()) return;
        // Every wired view (close icon, confirm button and link) notifies the listener before
        // closing, so here the close icon also reports its id.
        if (listener != null) {
            listener.onDialogClick(v.getId());
        }
        closeDialog();
    }

    public void closeDialog() {
        this.dismiss();
    }

    public void setListener(DialogClickListener listener) {
        this.listener = listener;
    }

}
