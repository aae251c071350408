package poor.cable.power.announce;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * 登录、注册等表单用的输入框。
 */
public class ExistSon extends AppCompatEditText {

    public ExistSon(Context context) {
        super(context);
    }

    public ExistSon(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ExistSon(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Keeps spaces and line breaks out of what is typed (e-mail addresses, codes). */
    public void setTextFilter() {
        setFilters(new android.text.InputFilter[]{new android.text.InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, android.text.Spanned dest, int dstart, int dend) {
                StringBuilder kept = null;
                for (int i = start; i < end; i++) {
                    char c = source.charAt(i);
                    if (Character.isWhitespace(c)) {
                        if (kept == null) {
                            kept = new StringBuilder(source.subSequence(start, i));
                        }
                    } else if (kept != null) {
                        kept.append(c);
                    }
                }
                return kept;
            }
        }});
    }
}
