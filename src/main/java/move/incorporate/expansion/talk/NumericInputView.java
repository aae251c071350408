package move.incorporate.expansion.talk;

import android.content.Context;
import android.util.AttributeSet;

/** 带加减按钮的数值输入框（即 {@link BarelyMess}）。 */
public class NumericInputView extends BarelyMess {

    public NumericInputView(Context context) {
        super(context);
    }

    public NumericInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NumericInputView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
