package content;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import app.widgets.DialogClickListener;

/**
 * Builds a styled text piece by piece: coloured parts and parts that can be clicked (the text
 * view needs a LinkMovementMethod for the clicks).
 */
public class ContentBuilder {

    public SpannableStringBuilder builder = new SpannableStringBuilder();
    public int clickCount = 0;

    public ContentBuilder appendText(String text, int color) {
        int start = builder.length();
        builder.append(text);
        builder.setSpan(new ForegroundColorSpan(color), start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return this;
    }

    /** A part whose click reaches the listener with the part's number (0 for the first clickable part). */
    public ContentBuilder appendClick(String text, final DialogClickListener listener) {
        int start = builder.length();
        builder.append(text);
        clickable(start, builder.length(), listener);
        return this;
    }

    /** The given text, in the given colour, as the whole content. */
    public ContentBuilder setColor(String text, int color) {
        clear();
        return appendText(text, color);
    }

    /** Makes the given text clickable where the content holds it (appended when it does not). */
    public ContentBuilder setClickListener(String text, DialogClickListener listener) {
        int start = builder.toString().indexOf(text);
        if (start < 0) {
            return appendClick(text, listener);
        }
        clickable(start, start + text.length(), listener);
        return this;
    }

    private void clickable(int start, int end, final DialogClickListener listener) {
        final int index = clickCount++;
        builder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                if (listener != null) {
                    listener.onClick(index);
                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);
            }
        }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    public CharSequence build() {
        return builder;
    }

    public void clear() {
        builder = new SpannableStringBuilder();
        clickCount = 0;
    }

    /** Starts the text anew for the next item. */
    public void update() {
        clear();
    }

    /** The same as {@link #update()}, under the names the trade lists use. */
    public void refresh() {
        clear();
    }

    public void prepare() {
        clear();
    }

    public void reset() {
        clear();
    }
}
