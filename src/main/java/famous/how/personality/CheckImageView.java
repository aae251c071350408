package famous.how.personality;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The check mark of a list row: a {@link TintImageView} whose image the row sets to checked or unchecked.
 */
public class CheckImageView extends TintImageView {

    public CheckImageView(Context context) {
        super(context);
    }

    public CheckImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CheckImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
