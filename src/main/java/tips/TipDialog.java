package tips;

import android.content.Context;

import app.ruledialog.RuleDialog;

/**
 * 单按钮的文字提示框；显示中的那个可由 {@link #current()} 取得。
 */
public class TipDialog extends RuleDialog {

    private static TipDialog showing;

    public TipDialog(Context context, String message) {
        super(context, message);
    }

    public static TipDialog current() {
        return showing;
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
