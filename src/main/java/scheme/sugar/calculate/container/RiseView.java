package scheme.sugar.calculate.container;

import android.content.Context;
import android.util.AttributeSet;

import bean.up.grass.imply.DataRecord;
import config.AppConfig;
import quote.kline.KLineBar;
import status.nor.cloud.negotiation.RatioView;


/**
 * The rise and fall panel of a product's detail page: the last K-line bar of the product and period chosen.
 */
public class RiseView extends RatioView {

    public RiseView(Context context) {
        this(context, null);
    }

    public RiseView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public KLineBar lastBar;
    public DataRecord distribution;

    @Override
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
