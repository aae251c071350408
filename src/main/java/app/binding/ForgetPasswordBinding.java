/*
 * Holds the views of the xhsb_forget_password_fragment layout: a button, two text inputs, a send
 * text view, a divider and their containers. Callers either inflate the layout, optionally
 * attaching it to a parent, or bind an existing root; both paths end in bind. bind fetches the
 * seven required children in a fixed order, casts each to its field type and returns a binding
 * whose root is the cast LinearLayout. The first child not found stops bind with a
 * NullPointerException carrying its resource name, so the layout and this class must agree on ids
 * and types.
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
import androidx.appcompat.widget.AppCompatEditText;

import com.ytjsapp.android.R;

import util.ViewFinder;

public final class ForgetPasswordBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button modifyPasswordButton;

  @NonNull
  public final AppCompatEditText forgetMobileInput;

  @NonNull
  public final LinearLayout forgetMobilePart;

  @NonNull
  public final AppCompatEditText forgetPinInput;

  @NonNull
  public final TextView sendPinButton;

  @NonNull
  public final View registerPinDivider;

  @NonNull
  public final RelativeLayout registerPinPart;

  public ForgetPasswordBinding(@NonNull LinearLayout rootView, @NonNull Button modifyPasswordButton,
      @NonNull AppCompatEditText forgetMobileInput, @NonNull LinearLayout forgetMobilePart,
      @NonNull AppCompatEditText forgetPinInput, @NonNull TextView sendPinButton,
      @NonNull View registerPinDivider, @NonNull RelativeLayout registerPinPart) {
    this.rootView = rootView;
    this.modifyPasswordButton = modifyPasswordButton;
    this.forgetMobileInput = forgetMobileInput;
    this.forgetMobilePart = forgetMobilePart;
    this.forgetPinInput = forgetPinInput;
    this.sendPinButton = sendPinButton;
    this.registerPinDivider = registerPinDivider;
    this.registerPinPart = registerPinPart;
  }

  /**
   * Returns the same LinearLayout that was cast from the view passed to bind.
   */
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ForgetPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent layout params and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ForgetPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed to the inflater; the root is added by addView instead, so a
    // true flag with a null parent throws NullPointerException there.
    View root = inflater.inflate(R.layout.xhsb_forget_password_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ForgetPasswordBinding bind(@NonNull View rootView) {
    // The first required view that is missing ends the lookup and is reported by its name.
    int id;
    missingId: {
      id = R.id.modify_password_btn;
      Button modifyPasswordButton = (Button) ViewFinder.findView(rootView, id);
      if (modifyPasswordButton == null) {
        break missingId;
      }

      id = R.id.xhsb_forget_mobile_input;
      AppCompatEditText forgetMobileInput = (AppCompatEditText) ViewFinder.findView(rootView, id);
      if (forgetMobileInput == null) {
        break missingId;
      }

      id = R.id.xhsb_forget_mobile_part;
      LinearLayout forgetMobilePart = (LinearLayout) ViewFinder.findView(rootView, id);
      if (forgetMobilePart == null) {
        break missingId;
      }

      id = R.id.xhsb_forget_pin_input;
      AppCompatEditText forgetPinInput = (AppCompatEditText) ViewFinder.findView(rootView, id);
      if (forgetPinInput == null) {
        break missingId;
      }

      id = R.id.xhsb_forget_send_pin;
      TextView sendPinButton = (TextView) ViewFinder.findView(rootView, id);
      if (sendPinButton == null) {
        break missingId;
      }

      id = R.id.xhsb_register_pin_divider;
      // The divider is kept as a plain View, so no cast is made and any view type under this id is
      // accepted.
      View registerPinDivider = ViewFinder.findView(rootView, id);
      if (registerPinDivider == null) {
        break missingId;
      }

      // ResetPasswordBinding binds this same id to its own registerPinPart field, so both layouts
      // must put a RelativeLayout under it.
      id = R.id.xhsb_register_pin_part;
      RelativeLayout registerPinPart = (RelativeLayout) ViewFinder.findView(rootView, id);
      if (registerPinPart == null) {
        break missingId;
      }

      // The root cast runs only after all seven lookups pass. A root that is not a LinearLayout
      // throws ClassCastException here rather than the missing-view error.
      return new ForgetPasswordBinding((LinearLayout) rootView, modifyPasswordButton,
          forgetMobileInput, forgetMobilePart, forgetPinInput, sendPinButton, registerPinDivider,
          registerPinPart);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
