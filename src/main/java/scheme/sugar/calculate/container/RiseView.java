package scheme.sugar.calculate.container;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import bean.up.grass.imply.DataRecord;
import config.AppConfig;
import quote.kline.KLineBar;


/**
 * The rise and fall panel of a product's detail page: the last K-line bar of the product and period chosen.
 */
public class RiseView extends LinearLayout {

    public int productId;
    public int period;
    public final TextView textView;

    public RiseView(Context context) {
        this(context, null);
    }

    public RiseView(Context context, AttributeSet attrs) {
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

    public KLineBar lastBar;
    public DataRecord distribution;

    public void refresh() {
        if (lastBar != null) {
            textView.setText(lastBar.lastPrice + " (" + lastBar.changePrice + ", " + lastBar.range + "%)");
        } else {
            textView.setText(productId + " / " + period);
        }
    }

    /** Takes the last bar loaded for the chart. */
    public void getKLineData() {
        lastBar = AppConfig.getInstance().getLastBar();
        refresh();
    }

    public void bindDistribution(DataRecord record) {
        distribution = record;
        refresh();
    }

    /** Takes the product's values sent as a JSON object (nothing when it is not one). */
    public void applyJsonData(String json) {
        if (json == null || !app.json.JsonUtils.isJsonWrapped(json)) {
            return;
        }
        try {
            bean.up.grass.imply.CampaignDistribute record = new bean.up.grass.imply.CampaignDistribute();
            app.json.JsonUtils.fillFromJsonFlat(record, new org.json.JSONObject(json));
            bindDistribution(record);
        } catch (org.json.JSONException e) {
            // not a JSON object: keep what is shown
        }
    }
}
