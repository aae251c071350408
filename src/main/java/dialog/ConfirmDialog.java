package dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import java.util.List;

import dialogs.loading.LoadingDialog;
import hyh.ph.bn.R;

/** A dialog that shows a title and text (or a list of notices, or an icon with a message) and one button. */
public class ConfirmDialog extends LoadingDialog {

    /** Told when the dialog has been closed. */
    public interface DismissCallback {
        void onDismiss(ConfirmDialog dialog);
    }

    public String title = "";
    public String content = "";
    public int iconRes = 0;
    public DismissCallback dismissCallback;

    public ConfirmDialog(Context context, String title, String content, String button, int layoutRes) {
        super(context);
        this.title = title == null ? "" : title;
        this.content = content == null ? "" : content;
        if (layoutRes != 0) {
            contentLayoutRes = layoutRes;
        }
        setPositive(button, true);
        setNegative(null, false);
    }

    /** Notices that each carry a title and a content (public fields of those names). */
    public ConfirmDialog(Context context, String title, List<?> notices) {
        super(context);
        this.title = title == null ? "" : title;
        StringBuilder text = new StringBuilder();
        if (notices != null) {
            for (Object notice : notices) {
                if (text.length() > 0) {
                    text.append("\n\n");
                }
                text.append(field(notice, "title")).append('\n').append(field(notice, "content"));
            }
        }
        this.content = text.toString();
        setNegative(null, false);
    }

    public ConfirmDialog(Context context, int iconRes, String message, String button) {
        super(context);
        this.iconRes = iconRes;
        this.content = message == null ? "" : message;
        if (button != null && button.length() > 0) {
            setPositive(button, true);
        }
    }

    @Override
    public void init() {
        contentLayoutRes = R.layout.prompt_dialog_content;
    }

    @Override
    public void onContentInflated(View contentView) {
        TextView titleView = contentView.findViewById(R.id.prompt_title_text);
        TextView contentText = contentView.findViewById(R.id.prompt_content_text);
        if (titleView != null) {
            titleView.setText(title);
            titleView.setVisibility(title.length() == 0 ? View.GONE : View.VISIBLE);
            if (iconRes != 0) {
                titleView.setCompoundDrawablesWithIntrinsicBounds(0, iconRes, 0, 0);
                titleView.setVisibility(View.VISIBLE);
            }
        }
        if (contentText != null) {
            contentText.setText(content);
        }
    }

    public static String field(Object item, String name) {
        try {
            Object value = item.getClass().getField(name).get(item);
            return value == null ? "" : value.toString();
        } catch (Exception e) {
            return "";
        }
    }

    public void setDismissCallback(DismissCallback callback) {
        dismissCallback = callback;
    }

    @Override
    public void dismiss() {
        super.dismiss();
        if (dismissCallback != null) {
            dismissCallback.onDismiss(this);
        }
    }
}
