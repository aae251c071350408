/*
 * Binds a collection screen: a list, an image and a text, two containers, and a custom header
 * under a LinearLayout root. inflate creates the layout from its resource, and bind resolves six
 * children by id in a fixed order. bind throws a NullPointerException that names the first id not
 * found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ytjsapp.android.R;
import com.melnorix.mktapp.ui.view.ALTETOCustomHeader;
import viewfinder.ViewFinder;

/**
 * Binding for alteto_my_collection_activity. Every field is required and non-null once bind
 * returns.
 */
public final class MyCollectionBinding {
  public final LinearLayout rootView;

  public final RecyclerView accountList;

  public final ImageView emptyImage;

  public final TextView emptyText;

  public final RelativeLayout listEmpty;

  public final LinearLayout listNotEmpty;

  public final ALTETOCustomHeader defaultHeader;

  public MyCollectionBinding(LinearLayout rootView,
      RecyclerView accountList, ImageView emptyImage,
      TextView emptyText, RelativeLayout listEmpty,
      LinearLayout listNotEmpty, ALTETOCustomHeader defaultHeader) {
    this.rootView = rootView;
    this.accountList = accountList;
    this.emptyImage = emptyImage;
    this.emptyText = emptyText;
    this.listEmpty = listEmpty;
    this.listNotEmpty = listNotEmpty;
    this.defaultHeader = defaultHeader;
  }

  public LinearLayout getRootView() {
    return rootView;
  }

  public static MyCollectionBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static MyCollectionBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach. When attachToParent is true, the root is added to
    // parent afterwards, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.alteto_my_collection_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static MyCollectionBinding bind(View rootView) {
    int id;
    // A null from any lookup breaks to the throw below, with id left on the view that failed.
    // Views after it are not searched.
    missingId: {
      // The list is looked up under account_list, the same id the account-settings binding uses,
      // while the other ids here carry a collection prefix.
      id = R.id.account_list;
      RecyclerView accountList = ViewFinder.findChildView(rootView, R.id.account_list);
      if (accountList == null) {
        break missingId;
      }

      id = R.id.collection_empty_image;
      ImageView emptyImage = ViewFinder.findChildView(rootView, R.id.collection_empty_image);
      if (emptyImage == null) {
        break missingId;
      }

      id = R.id.collection_empty_text;
      TextView emptyText = ViewFinder.findChildView(rootView, R.id.collection_empty_text);
      if (emptyText == null) {
        break missingId;
      }

      id = R.id.collection_list_empty;
      RelativeLayout listEmpty = ViewFinder.findChildView(rootView, R.id.collection_list_empty);
      if (listEmpty == null) {
        break missingId;
      }

      id = R.id.collection_list_not_empty;
      LinearLayout listNotEmpty = ViewFinder.findChildView(rootView, R.id.collection_list_not_empty);
      if (listNotEmpty == null) {
        break missingId;
      }

      id = R.id.alteto_default_header;
      ALTETOCustomHeader defaultHeader = ViewFinder.findChildView(rootView, R.id.alteto_default_header);
      if (defaultHeader == null) {
        break missingId;
      }

      // Only reached with all six views found. The root cast assumes a LinearLayout root.
      return new MyCollectionBinding((LinearLayout) rootView, accountList, emptyImage, emptyText,
          listEmpty, listNotEmpty, defaultHeader);
    }
    // For example, if collection_empty_text is absent, emptyImage was already found, id is
    // collection_empty_text, and the message ends with that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
