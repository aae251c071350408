package app.input;

import android.os.Handler;
import android.widget.EditText;

/** {@link input.ClearButtonBinder} (an input's clear button and its text / focus messages) under the name these callers import. */
public final class InputCleanHelper {

    public static void bind(EditText editText, int clearButtonId, Handler handler) {
        input.ClearButtonBinder.bind(editText, clearButtonId, handler);
    }
}
