package app.ruledialog;

import android.content.Context;
import android.view.View;

import dialogs.loading.LoadingDialog;
import prompt.PromptContent;

import hyh.ph.bn.R;

/**
 * 任务规则说明框：显示给出的说明文字。
 */
public class RuleDialog extends LoadingDialog {

    public String content;

    public RuleDialog(Context context, String content) {
        super(context);
        this.content = content;
        setNegative(null, false);
    }

    @Override
    public void init() {
        this.contentLayoutRes = R.layout.prompt_dialog_content;
    }

    @Override
    public void onContentInflated(View contentView) {
        PromptContent.fill(contentView, null, content);
    }
}
