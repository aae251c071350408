package options;

import android.app.Activity;
import android.view.View;

import app.widgets.DialogClickListener;
import dialogs.loading.LoadingDialog;
import hyh.ph.bn.R;
import prompt.PromptContent;

/**
 * A question with two answers: a title (left out when empty), a message, and the two buttons;
 * the button clicked is passed on by its id (R.id.action_btn_pos or R.id.action_btn_neg).
 */
public class OptionDialog extends LoadingDialog {

    /** Told which button closed the dialog. */
    public interface OnOptionListener {
        void onOption(int action);
    }

    public String title;
    public String message;

    public OptionDialog(Activity activity, String title, String message, String positive, String negative) {
        super(activity);
        this.title = title;
        this.message = message;
        setPositive(positive, true);
        setNegative(negative, true);
    }

    public static OptionDialog showOptions(Activity activity, String title, String message, String positive,
                                           String negative, final OnOptionListener listener) {
        OptionDialog dialog = new OptionDialog(activity, title, message, positive, negative);
        dialog.setClickListener(new DialogClickListener() {
            @Override
            public void onButtonClick(int id) {
                if (listener != null) {
                    listener.onOption(id);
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
    }
}
