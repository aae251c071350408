/*
 * Binds an already inflated list-item view to its divider, two images and a text. There is no
 * inflate method, so callers inflate the layout themselves and pass its LinearLayout root to bind.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ytjsapp.android.R;
import viewfinder.ViewFinder;

public final class NewsItemBinding {
  public final LinearLayout rootView;

  /**
   * Declared as a plain View, so a view of any type carrying the news_divider id is accepted.
   */
  public final View newsDivider;

  public final ImageView newsImage;

  public final ImageView newsLike;

  public final TextView newsText;

  public NewsItemBinding(LinearLayout rootView, View newsDivider,
      ImageView newsImage, ImageView newsLike, TextView newsText) {
    this.rootView = rootView;
    this.newsDivider = newsDivider;
    this.newsImage = newsImage;
    this.newsLike = newsLike;
    this.newsText = newsText;
  }

  public LinearLayout getRootView() {
    return rootView;
  }

  public static NewsItemBinding bind(View rootView) {
    int id;
    // Lookups run in the order divider, image, like, text. The first null breaks out with id set
    // to that view, so the exception names it.
    missingId: {
      id = R.id.news_divider;
      View newsDivider = ViewFinder.findChildView(rootView, R.id.news_divider);
      if (newsDivider == null) {
        break missingId;
      }

      id = R.id.news_image;
      ImageView newsImage = ViewFinder.findChildView(rootView, R.id.news_image);
      if (newsImage == null) {
        break missingId;
      }

      id = R.id.news_like;
      ImageView newsLike = ViewFinder.findChildView(rootView, R.id.news_like);
      if (newsLike == null) {
        break missingId;
      }

      id = R.id.news_text;
      TextView newsText = ViewFinder.findChildView(rootView, R.id.news_text);
      if (newsText == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout, or this cast throws ClassCastException.
      return new NewsItemBinding((LinearLayout) rootView, newsDivider, newsImage, newsLike,
          newsText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
