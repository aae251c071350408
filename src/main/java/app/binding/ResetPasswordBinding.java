/*
 * Binds the xhsb_reset_password_fragment layout: a reset button, a RelativeLayout part, and two
 * password inputs with their eye images, the first of them inside a container. Both inflate
 * overloads build the layout and call bind. bind fetches the seven children in a fixed order,
 * casts each to its field type and wraps them with the root cast to LinearLayout. When an id
 * yields no view, bind throws NullPointerException with that id's resource name, and no later id
 * is checked.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;

import com.ytjsapp.android.R;

import util.ViewFinder;

public final class ResetPasswordBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button resetPasswordButton;

  @NonNull
  public final RelativeLayout registerPinPart;

  @NonNull
  public final ImageView firstPasswordEye;

  @NonNull
  public final AppCompatEditText firstPasswordInput;

  @NonNull
  public final LinearLayout firstPasswordPart;

  @NonNull
  public final ImageView secondPasswordEye;

  @NonNull
  public final AppCompatEditText secondPasswordInput;

  public ResetPasswordBinding(@NonNull LinearLayout rootView,
      @NonNull Button resetPasswordButton, @NonNull RelativeLayout registerPinPart,
      @NonNull ImageView firstPasswordEye, @NonNull AppCompatEditText firstPasswordInput,
      @NonNull LinearLayout firstPasswordPart, @NonNull ImageView secondPasswordEye,
      @NonNull AppCompatEditText secondPasswordInput) {
    this.rootView = rootView;
    this.resetPasswordButton = resetPasswordButton;
    this.registerPinPart = registerPinPart;
    this.firstPasswordEye = firstPasswordEye;
    this.firstPasswordInput = firstPasswordInput;
    this.firstPasswordPart = firstPasswordPart;
    this.secondPasswordEye = secondPasswordEye;
    this.secondPasswordInput = secondPasswordInput;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ResetPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root gets no parent layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ResetPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The flag is not passed to the inflater; attaching is done by addView, so attachToParent true
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.xhsb_reset_password_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ResetPasswordBinding bind(@NonNull View rootView) {
    // The first required view that is missing ends the lookup and is reported by its name.
    int id;
    missingId: {
      id = R.id.reset_password_btn;
      Button resetPasswordButton = (Button) ViewFinder.findView(rootView, id);
      if (resetPasswordButton == null) {
        break missingId;
      }

      // This is the same id that ForgetPasswordBinding binds to its registerPinPart, and here too
      // it must be a RelativeLayout.
      id = R.id.xhsb_register_pin_part;
      RelativeLayout registerPinPart = (RelativeLayout) ViewFinder.findView(rootView, id);
      if (registerPinPart == null) {
        break missingId;
      }

      // Each eye image and each input is held in its own field. Nothing in this class links an eye
      // to its input, so any toggling is done by callers through these fields.
      id = R.id.xhsb_reset_first_password_eye;
      ImageView firstPasswordEye = (ImageView) ViewFinder.findView(rootView, id);
      if (firstPasswordEye == null) {
        break missingId;
      }

      id = R.id.xhsb_reset_first_password_input;
      AppCompatEditText firstPasswordInput = (AppCompatEditText) ViewFinder.findView(rootView, id);
      if (firstPasswordInput == null) {
        break missingId;
      }

      id = R.id.xhsb_reset_first_password_part;
      LinearLayout firstPasswordPart = (LinearLayout) ViewFinder.findView(rootView, id);
      if (firstPasswordPart == null) {
        break missingId;
      }

      id = R.id.xhsb_reset_second_password_eye;
      ImageView secondPasswordEye = (ImageView) ViewFinder.findView(rootView, id);
      if (secondPasswordEye == null) {
        break missingId;
      }

      id = R.id.xhsb_reset_second_password_input;
      AppCompatEditText secondPasswordInput = (AppCompatEditText) ViewFinder.findView(rootView, id);
      if (secondPasswordInput == null) {
        break missingId;
      }

      // The root is cast last, so a root that is not a LinearLayout throws ClassCastException
      // after all seven children are found.
      return new ResetPasswordBinding((LinearLayout) rootView, resetPasswordButton,
          registerPinPart, firstPasswordEye, firstPasswordInput, firstPasswordPart,
          secondPasswordEye, secondPasswordInput);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
