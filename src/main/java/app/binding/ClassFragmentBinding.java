/*
 * Binds a layout whose LinearLayout root holds one required RecyclerView. inflate inflates it,
 * optionally adds it to a parent, and hands the root to bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.ytjsapp.android.R;
import viewfinder.ViewFinder;

public final class ClassFragmentBinding {
  public final LinearLayout rootView;

  public final RecyclerView homeClassList;

  public ClassFragmentBinding(LinearLayout rootView,
      RecyclerView homeClassList) {
    this.rootView = rootView;
    this.homeClassList = homeClassList;
  }

  public LinearLayout getRootView() {
    return rootView;
  }

  public static ClassFragmentBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ClassFragmentBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.qrmy_class_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ClassFragmentBinding bind(View rootView) {
    int id;
    // A missing list breaks out of the labelled block with id still set, so the exception names
    // that resource. Otherwise the root is cast to LinearLayout, which must match the layout.
    missingId: {
      id = R.id.home_class_list;
      RecyclerView homeClassList = ViewFinder.findChildView(rootView, R.id.home_class_list);
      if (homeClassList == null) {
        break missingId;
      }

      return new ClassFragmentBinding((LinearLayout) rootView, homeClassList);
    }
    // getResourceName gives the full package:type/name form of the id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
