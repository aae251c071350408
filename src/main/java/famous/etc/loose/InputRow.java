package famous.etc.loose;

import android.content.Context;
import android.util.AttributeSet;

/** 数值输入框（即 {@link SecretRow}），其 TextChangeListener 在输入变化后被告知。 */
public class InputRow extends SecretRow {

    public InputRow(Context context) {
        super(context);
    }

    public InputRow(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public InputRow(Context context, AttributeSet attrs, int styleId) {
        super(context, attrs, styleId);
    }
}
