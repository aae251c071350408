/*
 * Binds the home layout: a RecyclerView plus four LinearLayout children, all under a LinearLayout
 * root. bind finds them one by one in a fixed order and stops at the first one absent. The thrown
 * message therefore names only that first missing id, even if later ones are missing too.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.ytjsapp.android.R;
import viewfinder.ViewFinder;

public final class HomeFragmentBinding {
  public final LinearLayout rootView;

  public final RecyclerView homeNewsList;

  public final LinearLayout homeToBaike;

  public final LinearLayout homeToData;

  public final LinearLayout homeToDiscover;

  public final LinearLayout homeToQuote;

  public HomeFragmentBinding(LinearLayout rootView,
      RecyclerView homeNewsList, LinearLayout homeToBaike,
      LinearLayout homeToData, LinearLayout homeToDiscover,
      LinearLayout homeToQuote) {
    this.rootView = rootView;
    this.homeNewsList = homeNewsList;
    this.homeToBaike = homeToBaike;
    this.homeToData = homeToData;
    this.homeToDiscover = homeToDiscover;
    this.homeToQuote = homeToQuote;
  }

  public LinearLayout getRootView() {
    return rootView;
  }

  public static HomeFragmentBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static HomeFragmentBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView after inflation rather than by the inflater, so bind always
    // receives the layout's own root.
    View root = inflater.inflate(R.layout.qrmy_home_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static HomeFragmentBinding bind(View rootView) {
    int id;
    // Each step sets id before its lookup. The labelled break jumps past the constructor call to
    // the throw, carrying that id.
    missingId: {
      id = R.id.home_news_list;
      RecyclerView homeNewsList = ViewFinder.findChildView(rootView, R.id.home_news_list);
      if (homeNewsList == null) {
        break missingId;
      }

      id = R.id.home_to_baike;
      LinearLayout homeToBaike = ViewFinder.findChildView(rootView, R.id.home_to_baike);
      if (homeToBaike == null) {
        break missingId;
      }

      id = R.id.home_to_data;
      LinearLayout homeToData = ViewFinder.findChildView(rootView, R.id.home_to_data);
      if (homeToData == null) {
        break missingId;
      }

      id = R.id.home_to_discover;
      LinearLayout homeToDiscover = ViewFinder.findChildView(rootView, R.id.home_to_discover);
      if (homeToDiscover == null) {
        break missingId;
      }

      id = R.id.home_to_quote;
      LinearLayout homeToQuote = ViewFinder.findChildView(rootView, R.id.home_to_quote);
      if (homeToQuote == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded, so every field is non-null. The cast fails
      // if the layout root is not a LinearLayout.
      return new HomeFragmentBinding((LinearLayout) rootView, homeNewsList, homeToBaike, homeToData,
          homeToDiscover, homeToQuote);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
