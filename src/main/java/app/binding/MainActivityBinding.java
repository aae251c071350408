/*
 * Binds the xhsb_main_activity layout: a LinearLayout root with a RecyclerView, a FrameLayout and
 * a RelativeLayout under three ids. inflate builds the tree and hands the root to bind. bind finds
 * the three children in order, casts each to its field type and returns them with the root. The
 * first id that yields no view ends bind with a NullPointerException carrying its resource name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.ytjsapp.android.R;

import util.ViewFinder;

public final class MainActivityBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Read from bottom_navigation and typed RecyclerView. The RelativeLayout under the separate
   * wfgj_bottom_navigation id goes to wfgjBottomNavigation.
   */
  @NonNull
  public final RecyclerView bottomNavigation;

  @NonNull
  public final FrameLayout contentFragment;

  @NonNull
  public final RelativeLayout wfgjBottomNavigation;

  public MainActivityBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView bottomNavigation, @NonNull FrameLayout contentFragment,
      @NonNull RelativeLayout wfgjBottomNavigation) {
    this.rootView = rootView;
    this.bottomNavigation = bottomNavigation;
    this.contentFragment = contentFragment;
    this.wfgjBottomNavigation = wfgjBottomNavigation;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. addView does the attaching, so a null parent with
    // attachToParent true throws NullPointerException.
    View root = inflater.inflate(R.layout.xhsb_main_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainActivityBinding bind(@NonNull View rootView) {
    // The first required view that is missing ends the lookup and is reported by its name.
    int id;
    missingId: {
      id = R.id.bottom_navigation;
      RecyclerView bottomNavigation = (RecyclerView) ViewFinder.findView(rootView, id);
      if (bottomNavigation == null) {
        break missingId;
      }

      // UserInfoActivityBinding also reads contentFragment and expects a FrameLayout under it.
      id = R.id.contentFragment;
      FrameLayout contentFragment = (FrameLayout) ViewFinder.findView(rootView, id);
      if (contentFragment == null) {
        break missingId;
      }

      id = R.id.wfgj_bottom_navigation;
      RelativeLayout wfgjBottomNavigation = (RelativeLayout) ViewFinder.findView(rootView, id);
      if (wfgjBottomNavigation == null) {
        break missingId;
      }

      // The root cast runs last, so a root that is not a LinearLayout throws ClassCastException
      // after all three lookups succeed.
      return new MainActivityBinding((LinearLayout) rootView, bottomNavigation, contentFragment,
          wfgjBottomNavigation);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
