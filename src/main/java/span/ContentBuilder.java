package span;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

/**
 * 分段着色的文字拼装：逐段追加文字和颜色，最后得到可直接显示的文字。
 */
public class ContentBuilder {

    public final SpannableStringBuilder builder = new SpannableStringBuilder();

    public ContentBuilder clear() {
        builder.clear();
        builder.clearSpans();
        return this;
    }

    public ContentBuilder append(CharSequence text, int color) {
        if (text == null) {
            return this;
        }
        int start = builder.length();
        builder.append(text);
        builder.setSpan(new ForegroundColorSpan(color), start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return this;
    }

    public CharSequence build() {
        return new SpannableStringBuilder(builder);
    }
}
