package height.physician.know.dust;

import android.content.Context;
import android.util.AttributeSet;

import famous.coverage.testing.speaker.TintTextView;

/**
 * A {@link TintTextView} with an icon on its left.
 */
public class IconTextView extends TintTextView {

    public IconTextView(Context context) {
        super(context);
    }

    public IconTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public IconTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /** Shows the drawable resource as the icon left of the text. */
    public void setImageResource(int resId) {
        setCompoundDrawablesWithIntrinsicBounds(resId, 0, 0, 0);
    }
}
