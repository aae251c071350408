/*
 * Wraps the alteto_metal_data_activity layout, a LinearLayout root holding one RecyclerView under
 * metal_data_list. inflate builds the layout and passes the root to bind. bind finds the list,
 * casts it and wraps it with the root; if the list is absent, bind throws NullPointerException
 * with the metal_data_list resource name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.ytjsapp.android.R;

import util.ViewFinder;

public final class MetalDataActivityBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView metalDataList;

  public MetalDataActivityBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView metalDataList) {
    this.rootView = rootView;
    this.metalDataList = metalDataList;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MetalDataActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MetalDataActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params. Attaching happens through addView, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.alteto_metal_data_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MetalDataActivityBinding bind(@NonNull View rootView) {
    // A missing required view is reported by its resource name.
    int id;
    missingId: {
      id = R.id.metal_data_list;
      RecyclerView metalDataList = (RecyclerView) ViewFinder.findView(rootView, id);
      if (metalDataList == null) {
        break missingId;
      }

      // The root cast runs after the list is found, so a root that is not a LinearLayout throws
      // ClassCastException here.
      return new MetalDataActivityBinding((LinearLayout) rootView, metalDataList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
