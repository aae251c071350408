package scheme.detailed.note.reduce;

import android.content.Context;
import android.util.AttributeSet;

import config.AppConfig;
import status.nor.cloud.negotiation.RatioView;

/**
 * The indicator panel of a product's detail page: the chart indicators of the product and period chosen.
 */
public class IndexView extends RatioView {

    public IndexView(Context context) {
        this(context, null);
    }

    public IndexView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The indicators loaded for the chart in view. */
    @Override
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
