package dialogs;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import app.widgets.DialogClickListener;
import dialogs.loading.LoadingDialog;
import hyh.ph.bn.R;

/** A confirm dialog (title, text, confirm and cancel, and a close button that can be shown). */
public class DialogUtil extends LoadingDialog {

    /** Told which button was pressed (R.id.action_btn_pos or R.id.action_btn_neg). */
    public interface ClickListener {
        void onClick(int id);
    }

    public String title = "";
    public String message = "";
    public boolean closeVisible = false;

    public DialogUtil(Context context, String title, String message) {
        super(context);
        this.title = title == null ? "" : title;
        this.message = message == null ? "" : message;
    }

    @Override
    public void init() {
        contentLayoutRes = R.layout.prompt_dialog_content;
    }

    @Override
    public void onContentInflated(View contentView) {
        TextView titleView = contentView.findViewById(R.id.prompt_title_text);
        TextView messageView = contentView.findViewById(R.id.prompt_content_text);
        titleView.setText(title);
        titleView.setVisibility(title.length() == 0 ? View.GONE : View.VISIBLE);
        messageView.setText(message);
        if (closeLayout != null) {
            closeLayout.setVisibility(closeVisible ? View.VISIBLE : View.GONE);
        }
    }

    public void setCloseVisible(boolean visible) {
        closeVisible = visible;
        if (closeLayout != null) {
            closeLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    public static DialogUtil createDialog(Activity activity, String title, String message, DialogClickListener listener) {
        DialogUtil dialog = new DialogUtil(activity, title, message);
        dialog.setClickListener(listener);
        return dialog;
    }

    public static DialogUtil confirm(Activity activity, String title, String message, DialogClickListener listener) {
        DialogUtil dialog = createDialog(activity, title, message, listener);
        dialog.show();
        return dialog;
    }

    public static DialogUtil create(Activity activity, String title, String message, String positive, String negative,
                                    final ClickListener listener) {
        DialogUtil dialog = new DialogUtil(activity, title, message);
        dialog.setPositive(positive, true);
        dialog.setNegative(negative, true);
        dialog.setClickListener(new DialogClickListener() {
            @Override
            public void onButtonClick(int id) {
                listener.onClick(id);
            }
        });
        return dialog;
    }
}
