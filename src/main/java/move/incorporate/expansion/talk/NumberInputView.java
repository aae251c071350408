package move.incorporate.expansion.talk;

import android.content.Context;
import android.util.AttributeSet;

/** A number input with step buttons ({@link BarelyMess}) under the name the order forms use. */
public class NumberInputView extends BarelyMess {

    public NumberInputView(Context context) {
        super(context);
    }

    public NumberInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NumberInputView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
