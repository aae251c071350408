/*
 * Shows a product's price range over three windows (five minutes, one hour and the day), each as
 * low/high labels, a percentage and a seek-bar marker. setProduct looks up the product record,
 * clears the labels, binds it and asks TradeCenter for window data. applyJsonData later parses
 * that reply into the minuteDistribution and hourDistribution records. bindDistribution takes each
 * new quote, fills the day row, then calls refreshMinuteValues and refreshHourValues, which roll
 * over or widen their window with the latest price before drawing it. updateSeekBar places the
 * price between low and high for all three rows.
 */
package scheme.sugar.calculate.container;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import bean.up.grass.imply.CampaignDistribute;

import expand.market.abuse.owner.QuiteRepresent;

import app.text2.StringHelper;
import app.theme.TrendTheme;
import settings.ThemeSettings;
import app.json.JsonUtils;
import app.order.OrderManager;
import trade.TradeCenter;
import numbers.NumberUtils;

import hyh.ph.bn.R;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 行情
 *
 */
public class AddElderly extends RelativeLayout {

    /***************************** fields ****************************/

    public TextView titleView1, titleView2, titleView3;
    public TextView priceLow, priceHigh;
    public TextView titleMin5, titleHour, titleDay;
    public TextView valueMin5, valueHour, valueDay;
    public TextView seek1TitleLow, seek1Title, seek1TitleHigh;
    public TextView seek2TitleLow, seek2Title, seek2TitleHigh;
    public TextView seek3TitleLow, seek3Title, seek3TitleHigh;
    public SeekBar seekBar1, seekBar2, seekBar3;
    public View contentLayout;

    /**
     * Record for the five-minute window: price fields plus the time at which the window ends. It
     * is null until applyJsonData parses a reply, and getKLineData sets it back to null.
     */
    public CampaignDistribute minuteDistribution;
    /**
     * Record for the one-hour window, kept the same way as minuteDistribution.
     */
    public CampaignDistribute hourDistribution;
    /**
     * Latest quote record for the shown product; both window refreshes read the current price and
     * time from it.
     */
    public CampaignDistribute product;

    /**
     * Decimal places used when formatting parsed prices and when comparing a price against a
     * window's low or high.
     */
    public int precision;
    public boolean dataLoaded = false;

    /**
     * The product and period that getKLineData passes to the data request.
     */
    public int productId, periodType;


    /***************************** 生命周期 ****************************/

    public AddElderly(Context context) {
        // Precision defaults to 5 until setProduct reads the product's own value.
        super(context);
        this.precision = 5;
        initViews(context, null);
    }

    public AddElderly(Context context, AttributeSet attrs) {
        // Same setup as the one-argument constructor; the attributes are passed on but initViews
        // does not read them.
        super(context, attrs);
        this.precision = 5;
        initViews(context, attrs);
    }

    public AddElderly(Context context, AttributeSet attrs, int defStyleAttr) {
        // Same setup as the other constructors.
        super(context, attrs, defStyleAttr);
        this.precision = 5;
        initViews(context, attrs);

    }

    /***************************** init ****************************/

    public final void initViews(Context context, AttributeSet attrs) {
        // 加载布局
        LayoutInflater.from(context).inflate(
                R.layout.visiblebeginning,
                this,
                true
        );


        // The layout is inflated into this view, so every findViewById below looks only inside
        // that layout.
        contentLayout = findViewById(R.id.content_layout);

        // 初始化TextView
        titleView1 = (TextView) findViewById(R.id.title_view1);
        titleView2 = (TextView) findViewById(R.id.title_view2);
        titleView3 = (TextView) findViewById(R.id.title_view3);

        priceLow = (TextView) findViewById(R.id.price_low);
        priceHigh = (TextView) findViewById(R.id.price_high);

        titleMin5 = (TextView) findViewById(R.id.title_min5);
        titleHour = (TextView) findViewById(R.id.title_hour);
        titleDay = (TextView) findViewById(R.id.title_day);

        valueMin5 = (TextView) findViewById(R.id.value_min5);
        valueHour = (TextView) findViewById(R.id.value_hour);
        valueDay = (TextView) findViewById(R.id.value_day);

        seek1TitleLow = (TextView) findViewById(R.id.seek1_title_low);
        seek1Title = (TextView) findViewById(R.id.seek1_title);
        seek1TitleHigh = (TextView) findViewById(R.id.seek1_title_high);

        seek2TitleLow = (TextView) findViewById(R.id.seek2_title_low);
        seek2Title = (TextView) findViewById(R.id.seek2_title);
        seek2TitleHigh = (TextView) findViewById(R.id.seek2_title_high);

        seek3TitleLow = (TextView) findViewById(R.id.seek3_title_low);
        seek3Title = (TextView) findViewById(R.id.seek3_title);
        seek3TitleHigh = (TextView) findViewById(R.id.seek3_title_high);

        seekBar1 = (SeekBar) findViewById(R.id.seek_bar1);
        seekBar2 = (SeekBar) findViewById(R.id.seek_bar2);
        seekBar3 = (SeekBar) findViewById(R.id.seek_bar3);

        // 初始化主题
        applyThemeColors(ThemeSettings.dayTheme);
    }


    /***************************** public ****************************/

    public void getKLineData() {
        // Clearing both windows makes the refresh methods skip drawing until applyJsonData
        // installs data for the new request.
        minuteDistribution = null;
        hourDistribution = null;
        TradeCenter.getInstance().sendRequest(productId, periodType, 1, 4);
    }

    public void setProduct(int productId, int periodType) {
        this.productId = productId;
        this.periodType = periodType;
        // The lookup must return a record, because precision is read from it on the next line
        // without a null check.
        product = OrderManager.getInstance().getById(productId);
        precision = product.getInt(StringHelper.combine("", ""));

        // The labels are blanked so that nothing from a previous product stays on screen while the
        // new data loads.
        valueMin5.setText(StringHelper.combine("", ""));
        valueHour.setText(StringHelper.combine("", ""));
        valueDay.setText(StringHelper.combine("", ""));

        titleView3.setText(QuiteRepresent.getAppString(R.string.electmost
                , StringHelper.combine("", "")));

        seek1TitleLow.setText(StringHelper.combine("", ""));
        seek1TitleHigh.setText(StringHelper.combine("", ""));

        seek2TitleLow.setText(StringHelper.combine("", ""));
        seek2TitleHigh.setText(StringHelper.combine("", ""));

        seek3TitleLow.setText(StringHelper.combine("", ""));
        seek3TitleHigh.setText(StringHelper.combine("", ""));

        // Removing the thumbs hides all three markers; updateSeekBar sets a thumb again once a row
        // has numbers to show.
        seekBar1.setThumb(null);
        seekBar2.setThumb(null);
        seekBar3.setThumb(null);

        // The day row is filled at once from the stored record, while the five-minute and hour
        // rows wait for the request below.
        bindDistribution(product);

        getKLineData();
    }


    /**
     * 绑定产品行情并刷新各周期数据
     *
     * @param trade_kline_4 实时行情
     */
    public synchronized void bindDistribution(CampaignDistribute trade_kline_4) {
        // A null quote is ignored, so the last bound record and all labels stay as they were. The
        // method is synchronized so that two updates cannot interleave their writes to product and
        // the labels.
        if (trade_kline_4 != null) {
            product = trade_kline_4;
            titleView3.setText(QuiteRepresent.getAppString(R.string.electmost
                    , trade_kline_4.getString(StringHelper.combine("", ""))));
            seek3TitleLow.setText(trade_kline_4.getString(StringHelper.combine("", "")));
            seek3TitleHigh.setText(trade_kline_4.getString(StringHelper.combine("", "")));
            // The day trend comes from the leading characters of a change field. One prefix gives
            // -1, another gives 1, and anything else leaves 0. TrendTheme then colours valueDay
            // from that trend.
            int trend = 0;
            if (trade_kline_4.getString(StringHelper.combine("", "")).startsWith(StringHelper.combine("", ""))) trend = -1;
            else if (trade_kline_4.getString(StringHelper.combine("", "")).startsWith(StringHelper.combine("", ""))) trend = 1;
            valueDay.setText(trade_kline_4.getString(StringHelper.combine("", "")) + StringHelper.combine("", ""));
            TrendTheme.getInstance().applyTrendColor(valueDay, trend);
            // The day marker uses the current price with the record's own low and high fields, not
            // a window kept by this view.
            updateSeekBar(
                    NumberUtils.parseFloat(trade_kline_4.getString(StringHelper.combine("", ""))),
                    NumberUtils.parseFloat(trade_kline_4.getString(StringHelper.combine("", ""))),
                    NumberUtils.parseFloat(trade_kline_4.getString(StringHelper.combine("", ""))),
                    seekBar3);
            // Both windows are refreshed after every new quote, because each one may need to roll
            // over or widen with the new price.
            refreshMinuteValues();
            refreshHourValues();
        }
    }

    /**
     * 刷新5分钟数据
     */
    public void refreshMinuteValues() {
        // Nothing is drawn until both a quote and a five-minute window exist.
        if (this.product != null && this.minuteDistribution != null) {

            String priceStr = product.getString(StringHelper.combine("", ""));
            float price = NumberUtils.parseFloat(priceStr);

            int newTimestamp = this.minuteDistribution.getInt(StringHelper.combine("", ""));
            int productTimestamp = this.product.getInt(StringHelper.combine("", ""));

            // Once the quote's time reaches the window's end time, the window rolls over. The four
            // price fields are reset to the current price, and the end moves one 300-second step
            // from its previous value, not from the quote's time. Example: end 1000 and quote time
            // 1000 give a new end of 1300.
            if (productTimestamp >= newTimestamp) {
                this.minuteDistribution.putString(StringHelper.combine("", ""), priceStr);
                this.minuteDistribution.putString(StringHelper.combine("", ""), priceStr);
                this.minuteDistribution.putString(StringHelper.combine("", ""), priceStr);
                this.minuteDistribution.putString(StringHelper.combine("", ""), priceStr);
                this.minuteDistribution.putInt(StringHelper.combine("", ""), newTimestamp + 300);
            } else {
                // The low and high are read before the current-price field is overwritten, so the
                // comparisons below use the window's earlier extremes.
                float minValue = NumberUtils.parseFloat(this.minuteDistribution.getString(StringHelper.combine("", "")));
                float maxValue = NumberUtils.parseFloat(this.minuteDistribution.getString(StringHelper.combine("", "")));
                this.minuteDistribution.putString(StringHelper.combine("", ""), priceStr);
                // The comparison uses precision, so a price that differs from the low only beyond
                // those decimal places does not replace it.
                if (NumberUtils.lessThan(price, minValue, precision)) {
                    this.minuteDistribution.putString(StringHelper.combine("", ""), priceStr);
                }
                if (NumberUtils.greaterThan(price, maxValue, precision)) {
                    this.minuteDistribution.putString(StringHelper.combine("", ""), priceStr);
                }
            }

            seek1TitleLow.setText(this.minuteDistribution.getString(StringHelper.combine("", "")));
            seek1TitleHigh.setText(this.minuteDistribution.getString(StringHelper.combine("", "")));

            // These values are read again after the update, so the label, percentage and marker
            // all reflect any new low or high.
            float minValue = NumberUtils.parseFloat(this.minuteDistribution.getString(StringHelper.combine("", "")));
            float maxValue = NumberUtils.parseFloat(this.minuteDistribution.getString(StringHelper.combine("", "")));
            float openValue = NumberUtils.parseFloat(this.minuteDistribution.getString(StringHelper.combine("", "")));

            // The percentage is the price's distance above the window's low, relative to that low.
            // Example: price 1.05 with low 1.00 gives (0.05 × 100) / 1.00 = 5.0, which is then
            // rounded to 2 places.
            float percent = (price - minValue) * 100 / minValue;
            percent = NumberUtils.round(2, percent);

            int trend = 0;
            if (percent < 0) trend = -1;
            else if (percent > 0) trend = 1;
            // A value that rounds to zero at 2 places is set to exactly 0f, so it shows as "0.0"
            // and not as a signed tiny value. The trend has already been chosen from the sign
            // before this step.
            if (NumberUtils.isEqual(percent, 0, 2)) percent = 0f;

            // 显示百分比
            valueMin5.setText(percent + StringHelper.combine("", ""));
            TrendTheme.getInstance().applyTrendColor(valueMin5, trend);

            // 设置指示器
            updateSeekBar(price, minValue, maxValue, seekBar1);
        }
    }

    /**
     * 刷新1小时数据
     */
    public void refreshHourValues() {
        // Works like refreshMinuteValues, but for the one-hour window and its own labels and seek
        // bar.
        if (this.product != null && this.hourDistribution != null) {

            String priceStr = product.getString(StringHelper.combine("", ""));
            float price = NumberUtils.parseFloat(priceStr);

            int newTimestamp = this.hourDistribution.getInt(StringHelper.combine("", ""));
            int productTimestamp = this.product.getInt(StringHelper.combine("", ""));

            // The rollover step is 3600 seconds, again counted from the window's previous end
            // time.
            if (productTimestamp >= newTimestamp) {
                this.hourDistribution.putString(StringHelper.combine("", ""), priceStr);
                this.hourDistribution.putString(StringHelper.combine("", ""), priceStr);
                this.hourDistribution.putString(StringHelper.combine("", ""), priceStr);
                this.hourDistribution.putString(StringHelper.combine("", ""), priceStr);
                this.hourDistribution.putInt(StringHelper.combine("", ""), newTimestamp + 3600);
            } else {
                float minValue = NumberUtils.parseFloat(this.hourDistribution.getString(StringHelper.combine("", "")));
                float maxValue = NumberUtils.parseFloat(this.hourDistribution.getString(StringHelper.combine("", "")));
                this.hourDistribution.putString(StringHelper.combine("", ""), priceStr);
                if (NumberUtils.lessThan(price, minValue, precision)) {
                    this.hourDistribution.putString(StringHelper.combine("", ""), priceStr);
                }
                if (NumberUtils.greaterThan(price, maxValue, precision)) {
                    this.hourDistribution.putString(StringHelper.combine("", ""), priceStr);
                }
            }

            seek2TitleLow.setText(this.hourDistribution.getString(StringHelper.combine("", "")));
            seek2TitleHigh.setText(this.hourDistribution.getString(StringHelper.combine("", "")));

            float minValue = NumberUtils.parseFloat(this.hourDistribution.getString(StringHelper.combine("", "")));
            float maxValue = NumberUtils.parseFloat(this.hourDistribution.getString(StringHelper.combine("", "")));
            float openValue = NumberUtils.parseFloat(this.hourDistribution.getString(StringHelper.combine("", "")));

            // Same formula as the five-minute row. Example: price 0.98 with low 1.00 gives -2.0
            // and a trend of -1.
            float percent = (price - minValue) * 100 / minValue;
            percent = NumberUtils.round(2, percent);

            int trend = 0;
            if (percent < 0) trend = -1;
            else if (percent > 0) trend = 1;
            if (NumberUtils.isEqual(percent, 0, 2)) percent = 0f;

            // 显示百分比
            valueHour.setText(percent + StringHelper.combine("", ""));
            TrendTheme.getInstance().applyTrendColor(valueHour, trend);

            // 设置指示器
            updateSeekBar(price, minValue, maxValue, seekBar2);
        }
    }

    /**
     * 解析行情JSON数据
     *
     * @param jsonString
     */
    public void applyJsonData(String jsonString) {

        // Text that JsonUtils does not accept as wrapped JSON is ignored, and the current windows
        // are kept.
        if (JsonUtils.isJsonWrapped(jsonString)) {
            try {
                // A malformed body throws here, before the windows are replaced, so the previous
                // windows stay in place.
                JSONObject jsonObj = new JSONObject(jsonString);

                // Fresh records are built on each reply, so no field from an earlier window
                // carries over.
                minuteDistribution = new CampaignDistribute();
                hourDistribution = new CampaignDistribute();

                // optDouble gives NaN for a missing key. That NaN is passed to NumberUtils.format
                // like any other value.
                minuteDistribution.putString(StringHelper.combine("", ""), NumberUtils.format(jsonObj.optDouble(StringHelper.combine("", "")), precision));
                minuteDistribution.putString(StringHelper.combine("", ""), NumberUtils.format(jsonObj.optDouble(StringHelper.combine("", "")), precision));
                minuteDistribution.putString(StringHelper.combine("", ""), NumberUtils.format(jsonObj.optDouble(StringHelper.combine("", "")), precision));
                minuteDistribution.putString(StringHelper.combine("", ""), NumberUtils.format(jsonObj.optDouble(StringHelper.combine("", "")), precision));
                // optInt gives 0 for a missing key. A window end of 0 makes the next refresh roll
                // the window over.
                minuteDistribution.putInt(StringHelper.combine("", ""), jsonObj.optInt(StringHelper.combine("", "")));
                hourDistribution.putString(StringHelper.combine("", ""), NumberUtils.format(jsonObj.optDouble(StringHelper.combine("", "")), precision));
                hourDistribution.putString(StringHelper.combine("", ""), NumberUtils.format(jsonObj.optDouble(StringHelper.combine("", "")), precision));
                hourDistribution.putString(StringHelper.combine("", ""), NumberUtils.format(jsonObj.optDouble(StringHelper.combine("", "")), precision));
                hourDistribution.putString(StringHelper.combine("", ""), NumberUtils.format(jsonObj.optDouble(StringHelper.combine("", "")), precision));
                hourDistribution.putInt(StringHelper.combine("", ""), jsonObj.optInt(StringHelper.combine("", "")));

                // Binding the stored product draws the day row and, through bindDistribution, both
                // windows against the new data.
                bindDistribution(product);

                refreshMinuteValues();
                refreshHourValues();

            } catch (JSONException e) {
            }
        }
    }

    /**
     * 设置主题颜色
     */
    public void applyThemeColors(boolean isDayTheme) {

        // Only text colours change. The price labels use the same colour in both themes, and the
        // seek bars are left unchanged.
        if (isDayTheme) {
            titleView1.setTextColor(getResources().getColor(R.color.framenut));
            titleView2.setTextColor(getResources().getColor(R.color.revealstupid));
            titleView3.setTextColor(getResources().getColor(R.color.revealstupid));

            priceLow.setTextColor(getResources().getColor(R.color.gunevaluation));
            priceHigh.setTextColor(getResources().getColor(R.color.gunevaluation));

            titleMin5.setTextColor(getResources().getColor(R.color.framenut));
            titleHour.setTextColor(getResources().getColor(R.color.framenut));
            titleDay.setTextColor(getResources().getColor(R.color.framenut));

            seek1TitleLow.setTextColor(getResources().getColor(R.color.framenut));
            seek1Title.setTextColor(getResources().getColor(R.color.framenut));
            seek1TitleHigh.setTextColor(getResources().getColor(R.color.framenut));

            seek2TitleLow.setTextColor(getResources().getColor(R.color.framenut));
            seek2Title.setTextColor(getResources().getColor(R.color.framenut));
            seek2TitleHigh.setTextColor(getResources().getColor(R.color.framenut));

            seek3TitleLow.setTextColor(getResources().getColor(R.color.framenut));
            seek3Title.setTextColor(getResources().getColor(R.color.framenut));
            seek3TitleHigh.setTextColor(getResources().getColor(R.color.framenut));

        } else {
            titleView1.setTextColor(getResources().getColor(R.color.forwarddeputy));
            titleView2.setTextColor(getResources().getColor(R.color.forwarddeputy));
            titleView3.setTextColor(getResources().getColor(R.color.forwarddeputy));

            priceLow.setTextColor(getResources().getColor(R.color.gunevaluation));
            priceHigh.setTextColor(getResources().getColor(R.color.gunevaluation));

            titleMin5.setTextColor(getResources().getColor(R.color.forwarddeputy));
            titleHour.setTextColor(getResources().getColor(R.color.forwarddeputy));
            titleDay.setTextColor(getResources().getColor(R.color.forwarddeputy));

            seek1TitleLow.setTextColor(getResources().getColor(R.color.forwarddeputy));
            seek1Title.setTextColor(getResources().getColor(R.color.forwarddeputy));
            seek1TitleHigh.setTextColor(getResources().getColor(R.color.forwarddeputy));

            seek2TitleLow.setTextColor(getResources().getColor(R.color.forwarddeputy));
            seek2Title.setTextColor(getResources().getColor(R.color.forwarddeputy));
            seek2TitleHigh.setTextColor(getResources().getColor(R.color.forwarddeputy));

            seek3TitleLow.setTextColor(getResources().getColor(R.color.forwarddeputy));
            seek3Title.setTextColor(getResources().getColor(R.color.forwarddeputy));
            seek3TitleHigh.setTextColor(getResources().getColor(R.color.forwarddeputy));
        }
    }

    /***************************** seek bar ****************************/

    public final void updateSeekBar(final float current, final float min, final float max, SeekBar seekBar) {

        // The thumb is put back first, because setProduct or an earlier call may have removed it.
        seekBar.setThumb(getResources().getDrawable(R.drawable.civilianoccasion));

        // This reduces to round((current − min) × 100 / (max − min)), the price's position as a
        // percentage of the range. Example: current 1.02, min 1.00, max 1.04 gives 50. When max
        // equals min and current equals both, 0/0 is NaN and Math.round gives 0.
        int nValue = Math.round((current - min) * 100 * 100 / ((max - min) * 100));

        // A price below the low gives a negative position, and the marker is hidden rather than
        // pinned to the left end.
        if (nValue < 0) {
            seekBar.setThumb(null);
        } else if (nValue == 0) {
            // A position of exactly 0 is drawn at progress 1, not 0.
            seekBar.setProgress(1);
        } else if (nValue == 100) {
            // Values above 100 are not caught here and fall through to the last branch.
            seekBar.setProgress(100);
        } else {
            seekBar.setProgress(nValue);
        }
    }
}
