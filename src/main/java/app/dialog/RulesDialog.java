package app.dialog;

import android.content.Context;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.TextView;

import dialogs.loading.LoadingDialog;

import hyh.ph.bn.R;

/**
 * 活动规则框：显示规则文字。
 */
public class RulesDialog extends LoadingDialog {

    public String rules;

    public RulesDialog(Context context, String rules) {
        super(context);
        this.rules = rules;
        setNegative(null, false);
    }

    @Override
    public void init() {
        this.contentLayoutRes = R.layout.prompt_dialog_content;
    }

    @Override
    public void onContentInflated(View contentView) {
        contentView.findViewById(R.id.prompt_title_text).setVisibility(View.GONE);
        TextView content = contentView.findViewById(R.id.prompt_content_text);
        content.setMovementMethod(new ScrollingMovementMethod());
        content.setText(rules);
    }
}
