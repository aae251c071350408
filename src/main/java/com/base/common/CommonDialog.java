/*
 * Dialog built through its nested Builder in one of two layouts. Type 0 inflates a layout with
 * icon, title and content text, and any other type inflates one whose content area takes a
 * background image. The constructor copies the builder's values into fields, binds the views, then
 * calls updateLayout to show or hide each part. A click on the confirm or close button goes to the
 * listener by view id, or just dismisses the dialog when no listener is set.
 */
package com.base.common;

import android.app.Dialog;
import android.content.Context;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.widgets.DialogClickListener;
import hyh.ph.bn.R;
import click.ClickGuard;

public class CommonDialog extends Dialog implements View.OnClickListener {
    public int flags = 0;
    public TextView titleView;
    public TextView contentView;
    public TextView confirmButton;
    public ImageView iconView;
    public View contentLayout;
    public DialogClickListener listener = null;
    public int iconResId = 0;
    public int backgroundResId = 0;
    public String titleText = "";
    public String buttonText = "";
    /**
     * The constructor overwrites this from the builder, whose default is false, so the close
     * button is hidden unless setCloseVisible(true) is called.
     */
    public Boolean closeVisible = true;
    public ImageView closeButton;
    public SpannableString contentText;

    public CommonDialog(Builder builder, Context context) {
        super(context, R.style.dialog_loading_bar_no_frame);
        View view;
        LayoutInflater inflater = getLayoutInflater();
        // Only this branch binds iconView, titleView and contentView, and only the other branch
        // binds contentLayout. updateLayout touches just the views of the type it is given, so it
        // must get the same type used here.
        if (builder.layoutType == 0) {
            //default
            view = inflater.inflate(R.layout.uponanother, null);
            iconResId = builder.iconResId;
            titleText = builder.titleText;
            contentText = builder.contentText;
            iconView = view.findViewById(R.id.center_image_id);
            titleView = view.findViewById(R.id.title_view);
            contentView = view.findViewById(R.id.tv_content);
        } else {
            backgroundResId = builder.backgroundResId;
            view = inflater.inflate(R.layout.headlinenewspaper, null);
            contentLayout = view.findViewById(R.id.content_layout);
        }
        closeVisible = builder.closeVisible;
        buttonText = builder.buttonText;
        this.setCancelable(builder.cancelable);
        confirmButton = view.findViewById(R.id.tv_dialog_btn1);
        closeButton = view.findViewById(R.id.close_btn);
        // Both buttons share this dialog as their click handler, so the listener can tell them
        // apart only by the view id it receives.
        closeButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        setContentView(view);
        updateLayout(builder.layoutType);
    }

    public static class Builder {

        public int iconResId;
        public String titleText;
        public SpannableString contentText;
        public String buttonText;
        public int backgroundResId;
        public boolean closeVisible;
        public int layoutType = 0;
        /**
         * Passed to setCancelable in the constructor; true keeps the dialog cancelable with the
         * back key.
         */
        public boolean cancelable = true;

        public Builder setBackgroundResId(int vback) {
            backgroundResId = vback;
            return this;
        }

        public CommonDialog create(Context context) {
            return new CommonDialog(this, context);
        }

        public Builder setButtonText(String str) {
            buttonText = str;
            return this;
        }

        public Builder setContentText(SpannableString str) {
            contentText = str;
            return this;
        }

        public Builder setIconResId(int id) {
            iconResId = id;
            return this;
        }

        public Builder setCancelable2(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setCloseVisible(boolean closeVisible) {
            this.closeVisible = closeVisible;
            return this;
        }

        /**
         * @param layoutType  0 默认；其他 背景图片
         */
        public Builder setLayoutType(int layoutType) {
            this.layoutType = layoutType;
            return this;
        }

        public Builder setTitleText(String str) {
            this.titleText = str;
            return this;
        }
    }

    @Override
    public void onClick(View view) {
        // Drops a tap that ClickGuard reports as too soon after the last one, so a double tap
        // cannot fire the listener twice.
        if (ClickGuard.isFastDoubleClick()) {
            return;
        }
        // With a listener set, the dialog does not dismiss itself; the listener has to do that.
        if (this.listener != null) {
            this.listener.onDialogClick(view.getId());
        } else {
            this.dismiss();
        }
    }

    public final void updateLayout(int layoutType) {
        if (layoutType == 0) {
            // An icon id of 0 leaves the icon view as the layout declares it, rather than hiding
            // it.
            if (iconResId != 0) {
                iconView.setImageResource(iconResId);
                iconView.setVisibility(View.VISIBLE);
            }
            if (!TextUtils.isEmpty(titleText)) {
                titleView.setText(titleText);
                titleView.setVisibility(View.VISIBLE);
            } else {
                titleView.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(contentText)) {
                contentView.setText(contentText);
                contentView.setVisibility(View.VISIBLE);
            } else {
                contentView.setVisibility(View.GONE);
            }
        } else {
            if (backgroundResId != 0) {
                contentLayout.setBackgroundResource(backgroundResId);
            }
        }
        if (!TextUtils.isEmpty(buttonText)) {
            confirmButton.setText(buttonText);
            confirmButton.setVisibility(View.VISIBLE);
        } else {
            confirmButton.setVisibility(View.GONE);
        }
        closeButton.setVisibility(closeVisible ? View.VISIBLE : View.GONE);
    }

    public void setListener(DialogClickListener listener) {
        this.listener = listener;
    }
}
