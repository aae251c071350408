/*
 * Binds a product row view to four TextViews and a title LinearLayout. There is neither an inflate
 * method nor a getRootView accessor, so callers inflate the row elsewhere and read the public
 * rootView field.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ytjsapp.android.R;
import viewfinder.ViewFinder;

public final class ProductItemBinding {
  public final LinearLayout rootView;

  public final TextView changePercent;

  public final TextView priceRange;

  public final TextView productName;

  public final LinearLayout titleLayout;

  public final TextView unit;

  public ProductItemBinding(LinearLayout rootView, TextView changePercent,
      TextView priceRange, TextView productName,
      LinearLayout titleLayout, TextView unit) {
    this.rootView = rootView;
    this.changePercent = changePercent;
    this.priceRange = priceRange;
    this.productName = productName;
    this.titleLayout = titleLayout;
    this.unit = unit;
  }

  public static ProductItemBinding bind(View rootView) {
    int id;
    // Five lookups run in field order. id tracks the current one, so a break reports it in the
    // exception.
    missingId: {
      id = R.id.change_percent;
      TextView changePercent = ViewFinder.findChildView(rootView, R.id.change_percent);
      if (changePercent == null) {
        break missingId;
      }

      id = R.id.price_range;
      TextView priceRange = ViewFinder.findChildView(rootView, R.id.price_range);
      if (priceRange == null) {
        break missingId;
      }

      // This id comes from a different package's R class than the rest. The row layout must
      // therefore use that resource id for the name view, or bind throws.
      id = udesk.udeskasr.R.id.product_name;
      TextView productName = ViewFinder.findChildView(rootView, udesk.udeskasr.R.id.product_name);
      if (productName == null) {
        break missingId;
      }

      id = R.id.title_layout;
      LinearLayout titleLayout = ViewFinder.findChildView(rootView, R.id.title_layout);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.unit;
      TextView unit = ViewFinder.findChildView(rootView, R.id.unit);
      if (unit == null) {
        break missingId;
      }

      // With all five views found, the root is cast to LinearLayout, which throws
      // ClassCastException for any other root type.
      return new ProductItemBinding((LinearLayout) rootView, changePercent, priceRange, productName,
          titleLayout, unit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
