package famous.how.personality;

import android.content.Context;
import android.util.AttributeSet;

/** The tinted image button ({@link TintImageView}) under the name the screens' layouts and code use. */
public class QuarterTip extends TintImageView {

    public QuarterTip(Context context) {
        super(context);
    }

    public QuarterTip(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public QuarterTip(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
