package binder;

import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

/**
 * 输入框的清除按钮：有内容且有焦点时显示，点击清空输入；
 * 输入变化、获得与失去焦点、清空时向 Handler 发消息。
 */
public final class ClearButtonBinder {

    public static final int MSG_CLEARED = 100301;
    public static final int MSG_TEXT_CHANGED = 100302;
    public static final int MSG_FOCUS_GAINED = 100303;
    public static final int MSG_FOCUS_LOST = 100304;

    private ClearButtonBinder() {
    }

    public static void bind(EditText editText, int clearButtonId) {
        bind(editText, clearButtonId, null);
    }

    public static void bind(final EditText editText, int clearButtonId, final Handler handler) {
        if (editText == null) {
            return;
        }
        View clearButton = null;
        if (clearButtonId != 0) {
            View parent = (View) editText.getParent();
            if (parent != null) {
                clearButton = parent.findViewById(clearButtonId);
            }
            if (clearButton == null) {
                clearButton = editText.getRootView().findViewById(clearButtonId);
            }
        }
        final View button = clearButton;
        if (button != null) {
            button.setVisibility(View.INVISIBLE);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    editText.setText("");
                    send(handler, MSG_CLEARED);
                }
            });
        }
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateButton(editText, button);
                send(handler, MSG_TEXT_CHANGED);
            }
        });
        editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                updateButton(editText, button);
                send(handler, hasFocus ? MSG_FOCUS_GAINED : MSG_FOCUS_LOST);
            }
        });
    }

    public static void updateButton(EditText editText, View button) {
        if (button != null) {
            boolean show = editText.hasFocus() && editText.getText().length() > 0;
            button.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
        }
    }

    public static void send(Handler handler, int what) {
        if (handler != null) {
            handler.sendEmptyMessage(what);
        }
    }
}
