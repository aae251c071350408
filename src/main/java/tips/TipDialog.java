package tips;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import dialogs.loading.LoadingDialog;
import hyh.ph.bn.R;

/**
 * 单按钮的文字提示框；显示中的那个可由 {@link #current()} 取得。
 */
public class TipDialog extends LoadingDialog {

    private static TipDialog showing;

    public String message;

    public TipDialog(Context context, String message) {
        super(context);
        this.message = message;
        setNegative(null, false);
    }

    public static TipDialog current() {
        return showing;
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

    @Override
    public void show() {
        super.show();
        showing = this;
    }

    @Override
    public void dismiss() {
        if (showing == this) {
            showing = null;
        }
        super.dismiss();
    }
}
