package dialog;

import android.content.Context;
import android.os.Handler;
import android.view.View;

import app.ui.download.DownloadDialog;

/**
 * A dialog that asks to restart the app (the upgrade dialog's frame with its own title, text and
 * button, and no download): the button's press goes to the listener; a mandatory one can't be closed.
 */
public class RestartDialog extends DownloadDialog {

    /** Told which view was pressed (R.id.tv_instant_upgrade for the button). */
    public interface DialogListener {
        void onSelected(int id);
    }

    public String title;
    public String message;
    public String buttonText;
    public boolean mandatory;

    public RestartDialog(Context context, String title, String message, String url, Handler handler,
                         String buttonText, boolean mandatory, final DialogListener listener) {
        super(context, url, handler);
        this.title = title;
        this.message = message;
        this.buttonText = buttonText;
        this.mandatory = mandatory;
        downloadMode = false;
        actionListener = new OnActionListener() {
            @Override
            public void onAction(int id) {
                if (listener != null) {
                    listener.onSelected(id);
                }
            }
        };
        setCancelable(!mandatory);
    }

    @Override
    public void onContentInflated(View content) {
        super.onContentInflated(content);
        if (title != null) {
            titleText.setText(title);
        }
        if (message != null) {
            contentText.setText(message);
        }
        if (buttonText != null) {
            instantUpgradeText.setText(buttonText);
        }
        if (mandatory) {
            closeLayout.setVisibility(View.GONE);
            closeButton.setVisibility(View.GONE);
        }
    }
}
