/*
 * Inflates a two-line tip layout and turns a fixed character range of each line into a coloured,
 * non-underlined link. Every constructor runs initViews. Taps on either link go to the
 * TipClickListener set through setBtnClickListener, together with the id of the tapped text view,
 * so one listener can tell tv_tip1 from tv_tip2.
 */
package run.would.rain.quote;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import expand.market.abuse.owner.QuiteRepresent;

import hyh.ph.bn.R;

public class ReceiveBarely extends LinearLayout {

    public TipClickListener listener;


    public ReceiveBarely(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    public final void initViews(final Context context) {

        View contentView = LayoutInflater.from(context).inflate(R.layout.otherwiseshower, this, true);
        TextView textView1 = contentView.findViewById(R.id.tv_tip1);
        TextView textView2 = contentView.findViewById(R.id.tv_tip2);

        SpannableString spannableString1 = new SpannableString(QuiteRepresent.getAppString(R.string.beautynever));
        SpannableString spannableString2 = new SpannableString(QuiteRepresent.getAppString(R.string.bluecontinue));
        // The span covers indices 12 to 15 because the end value 16 is exclusive, so the
        // beautynever string needs at least 16 characters or setSpan throws
        // IndexOutOfBoundsException.
        spannableString1.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                // Colours the link with liftcentral and removes the underline that ClickableSpan
                // draws by default.
                ds.setColor(getResources().getColor(R.color.liftcentral));
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(View widget) {
                // setBtnClickListener must have been called before the first tap, since listener
                // is used here without a null check.
                listener.onTipClick(widget.getId());
            }
        }, 12, 16, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Same styling and forwarding as the first span, over indices 5 to 8 of the bluecontinue
        // string.
        spannableString2.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.liftcentral));
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(View widget) {
                listener.onTipClick(widget.getId());
            }
        }, 5, 9, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // LinkMovementMethod is what delivers touches to the ClickableSpans; without it the text
        // shows but tapping does nothing.
        textView1.setMovementMethod(LinkMovementMethod.getInstance());
        textView2.setMovementMethod(LinkMovementMethod.getInstance());
        textView1.setText(spannableString1);
        textView2.setText(spannableString2);

    }

    public ReceiveBarely(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public ReceiveBarely(Context context) {
        super(context);
        initViews(context);
    }


    public void setBtnClickListener(TipClickListener listener) {
        this.listener = listener;
    }

    public interface TipClickListener {
        void onTipClick(int viewId);
    }
}
