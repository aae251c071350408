/*
 * Exposes the thirteen child views of the wfgj_login_fragment layout, plus its RelativeLayout
 * root, as public final fields. inflate builds the layout and hands it to bind. bind fetches every
 * child by ID in a fixed order and returns a binding only if all are present; otherwise it throws,
 * naming the first absent ID. The constructor takes its arguments in that same lookup order, not
 * in field declaration order.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import com.ytjsapp.android.R;

public final class LoginFragmentBinding {
    /**
     * Comes from xhsb_login_agreement_checkbox, while agreementCheckboxContent comes from
     * login_agreement_checkbox_content. The field names drop these ID prefixes.
     */
    public final CheckBox agreementCheckbox;
    public final TextView agreementCheckboxContent;
    public final ImageView loginImage;
    public final TextView loginTitle;
    public final TextView loginToRegister;
    public final AppCompatEditText mobileInput;
    public final RelativeLayout mobilePart;
    public final AppCompatEditText passwordInput;
    public final RelativeLayout passwordPart;
    public final ImageView passwordShow;
    /**
     * Taken from privacy_area, one of the few IDs here without the xhsb_login_ prefix.
     */
    public final RelativeLayout privacyArea;
    public final RelativeLayout rootView;
    public final Button submitBtn;
    public final RelativeLayout submitPart;

    /**
     * Parameters follow the lookup order in bind, not the field order. For example, the fifth
     * parameter is privacyArea and the sixth is agreementCheckbox, so reordering arguments at a
     * call site would silently swap fields of the same type.
     */
    public LoginFragmentBinding(RelativeLayout relativeLayout, TextView textView, ImageView imageView, TextView textView2, TextView textView3, RelativeLayout relativeLayout2, CheckBox checkBox, AppCompatEditText appCompatEditText, RelativeLayout relativeLayout3, AppCompatEditText appCompatEditText2, RelativeLayout relativeLayout4, ImageView imageView2, Button button, RelativeLayout relativeLayout5) {
        this.rootView = relativeLayout;
        this.agreementCheckboxContent = textView;
        this.loginImage = imageView;
        this.loginTitle = textView2;
        this.loginToRegister = textView3;
        this.privacyArea = relativeLayout2;
        this.agreementCheckbox = checkBox;
        this.mobileInput = appCompatEditText;
        this.mobilePart = relativeLayout3;
        this.passwordInput = appCompatEditText2;
        this.passwordPart = relativeLayout4;
        this.passwordShow = imageView2;
        this.submitBtn = button;
        this.submitPart = relativeLayout5;
    }

    /**
     * Thirteen lookups run in sequence, each guarded by a null check; the root is cast to
     * RelativeLayout. i is reassigned before every lookup. If xhsb_login_mobile_input is absent, i
     * already holds that ID when the chain falls through, so the exception names it, and the
     * password, show and submit IDs are never checked.
     */
    public static LoginFragmentBinding bind(View view) {
        int i = R.id.login_agreement_checkbox_content;
        TextView textView = (TextView) f3.a_2.a(view, i);
        if (textView != null) {
            i = R.id.login_image;
            ImageView imageView = (ImageView) f3.a_2.a(view, i);
            if (imageView != null) {
                i = R.id.login_title;
                TextView textView2 = (TextView) f3.a_2.a(view, i);
                if (textView2 != null) {
                    i = R.id.login_to_register;
                    TextView textView3 = (TextView) f3.a_2.a(view, i);
                    if (textView3 != null) {
                        i = R.id.privacy_area;
                        RelativeLayout relativeLayout = (RelativeLayout) f3.a_2.a(view, i);
                        if (relativeLayout != null) {
                            i = R.id.xhsb_login_agreement_checkbox;
                            CheckBox checkBox = (CheckBox) f3.a_2.a(view, i);
                            if (checkBox != null) {
                                i = R.id.xhsb_login_mobile_input;
                                AppCompatEditText appCompatEditText = (AppCompatEditText) f3.a_2.a(view, i);
                                if (appCompatEditText != null) {
                                    i = R.id.xhsb_login_mobile_part;
                                    RelativeLayout relativeLayout2 = (RelativeLayout) f3.a_2.a(view, i);
                                    if (relativeLayout2 != null) {
                                        i = R.id.xhsb_login_password_input;
                                        AppCompatEditText appCompatEditText2 = (AppCompatEditText) f3.a_2.a(view, i);
                                        if (appCompatEditText2 != null) {
                                            i = R.id.xhsb_login_password_part;
                                            RelativeLayout relativeLayout3 = (RelativeLayout) f3.a_2.a(view, i);
                                            if (relativeLayout3 != null) {
                                                i = R.id.xhsb_login_password_show;
                                                ImageView imageView2 = (ImageView) f3.a_2.a(view, i);
                                                if (imageView2 != null) {
                                                    i = R.id.xhsb_login_submit_btn;
                                                    Button button = (Button) f3.a_2.a(view, i);
                                                    if (button != null) {
                                                        i = R.id.xhsb_login_submit_part;
                                                        RelativeLayout relativeLayout4 = (RelativeLayout) f3.a_2.a(view, i);
                                                        if (relativeLayout4 != null) {
                                                            // The arguments must stay in the constructor's
                                                            // parameter order. The three RelativeLayout children
                                                            // and the two AppCompatEditText inputs are
                                                            // type-compatible with each other, so a swap would
                                                            // still compile.
                                                            return new LoginFragmentBinding((RelativeLayout) view, textView, imageView, textView2, textView3, relativeLayout, checkBox, appCompatEditText, relativeLayout2, appCompatEditText2, relativeLayout3, imageView2, button, relativeLayout4);
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null. The message joins the fixed prefix with the
        // resource name of i, which takes the package:id/entry form.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static LoginFragmentBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static LoginFragmentBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // The view is created without attaching so that bind sees it as the root. It is added to
        // viewGroup only when z is true.
        View inflate = layoutInflater.inflate(R.layout.wfgj_login_fragment, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public RelativeLayout getRootView() {
        return this.rootView;
    }
}
