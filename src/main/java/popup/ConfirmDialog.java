package popup;

import android.content.Context;

/** The notice dialog with a title, a content and a button ({@link dialog.ConfirmDialog}) under the name these screens use. */
public class ConfirmDialog extends dialog.ConfirmDialog {

    public ConfirmDialog(Context context, String title, String content, String button, int layoutRes) {
        super(context, title, content, button, layoutRes);
    }
}
