package expand.market.ever.best;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The quote header over a chart showing the bar under the cursor ({@link EssayDramatically}) under
 * the name the K-line page uses; while frozen it keeps what it shows.
 */
public class CursorView extends EssayDramatically {

    public CursorView(Context context) {
        super(context);
    }

    public CursorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
