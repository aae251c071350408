/*
 * Binds the xhsb_user_info_activity layout: a LinearLayout root with a FrameLayout, a ViewStub and
 * a ALTETOCustomHeader. inflate builds the tree and hands the root to bind. bind finds the three
 * views in order, casts each and returns them with the root. The first id that yields no view
 * stops bind with a NullPointerException naming that resource.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ytjsapp.android.R;
import com.melnorix.mktapp.ui.view.ALTETOCustomHeader;

import util.ViewFinder;

public final class UserInfoActivityBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final FrameLayout contentFragment;

  /**
   * Holds the stub itself, not the layout it may later inflate. A ViewStub replaces itself in its
   * parent when inflated, so the inflated content has to be taken from the stub's inflate call,
   * not from this field.
   */
  @NonNull
  public final ViewStub userInfoResultStub;

  @NonNull
  public final ALTETOCustomHeader defaultHeader;

  public UserInfoActivityBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout contentFragment, @NonNull ViewStub userInfoResultStub,
      @NonNull ALTETOCustomHeader defaultHeader) {
    this.rootView = rootView;
    this.contentFragment = contentFragment;
    this.userInfoResultStub = userInfoResultStub;
    this.defaultHeader = defaultHeader;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserInfoActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserInfoActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives layout params only. addView attaches the root, so attachToParent true needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.xhsb_user_info_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserInfoActivityBinding bind(@NonNull View rootView) {
    // The first required view that is missing ends the lookup and is reported by its name.
    int id;
    missingId: {
      id = R.id.contentFragment;
      FrameLayout contentFragment = (FrameLayout) ViewFinder.findView(rootView, id);
      if (contentFragment == null) {
        break missingId;
      }

      id = R.id.user_info_result_layout;
      ViewStub userInfoResultStub = (ViewStub) ViewFinder.findView(rootView, id);
      if (userInfoResultStub == null) {
        break missingId;
      }

      // The header id here is zldg_default_header, unlike the alteto_default_header read by
      // WebViewBinding and MetalStreamActivityBinding and the xhsb_default_header read by
      // GiveOpinionBinding.
      id = R.id.zldg_default_header;
      ALTETOCustomHeader defaultHeader = (ALTETOCustomHeader) ViewFinder.findView(rootView, id);
      if (defaultHeader == null) {
        break missingId;
      }

      return new UserInfoActivityBinding((LinearLayout) rootView, contentFragment,
          userInfoResultStub, defaultHeader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
