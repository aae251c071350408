package afraid.most.around.spiritual;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The app's text view ({@link EncodedTextView}) under the name the tinted text views extend.
 */
public class BaseTextView extends EncodedTextView {

    public BaseTextView(Context context) {
        super(context);
    }

    public BaseTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
