package widget.input.row;

import android.content.Context;
import android.util.AttributeSet;

/** 数值输入框（即 {@link famous.etc.loose.InputRow}）。 */
public class InputRow extends famous.etc.loose.InputRow {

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
