/*
 * Collects the views of the qrmy_more_fragment layout, a RelativeLayout root with nine required
 * children. These cover a header, two alternative areas, a setting list and several text actions.
 * inflate creates the layout and calls bind. bind checks each child in a fixed order and throws on
 * the first absent one. The constructor's parameter order matches that lookup order.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ytjsapp.android.R;

public final class MoreFragmentBinding {
    public final RelativeLayout moreAfterLoginArea;
    public final ImageView moreAfterLoginIcon;
    public final TextView moreAfterLoginPhone;
    public final RelativeLayout moreFragmentHeader;
    public final TextView moreLogoutBtn;
    /**
     * A LinearLayout, unlike the other area fields, which are RelativeLayouts; its ID is
     * more_not_login_area.
     */
    public final LinearLayout moreNotLoginArea;
    public final RecyclerView moreSettingList;
    public final TextView moreToLogin;
    public final TextView moreToRegister;
    public final RelativeLayout rootView;

    /**
     * Five of the parameters are TextView or RelativeLayout values that are type-compatible with
     * each other. Argument order is therefore the only thing tying each to the right field.
     */
    public MoreFragmentBinding(RelativeLayout relativeLayout, RelativeLayout relativeLayout2, ImageView imageView, TextView textView, RelativeLayout relativeLayout3, TextView textView2, LinearLayout linearLayout, RecyclerView recyclerView, TextView textView3, TextView textView4) {
        this.rootView = relativeLayout;
        this.moreAfterLoginArea = relativeLayout2;
        this.moreAfterLoginIcon = imageView;
        this.moreAfterLoginPhone = textView;
        this.moreFragmentHeader = relativeLayout3;
        this.moreLogoutBtn = textView2;
        this.moreNotLoginArea = linearLayout;
        this.moreSettingList = recyclerView;
        this.moreToLogin = textView3;
        this.moreToRegister = textView4;
    }

    /**
     * Nine lookups run from more_after_login_area to more_to_register, each needing a non-null
     * result before the next. i tracks the ID being checked. If more_setting_list is absent, the
     * message names it and more_to_login and more_to_register are not checked. The root is cast to
     * RelativeLayout.
     */
    public static MoreFragmentBinding bind(View view) {
        int i = R.id.more_after_login_area;
        RelativeLayout relativeLayout = (RelativeLayout) f3.a_2.a(view, i);
        if (relativeLayout != null) {
            i = R.id.more_after_login_icon;
            ImageView imageView = (ImageView) f3.a_2.a(view, i);
            if (imageView != null) {
                i = R.id.more_after_login_phone;
                TextView textView = (TextView) f3.a_2.a(view, i);
                if (textView != null) {
                    i = R.id.more_fragment_header;
                    RelativeLayout relativeLayout2 = (RelativeLayout) f3.a_2.a(view, i);
                    if (relativeLayout2 != null) {
                        i = R.id.more_logout_btn;
                        TextView textView2 = (TextView) f3.a_2.a(view, i);
                        if (textView2 != null) {
                            i = R.id.more_not_login_area;
                            LinearLayout linearLayout = (LinearLayout) f3.a_2.a(view, i);
                            if (linearLayout != null) {
                                i = R.id.more_setting_list;
                                RecyclerView recyclerView = (RecyclerView) f3.a_2.a(view, i);
                                if (recyclerView != null) {
                                    i = R.id.more_to_login;
                                    TextView textView3 = (TextView) f3.a_2.a(view, i);
                                    if (textView3 != null) {
                                        i = R.id.more_to_register;
                                        TextView textView4 = (TextView) f3.a_2.a(view, i);
                                        if (textView4 != null) {
                                            // The argument order mirrors the lookups above and the
                                            // constructor parameters. relativeLayout2 here is the
                                            // header, not the after-login area.
                                            return new MoreFragmentBinding((RelativeLayout) view, relativeLayout, imageView, textView, relativeLayout2, textView2, linearLayout, recyclerView, textView3, textView4);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // The thrown message names the resource for i, which is the last ID assigned before the
        // chain broke.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static MoreFragmentBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static MoreFragmentBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // Inflated against viewGroup without attaching; only a true z adds it, and a null
        // viewGroup with z true throws NullPointerException.
        View inflate = layoutInflater.inflate(R.layout.qrmy_more_fragment, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public RelativeLayout getRootView() {
        return this.rootView;
    }
}
