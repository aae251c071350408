package scheme.detailed.note.reduce;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import config.AppConfig;

/**
 * The indicator panel of a product's detail page: the chart indicators of the product and period chosen.
 */
public class IndexView extends LinearLayout {

    public int productId;
    public int period;
    public final TextView textView;

    public IndexView(Context context) {
        this(context, null);
    }

    public IndexView(Context context, AttributeSet attrs) {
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

    /** The indicators loaded for the chart in view. */
    public void refresh() {
        AppConfig config = AppConfig.getInstance();
        StringBuilder sb = new StringBuilder();
        if (config.superIndicator != null && config.superIndicator.mName != null) {
            sb.append(config.superIndicator.mName);
        }
        if (config.secondIndicator != null && config.secondIndicator.mName != null) {
            sb.append(sb.length() > 0 ? " / " : "").append(config.secondIndicator.mName);
        }
        textView.setText(sb.length() > 0 ? sb.toString() : productId + " / " + period);
    }
}
