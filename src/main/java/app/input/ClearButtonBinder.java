package app.input;

import android.widget.EditText;

/** Ties an input to its clear button ({@link input.ClearButtonBinder}) where no one listens for its changes. */
public final class ClearButtonBinder {

    private ClearButtonBinder() {
    }

    public static void bind(EditText editText, int clearButtonId) {
        input.ClearButtonBinder.bind(editText, clearButtonId, null);
    }
}
