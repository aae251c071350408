/*
 * Holds the five views of the xhsb_confirm_dialog layout, whose root is a RelativeLayout. The
 * inflate overloads create the layout and delegate to bind. bind looks up btAgree, btnCancel,
 * dialog_layout and tv_content in that order and rejects the view if any of them is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ytjsapp.android.R;

public final class ConfirmDialogBinding {
    public final Button btAgree;
    public final Button btnCancel;
    /**
     * A RelativeLayout found by dialog_layout inside the tree; it is distinct from rootView, which
     * is the inflated root itself.
     */
    public final RelativeLayout dialogLayout;
    public final TextView tvContent;
    public final RelativeLayout rootView;

    public ConfirmDialogBinding(RelativeLayout relativeLayout, Button button, Button button2, RelativeLayout relativeLayout2, TextView textView) {
        this.rootView = relativeLayout;
        this.btAgree = button;
        this.btnCancel = button2;
        this.dialogLayout = relativeLayout2;
        this.tvContent = textView;
    }

    /**
     * Each lookup must be non-null before the next is tried. i is updated before every lookup, so
     * if btnCancel is absent the message names btnCancel and tv_content is never checked. Casting
     * the root to RelativeLayout fails with ClassCastException for any other root type.
     */
    public static ConfirmDialogBinding bind(View view) {
        int i = R.id.btAgree;
        Button button = (Button) f3.a_2.a(view, i);
        if (button != null) {
            i = R.id.btnCancel;
            Button button2 = (Button) f3.a_2.a(view, i);
            if (button2 != null) {
                i = R.id.dialog_layout;
                RelativeLayout relativeLayout = (RelativeLayout) f3.a_2.a(view, i);
                if (relativeLayout != null) {
                    i = R.id.tv_content;
                    TextView textView = (TextView) f3.a_2.a(view, i);
                    if (textView != null) {
                        return new ConfirmDialogBinding((RelativeLayout) view, button, button2, relativeLayout, textView);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static ConfirmDialogBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * The view is inflated unattached and then added to viewGroup only when z is true. The
     * single-argument overload passes null and false, so it never attaches.
     */
    public static ConfirmDialogBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.xhsb_confirm_dialog, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public RelativeLayout getRootView() {
        return this.rootView;
    }
}
