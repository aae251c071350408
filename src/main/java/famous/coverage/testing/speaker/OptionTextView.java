package famous.coverage.testing.speaker;

import android.content.Context;
import android.util.AttributeSet;

/**
 * One option of a select list: a {@link TintTextView} whose colours follow its selected state.
 */
public class OptionTextView extends TintTextView {

    public OptionTextView(Context context) {
        super(context);
    }

    public OptionTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public OptionTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
