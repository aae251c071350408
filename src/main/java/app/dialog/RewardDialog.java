package app.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import app.listener.DialogResultListener;

import bean.up.grass.imply.CampaignDistribute;

import dialogs.loading.LoadingDialog;

import famous.coverage.secretary.instance.FrustrationScholarship;

import hyh.ph.bn.R;

/**
 * 签到奖励框：列出各档奖励，关闭时回调。
 */
public class RewardDialog extends LoadingDialog {

    public static final String KEY_NAME = "name";

    public FrustrationScholarship rewards;

    public RewardDialog(Context context, FrustrationScholarship rewards) {
        super(context);
        this.rewards = rewards;
        setNegative(null, false);
    }

    public void setResultCallback(final DialogResultListener listener) {
        setDismissListener(dialog -> {
            if (listener != null) {
                listener.onResult(dialog);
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
        StringBuilder text = new StringBuilder();
        if (rewards != null) {
            for (int i = 0; i < rewards.getItemCount(); i++) {
                CampaignDistribute item = rewards.getItem(i);
                if (text.length() > 0) {
                    text.append('\n');
                }
                text.append(item.getString(KEY_NAME));
            }
        }
        ((TextView) contentView.findViewById(R.id.prompt_content_text)).setText(text);
    }
}
