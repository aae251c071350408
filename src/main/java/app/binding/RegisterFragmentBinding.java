/*
 * Holds the sixteen child views of the wfgj_register_fragment layout and its RelativeLayout root.
 * inflate creates the layout and passes it to bind. bind looks up every child by ID in a fixed
 * order and throws naming the first missing one. The constructor receives its arguments in that
 * lookup order, which differs from the field order.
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

public final class RegisterFragmentBinding {
    public final CheckBox agreementCheckbox;
    public final TextView agreementCheckboxContent;
    public final ImageView registerImage;
    public final TextView registerTitle;
    public final TextView registerToLogin;
    public final AppCompatEditText mobileInput;
    public final RelativeLayout mobilePart;
    public final AppCompatEditText passwordInput;
    public final RelativeLayout passwordPart;
    public final ImageView passwordShow;
    /**
     * Typed as plain View, so any widget with ID xhsb_register_pin_divider is accepted without a
     * cast.
     */
    public final View pinDivider;
    public final AppCompatEditText pinInput;
    public final RelativeLayout pinPart;
    public final TextView sendPin;
    public final RelativeLayout submitPart;
    /**
     * Keeps the xhsb prefix from its ID xhsb_register_submit_btn, while every other field here
     * drops its ID prefix.
     */
    public final Button xhsbRegisterSubmitBtn;
    public final RelativeLayout rootView;

    /**
     * Parameters follow bind's lookup order, not the field declarations. For example, the third is
     * registerImage and the eleventh is passwordShow, both ImageView. Swapping same-typed
     * arguments would compile but bind the wrong views.
     */
    public RegisterFragmentBinding(RelativeLayout relativeLayout, TextView textView, ImageView registerImageView, TextView textView3, TextView textView4, CheckBox checkBox, AppCompatEditText appCompatEditText, RelativeLayout relativeLayout2, AppCompatEditText appCompatEditText2, RelativeLayout relativeLayout3, ImageView imageView, View view, AppCompatEditText appCompatEditText3, RelativeLayout relativeLayout4, TextView textView5, Button button, RelativeLayout relativeLayout5) {
        this.rootView = relativeLayout;
        this.agreementCheckboxContent = textView;
        this.registerImage = registerImageView;
        this.registerTitle = textView3;
        this.registerToLogin = textView4;
        this.agreementCheckbox = checkBox;
        this.mobileInput = appCompatEditText;
        this.mobilePart = relativeLayout2;
        this.passwordInput = appCompatEditText2;
        this.passwordPart = relativeLayout3;
        this.passwordShow = imageView;
        this.pinDivider = view;
        this.pinInput = appCompatEditText3;
        this.pinPart = relativeLayout4;
        this.sendPin = textView5;
        this.xhsbRegisterSubmitBtn = button;
        this.submitPart = relativeLayout5;
    }

    /**
     * Sixteen lookups run in sequence from register_agreement_checkbox_content to
     * xhsb_register_submit_part, each needing a non-null result before the next. i is reassigned
     * before every lookup. If xhsb_register_pin_input is absent, the exception names it and the
     * pin part, send pin and submit IDs are never checked. The root is cast to RelativeLayout,
     * which throws ClassCastException for any other root type.
     */
    public static RegisterFragmentBinding bind(View view) {
        int i = R.id.register_agreement_checkbox_content;
        TextView textView = (TextView) f3.a_2.a(view, i);
        if (textView != null) {
            i = R.id.register_image;
            ImageView registerImageView = (ImageView) f3.a_2.a(view, i);
            if (registerImageView != null) {
                i = R.id.register_title;
                TextView textView3 = (TextView) f3.a_2.a(view, i);
                if (textView3 != null) {
                    i = R.id.register_to_login;
                    TextView textView4 = (TextView) f3.a_2.a(view, i);
                    if (textView4 != null) {
                        i = R.id.xhsb_register_agreement_checkbox;
                        CheckBox checkBox = (CheckBox) f3.a_2.a(view, i);
                        if (checkBox != null) {
                            i = R.id.xhsb_register_mobile_input;
                            AppCompatEditText appCompatEditText = (AppCompatEditText) f3.a_2.a(view, i);
                            if (appCompatEditText != null) {
                                i = R.id.xhsb_register_mobile_part;
                                RelativeLayout relativeLayout = (RelativeLayout) f3.a_2.a(view, i);
                                if (relativeLayout != null) {
                                    i = R.id.xhsb_register_password_input;
                                    AppCompatEditText appCompatEditText2 = (AppCompatEditText) f3.a_2.a(view, i);
                                    if (appCompatEditText2 != null) {
                                        i = R.id.xhsb_register_password_part;
                                        RelativeLayout relativeLayout2 = (RelativeLayout) f3.a_2.a(view, i);
                                        if (relativeLayout2 != null) {
                                            i = R.id.xhsb_register_password_show;
                                            ImageView imageView = (ImageView) f3.a_2.a(view, i);
                                            if (imageView != null) {
                                                i = R.id.xhsb_register_pin_divider;
                                                // No cast is applied, matching the View type of
                                                // pinDivider.
                                                View pinDividerView = f3.a_2.a(view, i);
                                                if (pinDividerView != null) {
                                                    i = R.id.xhsb_register_pin_input;
                                                    AppCompatEditText appCompatEditText3 = (AppCompatEditText) f3.a_2.a(view, i);
                                                    if (appCompatEditText3 != null) {
                                                        i = R.id.xhsb_register_pin_part;
                                                        RelativeLayout relativeLayout3 = (RelativeLayout) f3.a_2.a(view, i);
                                                        if (relativeLayout3 != null) {
                                                            i = R.id.xhsb_register_send_pin;
                                                            TextView textView5 = (TextView) f3.a_2.a(view, i);
                                                            if (textView5 != null) {
                                                                i = R.id.xhsb_register_submit_btn;
                                                                Button button = (Button) f3.a_2.a(view, i);
                                                                if (button != null) {
                                                                    i = R.id.xhsb_register_submit_part;
                                                                    RelativeLayout relativeLayout4 = (RelativeLayout) f3.a_2.a(view, i);
                                                                    if (relativeLayout4 != null) {
                                                                        // The argument order must match the constructor
                                                                        // exactly. There are three AppCompatEditText inputs,
                                                                        // four RelativeLayout parts and several TextViews,
                                                                        // so a swap among them would go unnoticed by the
                                                                        // compiler.
                                                                        return new RegisterFragmentBinding((RelativeLayout) view, textView, registerImageView, textView3, textView4, checkBox, appCompatEditText, relativeLayout, appCompatEditText2, relativeLayout2, imageView, pinDividerView, appCompatEditText3, relativeLayout3, textView5, button, relativeLayout4);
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
                }
            }
        }
        // Reached only after a null lookup. The message joins the fixed prefix with the full
        // resource name of the ID left in i.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static RegisterFragmentBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static RegisterFragmentBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // The view is inflated unattached, then added to viewGroup only when z is true. A null
        // viewGroup with z true fails at addView.
        View inflate = layoutInflater.inflate(R.layout.wfgj_register_fragment, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public RelativeLayout getRootView() {
        return this.rootView;
    }
}
