/*
 * Inflates the alteto_metal_type_activity layout or wraps an already inflated root, and exposes
 * its LinearLayout root and the metal_type_list RecyclerView as fields. Both inflate overloads end
 * in bind, which throws if the list view is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.ytjsapp.android.R;

import views.ViewFinder;

/**
 * View binding for the alteto_metal_type_activity layout.
 */
public final class MetalTypeListBinding {
    public final LinearLayout rootView;

    public final RecyclerView metalTypeList;

    public MetalTypeListBinding(LinearLayout rootView, RecyclerView metalTypeList) {
        this.rootView = rootView;
        this.metalTypeList = metalTypeList;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static MetalTypeListBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static MetalTypeListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The layout is never attached during inflation; when attachToParent is true it is added
        // afterwards, so parent must then be non-null.
        View root = inflater.inflate(R.layout.alteto_metal_type_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static MetalTypeListBinding bind(View rootView) {
        RecyclerView metalTypeList = (RecyclerView) ViewFinder.findChildViewById(rootView, R.id.metal_type_list);
        if (metalTypeList == null) {
            // The message names the missing view by its resource name; the root must also be a
            // LinearLayout or the cast below throws.
            String missingId = rootView.getResources().getResourceName(R.id.metal_type_list);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        return new MetalTypeListBinding((LinearLayout) rootView, metalTypeList);
    }
}
