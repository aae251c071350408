package widget;

import android.os.Handler;
import android.widget.EditText;

/**
 * Joins an input to its clear button ({@link binder.ClearButtonBinder}) under the name these screens use.
 */
public final class ClearButtonBinder {

    private ClearButtonBinder() {
    }

    public static void bind(EditText editText, int clearButtonId) {
        binder.ClearButtonBinder.bind(editText, clearButtonId);
    }

    public static void bind(EditText editText, int clearButtonId, Handler handler) {
        binder.ClearButtonBinder.bind(editText, clearButtonId, handler);
    }
}
