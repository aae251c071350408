package notice;

import android.content.Context;

/**
 * A short message at the bottom of the screen (see notifier.ErrorNotifier).
 */
public class ErrorNotifier extends notifier.ErrorNotifier {

    public ErrorNotifier(Context context, String text) {
        super(context, text);
    }
}
