package prompt;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import app.widgets.DialogClickListener;
import dialogs.loading.LoadingDialog;
import hyh.ph.bn.R;

/**
 * 带标题、内容、确定/取消按钮和关闭按钮的提示框；点击结果以被点视图的 id 回调
 * （R.id.action_btn_pos、R.id.action_btn_neg、关闭为 R.id.icon_view_close）。
 */
public class DialogUtil extends LoadingDialog {

    /** 按钮点击回调 */
    public interface ClickListener {
        void onClick(int clickId);
    }

    public String title;
    public String message;
    public boolean closeable = false;
    public ClickListener listener;

    public DialogUtil(Context context) {
        super(context);
    }

    public static DialogUtil createDialog(Context context, String title, String message, String positive, String negative, final ClickListener listener) {
        final DialogUtil dialog = new DialogUtil(context);
        dialog.title = title;
        dialog.message = message;
        dialog.listener = listener;
        dialog.setPositive(positive, !TextUtils.isEmpty(positive));
        dialog.setNegative(negative, !TextUtils.isEmpty(negative));
        dialog.setClickListener(new DialogClickListener() {
            @Override
            public void onButtonClick(int id) {
                if (dialog.listener != null) {
                    dialog.listener.onClick(id);
                }
            }
        });
        return dialog;
    }

    @Override
    public void init() {
        this.contentLayoutRes = R.layout.prompt_dialog_content;
    }

    @Override
    public void onContentInflated(View contentView) {
        PromptContent.fill(contentView, title, message);
        closeLayout.setVisibility(closeable ? View.VISIBLE : View.GONE);
    }

    public void setCloseable(boolean closeable) {
        this.closeable = closeable;
        if (closeLayout != null) {
            closeLayout.setVisibility(closeable ? View.VISIBLE : View.GONE);
        }
    }

    /** 非全屏时让提示框横向铺满。 */
    public void refreshLayout() {
        Window window = getWindow();
        if (window != null) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    @Override
    public void onClick(View v) {
        if (v == closeButton) {
            ClickListener l = listener;
            dismiss();
            if (l != null) {
                l.onClick(R.id.icon_view_close);
            }
            return;
        }
        super.onClick(v);
    }
}
