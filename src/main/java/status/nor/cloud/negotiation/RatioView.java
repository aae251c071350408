package status.nor.cloud.negotiation;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The ratio panel of a product's detail page, for the product and period chosen (the other panels of the page,
 * IndexView and RiseView, are this panel with their own text).
 */
public class RatioView extends LinearLayout {

    public int productId;
    public int period;
    public final TextView textView;

    public RatioView(Context context) {
        this(context, null);
    }

    public RatioView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        textView = new TextView(context);
        textView.setGravity(Gravity.CENTER);
        addView(textView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /** Shows the given product and chart period. */
    public void setProduct(int productId, int period) {
        this.productId = productId;
        this.period = period;
        refresh();
    }

    public void refresh() {
        textView.setText(productId + " / " + period);
    }
}
