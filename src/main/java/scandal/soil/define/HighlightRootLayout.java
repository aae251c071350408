package scandal.soil.define;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The root of a tips dialog (dialog.LoadingDialog), under the name the dialog uses: the first
 * commit's HireDirty, which dims the screen but for the view it highlights and reports a tap on
 * that view to its listener.
 */
public class HighlightRootLayout extends HireDirty {

    public HighlightRootLayout(Context context) {
        super(context);
    }

    public HighlightRootLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
