package prompt;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import hyh.ph.bn.R;

/** The content of a prompt dialog (layout prompt_dialog_content): its title, hidden when empty, and its text. */
public final class PromptContent {

    private PromptContent() {
    }

    public static void fill(View contentView, CharSequence title, CharSequence text) {
        TextView titleView = (TextView) contentView.findViewById(R.id.prompt_title_text);
        if (TextUtils.isEmpty(title)) {
            titleView.setVisibility(View.GONE);
        } else {
            titleView.setText(title);
        }
        ((TextView) contentView.findViewById(R.id.prompt_content_text)).setText(text);
    }
}
