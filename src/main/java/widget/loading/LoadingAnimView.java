package widget.loading;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The loading animation ({@link ui.widget.loading.anim.LoadingAnimView}) under the name these screens use.
 */
public class LoadingAnimView extends ui.widget.loading.anim.LoadingAnimView {

    public LoadingAnimView(Context context) {
        super(context);
    }

    public LoadingAnimView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
