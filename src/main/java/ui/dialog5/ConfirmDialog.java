package ui.dialog5;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import app.widgets.DialogClickListener;
import dialogs.loading.LoadingDialog;
import hyh.ph.bn.R;

/**
 * 确认框：内容加确定/取消两个按钮，点击以按钮 id 回调。
 */
public class ConfirmDialog extends LoadingDialog {

    public String message;
    public String title;

    public ConfirmDialog(Context context, String message, String confirmText, String cancelText) {
        super(context);
        this.message = message;
        setPositive(confirmText, true);
        setNegative(cancelText, true);
    }

    /** A titled message with one button (style 1). */
    public ConfirmDialog(Context context, String title, String message, String confirmText, int style) {
        super(context);
        this.title = title;
        this.message = message;
        setPositive(confirmText, true);
    }

    public void setCallback(DialogClickListener callback) {
        setClickListener(callback);
    }

    /** The same with a lambda that gets the id of the button clicked. */
    public void setCallback(final java.util.function.IntConsumer callback) {
        setCallback(callback == null ? null : new DialogClickListener() {
            @Override
            public void onClick(int id) {
                callback.accept(id);
            }
        });
    }

    @Override
    public void init() {
        this.contentLayoutRes = R.layout.prompt_dialog_content;
    }

    @Override
    public void onContentInflated(View contentView) {
        TextView titleView = (TextView) contentView.findViewById(R.id.prompt_title_text);
        if (title == null) {
            titleView.setVisibility(View.GONE);
        } else {
            titleView.setText(title);
        }
        ((TextView) contentView.findViewById(R.id.prompt_content_text)).setText(message);
    }
}
