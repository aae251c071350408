/*
 * Shows a titled prompt dialog whose icon, title, body, profit line, up to three buttons, close
 * icon and highlight line each appear only when a value is supplied. Callers fill a Builder and
 * call build, which copies every builder field into the dialog. When the base dialog inflates its
 * content layout, onContentInflated looks up the views, sends their clicks to onClick and calls
 * bindData to apply the copied values. Button clicks are passed on as view ids to the click
 * listener held by the base dialog, while the close icon dismisses the dialog.
 */
package com.base.common;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import expand.market.abuse.owner.QuiteRepresent;

import image.assets.AssetBitmaps;
import clicks.ClickGuard;
import compat.ColorUtil;
import app.device2.DeviceHelper;
import dialogs.loading.LoadingDialog;
import hyh.ph.bn.R;
import app.settings2.SettingsDispatcher;
import app.text2.StringHelper;
import app.theme.TrendTheme;

/**
 * 有标题的通用提示框
 */
public class CommonDialog2 extends LoadingDialog {
    /**
     * Collects settings through chained setters. Unset fields keep the defaults declared here:
     * gravity 0 and a null icon path, title and content. build copies them as they are, so these
     * defaults replace the dialog's own field defaults.
     */
    public static class Builder {
        public int iconRes; //图标
        public String iconPath; //图标
        public String title; //标题
        public CharSequence content; //内容
        public int gravity;
        /**
         * Empty-string defaults mean the matching view stays hidden or untouched in bindData
         * unless a setter supplies text.
         */
        public String profitText = "";
        public String button1Text = "";
        public String button2Text = "";
        public String button3Text = "";
        public boolean closeVisible = true; //关闭按钮
        public String highlightText = ""; //高亮显示的文本

        public Builder setButton1Text(String button1Text) {
            this.button1Text = button1Text;
            return this;
        }

        public Builder setButton2Text(String button2Text) {
            this.button2Text = button2Text;
            return this;
        }

        public Builder setButton3Text(String button3Text) {
            this.button3Text = button3Text;
            return this;
        }

        /**
         * Each call creates a new dialog from the builder's current values. Because the
         * constructor copies the fields, later setter calls do not affect a dialog that was
         * already built.
         */
        public CommonDialog2 build(Context context) {
            return new CommonDialog2(this, context);
        }

        public Builder setContent(CharSequence content) {
            this.content = content;
            return this;
        }

        public Builder setGravity(int gravity) {
            this.gravity = gravity;
            return this;
        }

        public Builder setHighlightText(String highlightText) {
            this.highlightText = highlightText;
            return this;
        }

        public Builder setIconRes(int iconRes) {
            this.iconRes = iconRes;
            return this;
        }

        public Builder setIconPath(String iconPath) {
            this.iconPath = iconPath;
            return this;
        }

        public Builder setProfitText(String profitText) {
            this.profitText = profitText;
            return this;
        }

        public Builder setCloseVisible(boolean closeVisible) {
            this.closeVisible = closeVisible;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }
    }

    public int iconRes = 0; //图标
    public String iconPath = ""; //图标
    public String title = ""; //标题
    public CharSequence content;
    /**
     * The constructor always overwrites START with the builder's gravity, which is 0 unless
     * setGravity was called.
     */
    public int gravity = Gravity.START;
    public String profitText = "";
    public String button1Text = "";
    public String button2Text = "";
    public String button3Text = "";
    public boolean closeVisible = true;
    public String highlightText = "";
    /**
     * These view references stay null until onContentInflated runs, so bindData can only work
     * after inflation.
     */
    public TextView button1;
    public TextView button2;
    public TextView button3;
    public TextView titleView;
    public TextView contentView;
    public TextView profitView;
    public TextView highlightView;
    public ImageView closeIcon;
    public ImageView iconView;

    /**
     * Only copies values here. No views exist yet, so nothing is bound.
     */
    public CommonDialog2(Builder builder, Context context) {
        super(context);
        this.iconRes = builder.iconRes;
        this.iconPath = builder.iconPath;
        this.title = builder.title;
        this.content = builder.content;
        this.gravity = builder.gravity;
        this.profitText = builder.profitText;
        this.button1Text = builder.button1Text;
        this.button2Text = builder.button2Text;
        this.button3Text = builder.button3Text;
        this.closeVisible = builder.closeVisible;
        this.highlightText = builder.highlightText;
    }

    @Override
    public void onContentInflated(View contentView) {
        // Hides the base dialog's action bar and close area, leaving this layout's own title view
        // and close icon to show instead.
        actionBar.setVisibility(View.GONE);
        closeLayout.setVisibility(View.GONE);

        button1 = contentView.findViewById(R.id.tv_dialog_btn1);
        button2 = contentView.findViewById(R.id.tv_dialog_btn2);
        button3 = contentView.findViewById(R.id.tv_dialog_btn3);
        titleView = contentView.findViewById(R.id.title_view);
        this.contentView = contentView.findViewById(R.id.tv_content);
        profitView = contentView.findViewById(R.id.tv_profit);
        highlightView = contentView.findViewById(R.id.tv_highlight);
        closeIcon = contentView.findViewById(R.id.icon_view_close);
        iconView = contentView.findViewById(R.id.icon_view);

        // All four clickable views share this dialog's onClick, which tells them apart by view id.
        closeIcon.setOnClickListener(this);
        button1.setOnClickListener(this);
        button2.setOnClickListener(this);
        button3.setOnClickListener(this);

        // Binding comes last because bindData writes into every view looked up above.
        bindData();
    }

    @Override
    public void init() {
        // Sets the layout that the base dialog inflates for its content. The horizontal padding
        // converts 15 dp to pixels using the screen density; for example, density 2.75 gives (int)
        // 41.25, which is 41 px on each side.
        contentLayoutRes = R.layout.enterstroke;
        int padding = (int) (DeviceHelper.getInstance().getDensity(activity) * 15.0F);
        setPadding2(padding, 0, padding, 0);
    }

    public final void bindData() {
        // A non-zero resource id sets the icon image. If an asset path is also set, the bitmap
        // loaded from it is applied second and replaces the resource image. With neither set, the
        // icon keeps the visibility defined in the layout.
        if (iconRes != 0) {
            iconView.setImageResource(iconRes);
            iconView.setVisibility(View.VISIBLE);
        }

        if (!TextUtils.isEmpty(iconPath)) {
            Bitmap bitmap = AssetBitmaps.loadBitmap(activity, iconPath);
            iconView.setImageBitmap(bitmap);
            iconView.setVisibility(View.VISIBLE);
        }

        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
            titleView.setVisibility(View.VISIBLE);
        } else {
            titleView.setVisibility(View.GONE);
        }

        // TextUtils.isEmpty treats null and zero-length content the same way, and either one hides
        // the view.
        if (!TextUtils.isEmpty(content)) {
            // If the text contains the string returned by StringHelper.decode, its last four
            // characters become a link. For content of length 20, the span covers indexes 16 to
            // 20. Tapping the link calls SettingsDispatcher.enterApp with the activity and then
            // dismisses the dialog.
            if (content.toString().contains(StringHelper.decode("", ""))) {
                SpannableString content2 = new SpannableString(content);
                content2.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        new SettingsDispatcher().enterApp(activity);
                        dismiss();
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        // The linked characters are drawn in the accompanymeaning colour resource
                        // instead of the default link colour.
                        ds.setColor(activity.getResources().getColor(R.color.accompanymeaning));
                        // 这里是设置下划线，false就是无下划线
                        ds.setUnderlineText(false);
                    }
                    // 这里是设置点击事件的字符范围
                }, content.length() - 4, content.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                contentView.setText(content2);
                // LinkMovementMethod is what lets a TextView pass taps to a ClickableSpan; without
                // it the span is drawn but cannot be clicked. The builder's gravity is applied
                // only in the plain-text branch below.
                contentView.setMovementMethod(LinkMovementMethod.getInstance());
            } else {
                contentView.setText(content);
                contentView.setGravity(gravity);
            }

            contentView.setVisibility(View.VISIBLE);
        } else {
            contentView.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(profitText)) {
            // Profit text containing the decoded string switches to theme colour A and also
            // replaces the title text with a string resource. This runs after the title branch,
            // and setText leaves visibility unchanged, so a dialog built without a title keeps its
            // title view hidden.
            if (profitText.contains(StringHelper.decode("", ""))) {
                profitView.setTextColor(TrendTheme.getInstance().colorA);
                titleView.setText(QuiteRepresent.getAppString(R.string.retainsteady));
            } else {
                profitView.setTextColor(TrendTheme.getInstance().colorB);
            }
            profitView.setText(profitText);
            profitView.setVisibility(View.VISIBLE);
        } else {
            profitView.setVisibility(View.GONE);
        }

        // Buttons are only ever made visible here, never hidden, so a button without text keeps
        // the visibility set in the layout.
        if (!TextUtils.isEmpty(button1Text)) {
            button1.setText(button1Text);
            button1.setVisibility(View.VISIBLE);
        }

        if (!TextUtils.isEmpty(button2Text)) {
            button2.setText(button2Text);
            button2.setVisibility(View.VISIBLE);
        }

        if (!TextUtils.isEmpty(button3Text)) {
            button3.setText(button3Text);
            button3.setVisibility(View.VISIBLE);
        }

        closeIcon.setVisibility(closeVisible ? View.VISIBLE : View.GONE);

        // This runs after the content branch, so a highlight replaces the content's colour and
        // gravity with CENTER, including in the link case.
        if (!TextUtils.isEmpty(highlightText)) {
            contentView.setTextColor(ColorUtil.getColor(activity, R.color.herselflocation));
            contentView.setGravity(Gravity.CENTER);
            highlightView.setVisibility(View.VISIBLE);
            highlightView.setText(highlightText);
        } else {
            highlightView.setVisibility(View.GONE);
        }
    }

    /** Kotlin callers pass a function that gets the id of the button clicked. */
    public void setOnButtonClickListener(final kotlin.jvm.functions.Function1<Integer, kotlin.Unit> listener) {
        // Wraps the Kotlin function in a DialogClickListener and passes it to the base dialog's
        // setter, so onClick reaches it through clickListener.
        setOnButtonClickListener(new app.widgets.DialogClickListener() {
            @Override
            public void onItemClick(int id) {
                listener.invoke(id);
            }
        });
    }

    @Override
    public void onClick(View v) {
        // 防止点击事件被多次触发
        if (ClickGuard.isFastClick()) {
            return;
        }
        // Clicks inside the ClickGuard window are dropped before this point. The close icon is
        // handled here and is never forwarded. Every other view's id goes to the listener, and if
        // no listener is set the click does nothing.
        if (v.getId() == R.id.icon_view_close) {
            dismiss();
        } else if (clickListener != null) {
            clickListener.onItemClick(v.getId());
        }
    }
}
