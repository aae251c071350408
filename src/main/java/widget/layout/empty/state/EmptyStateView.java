package widget.layout.empty.state;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The empty-list notice ({@link scandal.negotiation.amazing.late.EmptyLayout}) under the name these screens use.
 */
public class EmptyStateView extends scandal.negotiation.amazing.late.EmptyStateLayout {

    public EmptyStateView(Context context) {
        super(context);
    }

    public EmptyStateView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
