/*
 * Binds the zfhj_forget_activity layout, whose LinearLayout root must contain one FrameLayout with
 * ID contentFragment. inflate creates the layout, optionally adds it to a parent and then calls
 * bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.ytjsapp.android.R;

public final class ForgetActivityBinding {
    public final LinearLayout rootView;
    public final FrameLayout contentFragment;

    public ForgetActivityBinding(LinearLayout linearLayout, FrameLayout frameLayout) {
        this.rootView = linearLayout;
        this.contentFragment = frameLayout;
    }

    public static ForgetActivityBinding bind(View view) {
        // With only one required ID there is no tracking variable. The same R.id.contentFragment
        // is used both for the lookup and for the exception message.
        FrameLayout frameLayout = (FrameLayout) f3.a_2.a(view, R.id.contentFragment);
        if (frameLayout != null) {
            return new ForgetActivityBinding((LinearLayout) view, frameLayout);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.contentFragment)));
    }

    public static ForgetActivityBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static ForgetActivityBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // Inflated against viewGroup for layout parameters but not attached; addView runs only
        // when z is true, which needs a non-null viewGroup.
        View inflate = layoutInflater.inflate(R.layout.zfhj_forget_activity, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public LinearLayout getRootView() {
        return this.rootView;
    }
}
