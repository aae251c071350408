package alert;

import android.app.Activity;

/**
 * 提示框（{@link ui.dialog4.MessageDialog}）：create 给出标题与内容，show 显示。
 */
public class MessageDialog extends ui.dialog4.MessageDialog {

    public MessageDialog(Activity activity, String title, String message) {
        super(activity, false, message == null ? "" : message, title, null);
    }

    public static MessageDialog create(Activity activity, String title, String message) {
        return new MessageDialog(activity, title, message);
    }
}
