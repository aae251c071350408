/*
 * Binds the xhsb_private_dialog layout: a RelativeLayout root with an action bar, agree and
 * no-agree buttons, an inner dialog layout, a privacy text and a title. inflate creates the tree
 * and hands its root to bind. bind reads the six children in a fixed order, casts each to its
 * field type and returns them with the root. The first id not found stops bind with a
 * NullPointerException naming that resource.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ytjsapp.android.R;

import util.ViewFinder;

public final class PrivateDialogBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final LinearLayout actionButtonBar;

  @NonNull
  public final Button agreeButton;

  @NonNull
  public final Button noAgreeButton;

  @NonNull
  public final RelativeLayout dialogLayout;

  @NonNull
  public final TextView privacyContent;

  @NonNull
  public final TextView titleText;

  public PrivateDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout actionButtonBar, @NonNull Button agreeButton,
      @NonNull Button noAgreeButton, @NonNull RelativeLayout dialogLayout,
      @NonNull TextView privacyContent, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.actionButtonBar = actionButtonBar;
    this.agreeButton = agreeButton;
    this.noAgreeButton = noAgreeButton;
    this.dialogLayout = dialogLayout;
    this.privacyContent = privacyContent;
    this.titleText = titleText;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrivateDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrivateDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies only layout params here. With attachToParent true, the root is added by
    // addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.xhsb_private_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrivateDialogBinding bind(@NonNull View rootView) {
    // The first required view that is missing ends the lookup and is reported by its name.
    int id;
    missingId: {
      id = R.id.action_btn_bar;
      LinearLayout actionButtonBar = (LinearLayout) ViewFinder.findView(rootView, id);
      if (actionButtonBar == null) {
        break missingId;
      }

      // InfoDialogBinding reads the same btAgree and dialog_layout ids, so both layouts must keep
      // a Button and a RelativeLayout under them.
      id = R.id.btAgree;
      Button agreeButton = (Button) ViewFinder.findView(rootView, id);
      if (agreeButton == null) {
        break missingId;
      }

      id = R.id.btNoAgree;
      Button noAgreeButton = (Button) ViewFinder.findView(rootView, id);
      if (noAgreeButton == null) {
        break missingId;
      }

      id = R.id.dialog_layout;
      RelativeLayout dialogLayout = (RelativeLayout) ViewFinder.findView(rootView, id);
      if (dialogLayout == null) {
        break missingId;
      }

      id = R.id.privacy_content;
      TextView privacyContent = (TextView) ViewFinder.findView(rootView, id);
      if (privacyContent == null) {
        break missingId;
      }

      // The title id comes from cn.udesk.R rather than the app's R, so the layout must use that
      // library's title id. The error path still turns it into a name through the root's
      // Resources.
      id = cn.udesk.R.id.title;
      TextView titleText = (TextView) ViewFinder.findView(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The root is cast only after all six lookups pass, so a root that is not a RelativeLayout
      // gives ClassCastException.
      return new PrivateDialogBinding((RelativeLayout) rootView, actionButtonBar, agreeButton,
          noAgreeButton, dialogLayout, privacyContent, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
