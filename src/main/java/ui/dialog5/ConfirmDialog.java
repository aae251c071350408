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

    public ConfirmDialog(Context context, String message, String confirmText, String cancelText) {
        super(context);
        this.message = message;
        setPositive(confirmText, true);
        setNegative(cancelText, true);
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
        contentView.findViewById(R.id.prompt_title_text).setVisibility(View.GONE);
        ((TextView) contentView.findViewById(R.id.prompt_content_text)).setText(message);
    }
}
