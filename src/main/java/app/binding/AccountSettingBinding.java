/*
 * Holds typed references to the views of one inflated layout: a LinearLayout root, a RecyclerView
 * and a custom header. inflate builds the layout and passes its root to bind. bind looks up each
 * required child by id and either returns a binding holding all of them or throws, naming the
 * first id it could not find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.ytjsapp.android.R;
import com.melnorix.mktapp.ui.view.ALTETOCustomHeader;
import viewfinder.ViewFinder;

public final class AccountSettingBinding {
  public final LinearLayout rootView;

  public final RecyclerView accountList;

  public final ALTETOCustomHeader defaultHeader;

  public AccountSettingBinding(LinearLayout rootView,
      RecyclerView accountList, ALTETOCustomHeader defaultHeader) {
    this.rootView = rootView;
    this.accountList = accountList;
    this.defaultHeader = defaultHeader;
  }

  public LinearLayout getRootView() {
    return rootView;
  }

  public static AccountSettingBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static AccountSettingBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and adding the view by hand keeps root as the layout's own root
    // rather than parent. If attachToParent is true, parent must not be null or addView fails.
    View root = inflater.inflate(R.layout.qrmy_account_setting_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static AccountSettingBinding bind(View rootView) {
    int id;
    // id always holds the id being looked up, so a break out of this block leaves the failing id
    // for the message below. The cast in the return assumes the root view is a LinearLayout.
    missingId: {
      id = R.id.account_list;
      RecyclerView accountList = ViewFinder.findChildView(rootView, R.id.account_list);
      if (accountList == null) {
        break missingId;
      }

      id = R.id.alteto_default_header;
      ALTETOCustomHeader defaultHeader = ViewFinder.findChildView(rootView, R.id.alteto_default_header);
      if (defaultHeader == null) {
        break missingId;
      }

      return new AccountSettingBinding((LinearLayout) rootView, accountList, defaultHeader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
