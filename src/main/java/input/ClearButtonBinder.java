package input;

import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewParent;
import android.widget.EditText;

/**
 * Joins an input to its clear button: the button shows while the input has focus and text, and
 * empties the input when clicked. The handler is told of each change by message code.
 */
public final class ClearButtonBinder {

    /** The clear button emptied the input. */
    public static final int MSG_CLEARED = 100301;
    /** The text changed. */
    public static final int MSG_TEXT_CHANGED = 100302;
    /** The input gained focus. */
    public static final int MSG_FOCUS_GAINED = 100303;
    /** The input lost focus. */
    public static final int MSG_FOCUS_LOST = 100304;
    /** The text became empty. */
    public static final int MSG_EMPTIED = 100305;

    private ClearButtonBinder() {
    }

    /** Finds the clear button next to the input: in its nearest enclosing view that has it. */
    private static View findButton(EditText input, int clearButtonId) {
        ViewParent parent = input.getParent();
        while (parent instanceof View) {
            View button = ((View) parent).findViewById(clearButtonId);
            if (button != null) {
                return button;
            }
            parent = parent.getParent();
        }
        return null;
    }

    /** Joins the input to its clear button, telling no handler. */
    public static void bind(EditText input, int clearButtonId) {
        bind(input, clearButtonId, null);
    }

    public static void bind(final EditText input, int clearButtonId, final Handler handler) {
        if (input == null) {
            return;
        }
        final View clearButton = findButton(input, clearButtonId);
        if (clearButton != null) {
            clearButton.setVisibility(input.hasFocus() && input.length() > 0 ? View.VISIBLE : View.GONE);
            clearButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    input.setText("");
                    send(handler, MSG_CLEARED);
                }
            });
        }
        input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (clearButton != null) {
                    clearButton.setVisibility(input.hasFocus() && s.length() > 0 ? View.VISIBLE : View.GONE);
                }
                send(handler, MSG_TEXT_CHANGED);
                if (s.length() == 0) {
                    send(handler, MSG_EMPTIED);
                }
            }
        });
        input.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (clearButton != null) {
                    clearButton.setVisibility(hasFocus && input.length() > 0 ? View.VISIBLE : View.GONE);
                }
                send(handler, hasFocus ? MSG_FOCUS_GAINED : MSG_FOCUS_LOST);
            }
        });
    }

    private static void send(Handler handler, int what) {
        if (handler != null) {
            handler.sendEmptyMessage(what);
        }
    }
}
