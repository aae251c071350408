package prompt;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import app.widgets.DialogClickListener;
import dialogs.loading.LoadingDialog;
import hyh.ph.bn.R;

/**
 * 确认提示框：标题、内容和确定按钮，确定后回调。
 */
public class ConfirmDialog extends LoadingDialog {

    public String title;
    public String content;

    public ConfirmDialog(Context context) {
        super(context);
    }

    /** 显示只有确定按钮的确认框，确定时回调 listener。 */
    public static ConfirmDialog show3(Activity activity, String title, String content, final DialogClickListener listener) {
        ConfirmDialog dialog = new ConfirmDialog(activity);
        dialog.title = title;
        dialog.content = content;
        dialog.setNegative(null, false);
        dialog.setClickListener(new DialogClickListener() {
            @Override
            public void onButtonClick(int id) {
                if (id == R.id.action_btn_pos && listener != null) {
                    listener.onClick(id);
                }
            }
        });
        dialog.show();
        current = dialog;
        return dialog;
    }

    @Override
    public void init() {
        this.contentLayoutRes = R.layout.prompt_dialog_content;
    }

    @Override
    public void onContentInflated(View contentView) {
        PromptContent.fill(contentView, title, content);
    }
}
