/*
 * Binds the qrmy_version_activity layout: a LinearLayout root with the RecyclerView version_list.
 * inflate creates the layout, optionally attaches it to a parent, and then hands it to bind. bind
 * requires version_list to be present.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.ytjsapp.android.R;

public final class VersionActivityBinding {
    public final RecyclerView versionList;
    public final LinearLayout rootView;

    public VersionActivityBinding(LinearLayout linearLayout, RecyclerView recyclerView) {
        this.rootView = linearLayout;
        this.versionList = recyclerView;
    }

    public static VersionActivityBinding bind(View view) {
        // With a single required child, R.id.version_list is used directly for the lookup and
        // again for the exception message.
        RecyclerView recyclerView = (RecyclerView) f3.a_2.a(view, R.id.version_list);
        if (recyclerView != null) {
            return new VersionActivityBinding((LinearLayout) view, recyclerView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.version_list)));
    }

    public static VersionActivityBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static VersionActivityBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // The parent supplies layout parameters, but the view is added to it only when z is true.
        // The one-argument overload passes null and false, so it never attaches.
        View inflate = layoutInflater.inflate(R.layout.qrmy_version_activity, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public LinearLayout getRootView() {
        return this.rootView;
    }
}
