package afraid.most.around.spiritual;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The app's text view ({@link EncodedTextView}) under the name these screens use.
 */
public class AppTextView extends EncodedTextView {

    public AppTextView(Context context) {
        super(context);
    }

    public AppTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AppTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
