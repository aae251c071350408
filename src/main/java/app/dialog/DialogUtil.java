package app.dialog;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import app.widgets.DialogClickListener;

import dialogs.loading.LoadingDialog;

import hyh.ph.bn.R;
import prompt.PromptContent;

/**
 * 提示确认框：标题、内容加确定/取消按钮，按钮点击以按钮 id 回调。
 */
public class DialogUtil extends LoadingDialog {

    public String title;
    public String message;

    public DialogUtil(Context context, String title, String message) {
        super(context);
        this.title = title;
        this.message = message;
    }

    public static DialogUtil create(Activity activity, String title, String message, DialogClickListener listener) {
        DialogUtil dialog = new DialogUtil(activity, title, message);
        dialog.setClickListener(listener);
        return dialog;
    }

    public static DialogUtil showConfirmDialog(Activity activity, int titleRes, int messageRes, int confirmRes,
                                               DialogClickListener listener) {
        DialogUtil dialog = create(activity, activity.getString(titleRes), activity.getString(messageRes), listener);
        dialog.setPositive(activity.getString(confirmRes), true);
        return dialog;
    }

    @Override
    public void init() {
        this.contentLayoutRes = R.layout.prompt_dialog_content;
    }

    @Override
    public void onContentInflated(View contentView) {
        PromptContent.fill(contentView, title, message);
    }
}
