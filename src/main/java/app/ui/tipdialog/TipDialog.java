/*
 * Shows a dialog with a title, a subtitle, an action button and a close icon, with the texts taken
 * from a Builder at construction. onContentInflated hides the base dialog's action bar and close
 * layout, binds the views and fills them through updateTexts. Both the button and the icon dismiss
 * the dialog before any click listener is told the clicked id.
 */
package app.ui.tipdialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import dialogs.loading.LoadingDialog;

import hyh.ph.bn.R;

public class TipDialog extends LoadingDialog {

    /**
     * The constructor overwrites these with the builder's values; the builder's title has no
     * default, so it is null unless assigned directly.
     */
    public String title = "";
    public String subtitle = "";

    public TextView actionButton;
    public ImageView closeIcon;
    public TextView titleView;
    public TextView subtitleView;

    public TipDialog(Builder builder, Context context) {
        super(context);
        title = builder.title;
        subtitle = builder.subtitle;
    }

    public static class Builder {
        public String title;
        public String subtitle = "";

        public TipDialog build(Context context) {
            return new TipDialog(this, context);
        }

        public Builder setSubtitle(String subtitle) {
            this.subtitle = subtitle;
            return this;
        }
    }

    @Override
    public void onContentInflated(View contentView) {
        actionBar.setVisibility(View.GONE);
        closeLayout.setVisibility(View.GONE);

        closeIcon = contentView.findViewById(R.id.icon_view_close);
        actionButton = contentView.findViewById(R.id.tv_dialog_btn1);
        titleView = contentView.findViewById(R.id.title_view);
        subtitleView = contentView.findViewById(R.id.subtitle_view1);

        actionButton.setOnClickListener(this);
        closeIcon.setOnClickListener(this);

        updateTexts();
    }

    @Override
    public void init() {
        contentLayoutRes = R.layout.bagsource;
        this.setPadding2(0,0,0,0);
    }

    /**
     * 更新dialog界面不同部分的文案信息
     */
    public final void updateTexts() {


        // TextUtils.isEmpty treats null as empty. An empty title keeps its space with INVISIBLE,
        // while an empty subtitle collapses with GONE.
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
            titleView.setVisibility(View.VISIBLE);
        } else {
            titleView.setVisibility(View.INVISIBLE);
        }
        if (!TextUtils.isEmpty(subtitle)) {
            subtitleView.setText(subtitle);
            subtitleView.setVisibility(View.VISIBLE);
        } else {
            subtitleView.setVisibility(View.GONE);
        }

    }

    @Override
    public void onClick(View v) {
        // Clicks on any other view do not dismiss the dialog but still reach clickListener.
        if (v.getId() == R.id.tv_dialog_btn1) {
            dismiss();
        } else if (v.getId() == R.id.icon_view_close) {
            dismiss();
        }

        if (clickListener != null) {
            clickListener.onClick(v.getId());
        }
    }
}
