/*
 * Binds the alteto_metal_stream_activity layout: a LinearLayout root with a LinearLayout content
 * container and a ALTETOCustomHeader. inflate builds the layout and passes the root to bind. bind
 * finds stream_content and then alteto_default_header, casting each. The first one absent ends
 * bind with a NullPointerException naming that id, and a view of the wrong type fails its cast
 * with ClassCastException.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ytjsapp.android.R;
import com.melnorix.mktapp.ui.view.ALTETOCustomHeader;

import util.ViewFinder;

public final class MetalStreamActivityBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout streamContent;

  @NonNull
  public final ALTETOCustomHeader defaultHeader;

  public MetalStreamActivityBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout streamContent, @NonNull ALTETOCustomHeader defaultHeader) {
    this.rootView = rootView;
    this.streamContent = streamContent;
    this.defaultHeader = defaultHeader;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MetalStreamActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MetalStreamActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by addView, not by the inflater, so true with a null parent throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.alteto_metal_stream_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MetalStreamActivityBinding bind(@NonNull View rootView) {
    // The first required view that is missing ends the lookup and is reported by its name.
    int id;
    missingId: {
      id = R.id.stream_content;
      // The order matters for the report: if both views are absent, the message names
      // stream_content.
      LinearLayout streamContent = (LinearLayout) ViewFinder.findView(rootView, id);
      if (streamContent == null) {
        break missingId;
      }

      // This is the same header id WebViewBinding looks up, and the view under it must be a
      // ALTETOCustomHeader.
      id = R.id.alteto_default_header;
      ALTETOCustomHeader defaultHeader = (ALTETOCustomHeader) ViewFinder.findView(rootView, id);
      if (defaultHeader == null) {
        break missingId;
      }

      // The root is cast only after both lookups pass, so a root of another type throws
      // ClassCastException here.
      return new MetalStreamActivityBinding((LinearLayout) rootView, streamContent, defaultHeader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
