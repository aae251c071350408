package app.dialog;

import android.content.Context;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.TextView;

import app.ruledialog.RuleDialog;

import hyh.ph.bn.R;

/**
 * 活动规则框：显示规则文字（可滚动）。
 */
public class RulesDialog extends RuleDialog {

    public RulesDialog(Context context, String rules) {
        super(context, rules);
    }

    @Override
    public void onContentInflated(View contentView) {
        ((TextView) contentView.findViewById(R.id.prompt_content_text)).setMovementMethod(new ScrollingMovementMethod());
        super.onContentInflated(contentView);
    }
}
