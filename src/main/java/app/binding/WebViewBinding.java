/*
 * Binds the xhsb_web_view layout: a LinearLayout root with an error container, two text views, a
 * WebView and a ALTETOCustomHeader. inflate builds the tree and passes the root to bind. bind
 * reads five ids in a fixed order, casts each to its field type and returns them with the root. An
 * id that yields no view stops bind with a NullPointerException naming that resource.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.smtt.sdk.WebView;
import com.ytjsapp.android.R;
import com.melnorix.mktapp.ui.view.ALTETOCustomHeader;

import util.ViewFinder;

public final class WebViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout errorLayout;

  @NonNull
  public final TextView netErrorButton;

  /**
   * Held as a TextView, read from net_error_layout. The LinearLayout container is errorLayout,
   * read from error_layout.
   */
  @NonNull
  public final TextView netErrorLayout;

  /**
   * This WebView is the class from com.tencent.smtt.sdk, not android.webkit, so the view under the
   * webview id must be of that class or the cast in bind fails.
   */
  @NonNull
  public final WebView webView;

  @NonNull
  public final ALTETOCustomHeader defaultHeader;

  public WebViewBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout errorLayout,
      @NonNull TextView netErrorButton, @NonNull TextView netErrorLayout, @NonNull WebView webView,
      @NonNull ALTETOCustomHeader defaultHeader) {
    this.rootView = rootView;
    this.errorLayout = errorLayout;
    this.netErrorButton = netErrorButton;
    this.netErrorLayout = netErrorLayout;
    this.webView = webView;
    this.defaultHeader = defaultHeader;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WebViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied through addView, so true with a null parent throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.xhsb_web_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WebViewBinding bind(@NonNull View rootView) {
    // The first required view that is missing ends the lookup and is reported by its name.
    int id;
    missingId: {
      id = R.id.error_layout;
      LinearLayout errorLayout = (LinearLayout) ViewFinder.findView(rootView, id);
      if (errorLayout == null) {
        break missingId;
      }

      id = R.id.net_error_btn;
      TextView netErrorButton = (TextView) ViewFinder.findView(rootView, id);
      if (netErrorButton == null) {
        break missingId;
      }

      id = R.id.net_error_layout;
      TextView netErrorLayout = (TextView) ViewFinder.findView(rootView, id);
      if (netErrorLayout == null) {
        break missingId;
      }

      id = R.id.webview;
      WebView webView = (WebView) ViewFinder.findView(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // This is the same header id MetalStreamActivityBinding reads, and here too it is cast to
      // ALTETOCustomHeader.
      id = R.id.alteto_default_header;
      ALTETOCustomHeader defaultHeader = (ALTETOCustomHeader) ViewFinder.findView(rootView, id);
      if (defaultHeader == null) {
        break missingId;
      }

      return new WebViewBinding((LinearLayout) rootView, errorLayout, netErrorButton, netErrorLayout,
          webView, defaultHeader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
