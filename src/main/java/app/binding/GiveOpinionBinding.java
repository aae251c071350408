/*
 * Binds the xhsb_give_opinion_fragment layout: a text input, a title, a submit button and a
 * ALTETOCustomHeader. Both inflate overloads build the layout and pass its root to bind. bind
 * fetches the four views by id in a fixed order, casts each to its field type and wraps them with
 * the root cast to LinearLayout. A view not found makes bind throw NullPointerException with the
 * resource name of that id, and no later id is checked.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;

import com.ytjsapp.android.R;
import com.melnorix.mktapp.ui.view.ALTETOCustomHeader;

import util.ViewFinder;

public final class GiveOpinionBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatEditText giveOpinionInput;

  @NonNull
  public final TextView giveOpinionTitle;

  @NonNull
  public final Button submitButton;

  @NonNull
  public final ALTETOCustomHeader defaultHeader;

  public GiveOpinionBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatEditText giveOpinionInput, @NonNull TextView giveOpinionTitle,
      @NonNull Button submitButton, @NonNull ALTETOCustomHeader defaultHeader) {
    this.rootView = rootView;
    this.giveOpinionInput = giveOpinionInput;
    this.giveOpinionTitle = giveOpinionTitle;
    this.submitButton = submitButton;
    this.defaultHeader = defaultHeader;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GiveOpinionBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the inflated root gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GiveOpinionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The flag is not given to the inflater; the root is added by addView afterwards, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.xhsb_give_opinion_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GiveOpinionBinding bind(@NonNull View rootView) {
    // The first required view that is missing ends the lookup and is reported by its name.
    int id;
    missingId: {
      // The lookup order decides which id is reported: if both the input and the title are
      // missing, the message names cahj_give_opinion_input.
      id = R.id.cahj_give_opinion_input;
      AppCompatEditText giveOpinionInput = (AppCompatEditText) ViewFinder.findView(rootView, id);
      if (giveOpinionInput == null) {
        break missingId;
      }

      id = R.id.cahj_give_opinion_title;
      TextView giveOpinionTitle = (TextView) ViewFinder.findView(rootView, id);
      if (giveOpinionTitle == null) {
        break missingId;
      }

      id = R.id.give_opinion_submit;
      Button submitButton = (Button) ViewFinder.findView(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      // The header is found under xhsb_default_header and must be a ALTETOCustomHeader, else the
      // cast throws ClassCastException.
      id = R.id.xhsb_default_header;
      ALTETOCustomHeader defaultHeader = (ALTETOCustomHeader) ViewFinder.findView(rootView, id);
      if (defaultHeader == null) {
        break missingId;
      }

      // The root is cast only now, so a root that is not a LinearLayout gives ClassCastException
      // even when all four children exist.
      return new GiveOpinionBinding((LinearLayout) rootView, giveOpinionInput, giveOpinionTitle,
          submitButton, defaultHeader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
