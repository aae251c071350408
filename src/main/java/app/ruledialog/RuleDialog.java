package app.ruledialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import dialogs.loading.LoadingDialog;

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
        contentView.findViewById(R.id.prompt_title_text).setVisibility(View.GONE);
        ((TextView) contentView.findViewById(R.id.prompt_content_text)).setText(content);
    }
}
