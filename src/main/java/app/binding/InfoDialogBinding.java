/*
 * Binds the xhsb_info_dialog layout, whose RelativeLayout root holds an agree button, a content
 * text and an inner dialog layout. inflate creates the view tree and passes its root to bind. bind
 * looks up the three children by id in order, casts each to its field type, and throws
 * NullPointerException naming the first id that is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ytjsapp.android.R;

import util.ViewFinder;

public final class InfoDialogBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final Button agreeButton;

  @NonNull
  public final RelativeLayout dialogLayout;

  @NonNull
  public final TextView contentText;

  public InfoDialogBinding(@NonNull RelativeLayout rootView, @NonNull Button agreeButton,
      @NonNull RelativeLayout dialogLayout, @NonNull TextView contentText) {
    this.rootView = rootView;
    this.agreeButton = agreeButton;
    this.dialogLayout = dialogLayout;
    this.contentText = contentText;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InfoDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InfoDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent only for layout params. Attaching is done by addView, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.xhsb_info_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InfoDialogBinding bind(@NonNull View rootView) {
    // The first required view that is missing ends the lookup and is reported by its name.
    int id;
    missingId: {
      // PrivateDialogBinding reads the same btAgree and dialog_layout ids, so both dialog layouts
      // must keep a Button and a RelativeLayout under them.
      id = R.id.btAgree;
      Button agreeButton = (Button) ViewFinder.findView(rootView, id);
      if (agreeButton == null) {
        break missingId;
      }

      id = R.id.dialog_layout;
      RelativeLayout dialogLayout = (RelativeLayout) ViewFinder.findView(rootView, id);
      if (dialogLayout == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView contentText = (TextView) ViewFinder.findView(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only here, so a root of another type throws
      // ClassCastException after all three children are found.
      return new InfoDialogBinding((RelativeLayout) rootView, agreeButton, dialogLayout,
          contentText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
