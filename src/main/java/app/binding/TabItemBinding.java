/*
 * Binds a tab view whose root is a RelativeLayout to its single required icon. bind throws a
 * NullPointerException naming tab_icon if the icon is absent.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ytjsapp.android.R;
import viewfinder.ViewFinder;

public final class TabItemBinding {
  public final RelativeLayout rootView;

  public final ImageView tabIcon;

  public TabItemBinding(RelativeLayout rootView, ImageView tabIcon) {
    this.rootView = rootView;
    this.tabIcon = tabIcon;
  }

  public RelativeLayout getRootView() {
    return rootView;
  }

  public static TabItemBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.tab_icon;
      ImageView tabIcon = ViewFinder.findChildView(rootView, R.id.tab_icon);
      if (tabIcon == null) {
        break missingId;
      }

      // Unlike the other bindings, the root here must be a RelativeLayout for this cast to
      // succeed.
      return new TabItemBinding((RelativeLayout) rootView, tabIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
