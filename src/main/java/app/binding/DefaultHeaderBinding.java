/*
 * Wraps the views of the xhsb_default_header layout in one holder with final fields. inflate
 * builds the layout and hands its root to bind. bind looks up the back button, icon and title by
 * id and casts the root itself to LinearLayout for both rootView and headerLayout. It throws
 * NullPointerException naming the first id it cannot find. Unlike the other bindings here, it has
 * no getRoot and no one-argument inflate.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ytjsapp.android.R;

import util.ViewFinder;

public final class DefaultHeaderBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final LinearLayout headerLayout;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final TextView titleView;

  public DefaultHeaderBinding(@NonNull LinearLayout rootView, @NonNull ImageView backButton,
      @NonNull LinearLayout headerLayout, @NonNull ImageView iconView,
      @NonNull TextView titleView) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.headerLayout = headerLayout;
    this.iconView = iconView;
    this.titleView = titleView;
  }

  @NonNull
  public static DefaultHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params from it. Attaching is done
    // afterwards by addView, so with attachToParent true the parent must be non-null.
    View root = inflater.inflate(R.layout.xhsb_default_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DefaultHeaderBinding bind(@NonNull View rootView) {
    // The first required view that is missing ends the lookup and is reported by its name.
    int id;
    missingId: {
      id = R.id.zldg_default_back;
      ImageView backButton = (ImageView) ViewFinder.findView(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      // headerLayout is the root view itself, not a child, so rootView and headerLayout are the
      // same object. A root that is not a LinearLayout fails here with ClassCastException, after
      // the back button has already been found.
      LinearLayout headerLayout = (LinearLayout) rootView;

      id = R.id.zldg_default_icon;
      ImageView iconView = (ImageView) ViewFinder.findView(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.zldg_default_title;
      TextView titleView = (TextView) ViewFinder.findView(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      return new DefaultHeaderBinding((LinearLayout) rootView, backButton, headerLayout, iconView,
          titleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
