/*
 * Binds one row of a setting list: a LinearLayout root with two ImageViews and two TextViews.
 * There is no inflate method, so the caller must inflate the row and pass it to bind. bind checks
 * the four children in order and throws on the first one absent.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ytjsapp.android.R;

public final class SettingItemBinding {
    public final ImageView settingIcon;
    public final ImageView settingImage;
    public final TextView settingInfo;
    public final TextView settingText;
    public final LinearLayout rootView;

    public SettingItemBinding(LinearLayout linearLayout, ImageView imageView, ImageView imageView2, TextView textView, TextView textView2) {
        this.rootView = linearLayout;
        this.settingIcon = imageView;
        this.settingImage = imageView2;
        this.settingInfo = textView;
        this.settingText = textView2;
    }

    /**
     * Checks setting_icon, setting_image, setting_info and setting_text in that order, with i
     * holding the ID under check. If setting_info is absent, the message names it and setting_text
     * is not checked. The root must be a LinearLayout or the cast throws.
     */
    public static SettingItemBinding bind(View view) {
        int i = R.id.setting_icon;
        ImageView imageView = (ImageView) f3.a_2.a(view, i);
        if (imageView != null) {
            i = R.id.setting_image;
            ImageView imageView2 = (ImageView) f3.a_2.a(view, i);
            if (imageView2 != null) {
                i = R.id.setting_info;
                TextView textView = (TextView) f3.a_2.a(view, i);
                if (textView != null) {
                    i = R.id.setting_text;
                    TextView textView2 = (TextView) f3.a_2.a(view, i);
                    if (textView2 != null) {
                        return new SettingItemBinding((LinearLayout) view, imageView, imageView2, textView, textView2);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public LinearLayout getRootView() {
        return this.rootView;
    }
}
