/*
 * A price-bar view built on QuoteChartView: it inflates one of two layouts, binds the price
 * TextViews, and fills them either from a live tick (setTickData) or from a chart-cursor bean
 * (setCursorData). setTickData stores the tick, colours the new price, and unless frozen fills
 * range, percent and the four labelled open/close/high/low lines through setPriceView. Colours
 * come from TrendTheme; colorForTrend picks rising, falling or flat, and applyHighlight swaps the
 * flat colour and background before redrawing the stored tick. Clicks on the product name are
 * forwarded to the registered DialogClickListener.
 */
package expand.market.ever.best;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import bean.up.grass.imply.CampaignDistribute;

import com.base.common.GTConfig;

import expand.market.abuse.owner.QuiteRepresent;

import app.widgets.DialogClickListener;
import app.widgets.DecimalFormatter;

import app.text2.StringHelper;
import app.theme.TrendTheme;
import app.settings.SettingsStore;
import util.time.DateFormatHelper;
import app.order.OrderManager;
import numbers.NumberUtils;
import app.type.ChartType;

import hello.trip.loss.potentially.OpinionEngine;

import hyh.ph.bn.R;

public class EssayDramatically extends QuoteChartView {
    public TextView newPrice;
    public TextView priceTime;
    public TextView priceRange;
    public TextView pricePercent;
    public TextView openPrice;
    public TextView highPrice;
    public TextView lowPrice;
    public TextView closePrice;
    public TextView productName;
    public TextView productSubName;
    /**
     * Rising, falling and flat colours, seeded from TrendTheme in initViews; only neutralColor is
     * changed afterwards, by applyHighlight.
     */
    public int upColor;
    public int downColor;
    public int neutralColor;
    /**
     * The last non-null tick given to setTickData; setPriceView and applyHighlight read it again
     * rather than taking a parameter.
     */
    public CampaignDistribute tickData;
    public DialogClickListener clickListener;
    /**
     * Holds the chart_price_bar_root child found in the inflated layout, whose background
     * applyHighlight repaints.
     */
    public View rootView;
    /**
     * When true, setTickData still updates name, sub-name and new price but leaves range, percent
     * and the four labelled lines unchanged.
     */
    public boolean frozen = false;

    /**
     * A value of 1 selects the wavecoverage layout and any other value the activenative one; only
     * 2 also binds productName and productSubName, so other values leave them null.
     */
    public int orientation = 1;
    public String defaultText = StringHelper.combine("", "");
    public int pendingState = 0;

    // Switches the background, product name and neutral price colours, then redraws the current tick.
    public void applyHighlight(boolean isSelect) {
        if (isSelect) {
            rootView.setBackgroundColor(getResources().getColor(R.color.ontoclothing));
            if (productName != null) {
                productName.setTextColor(getResources().getColor(R.color.earlypour));
                productName.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.tootwenty, 0, 0, 0);
            }
            priceTime.setTextColor(getResources().getColor(R.color.gunevaluation));
            // Selected uses colorK as the flat colour and unselected chartNeutralColor; up and
            // down colours are not touched.
            neutralColor = TrendTheme.getInstance().colorK;
        } else {
            rootView.setBackgroundColor(getResources().getColor(R.color.eyeby));
            if (productName != null) {
                productName.setTextColor(getResources().getColor(R.color.forwarddeputy));
                productName.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.japaneseodd, 0, 0, 0);
            }
            priceTime.setTextColor(getResources().getColor(R.color.gunevaluation));
            neutralColor = TrendTheme.getInstance().chartNeutralColor;
        }
        // setTickData returns at once on null, so before any tick has arrived only the background
        // and name styling change.
        setTickData(tickData);
    }

    /**
     * The listener receives R.id.product_name when the product name is clicked, which can only
     * happen in orientation 2 layouts.
     */
    public void setBtnClickListener(DialogClickListener listener) {
        this.clickListener = listener;
    }

    public EssayDramatically(Context context) {
        super(context);
        // Without attributes the orientation stays at its default 1.
        initViews(context, null);
    }

    public EssayDramatically(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context, attrs);
    }

    public EssayDramatically(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews(context, attrs);
    }

    public final void initViews(final Context context, AttributeSet attrs) {
        if (attrs != null) {
            // The orientation is read from the ChartPriceBar2 styleable only when the attribute is
            // present, so it must be resolved before the layout choice below.
            TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.ChartPriceBar2);
            if (typedArray.hasValue(R.styleable.ChartPriceBar2_screen_orientation)) {
                orientation = typedArray.getInt(R.styleable.ChartPriceBar2_screen_orientation, 1);
            }
        }
        int layoutID = orientation == 1 ? R.layout.wavecoverage : R.layout.activenative;
        // With attachToRoot true, inflate returns this view itself, so the finds below search the
        // whole inflated tree.
        View rootView = LayoutInflater.from(context).inflate(layoutID, this, true);

        this.rootView = rootView.findViewById(R.id.chart_price_bar_root);
        newPrice = rootView.findViewById(R.id.price_new);
        priceTime = rootView.findViewById(R.id.price_time);
        priceRange = rootView.findViewById(R.id.price_range);
        pricePercent = rootView.findViewById(R.id.price_precent);
        openPrice = rootView.findViewById(R.id.price_open);
        highPrice = rootView.findViewById(R.id.price_high);
        closePrice = rootView.findViewById(R.id.price_close);
        lowPrice = rootView.findViewById(R.id.price_low);
        if (orientation == 2) {
            productName = rootView.findViewById(R.id.product_name);
            productSubName = rootView.findViewById(R.id.product_sub_name);
        }

        // The shared price typeface is applied to the value views only; priceTime keeps the
        // layout's typeface.
        if (GTConfig.instance().priceTypeface != null) {
            newPrice.setTypeface(GTConfig.instance().priceTypeface);
            priceRange.setTypeface(GTConfig.instance().priceTypeface);
            pricePercent.setTypeface(GTConfig.instance().priceTypeface);
            openPrice.setTypeface(GTConfig.instance().priceTypeface);
            highPrice.setTypeface(GTConfig.instance().priceTypeface);
            lowPrice.setTypeface(GTConfig.instance().priceTypeface);
            closePrice.setTypeface(GTConfig.instance().priceTypeface);
        }

        upColor = TrendTheme.getInstance().chartColorA;
        downColor = TrendTheme.getInstance().chartColorB;
        neutralColor = TrendTheme.getInstance().chartNeutralColor;

        // The listener is checked at click time, so setBtnClickListener may be called after
        // construction.
        if (productName != null) {
            productName.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (clickListener != null) {
                        clickListener.onClick(R.id.product_name);
                    }
                }
            });
        }
    }

    /**
     * Builds four "label + value" lines: the label span gets a fixed colour and the value span a
     * trend colour plus bold. Open, high and low take their trend from an int field of the tick,
     * while close computes its trend from two float fields.
     */
    public void setPriceView() {
        priceTime.setText(DateFormatHelper.getInstance().formatCompactDate(tickData.getInt(StringHelper.combine("", ""))));
        String str = QuiteRepresent.getAppString(R.string.developingdominant) + tickData.getString(StringHelper.combine("", ""));
        SpannableString style = new SpannableString(str);
        // Span boundaries split at the label's length, so the coloured value span covers exactly
        // the appended tick value.
        style.setSpan(new ForegroundColorSpan(Color.parseColor(StringHelper.combine("", ""))), 0, QuiteRepresent.getAppString(R.string.developingdominant).length(), 33);
        style.setSpan(new ForegroundColorSpan(colorForTrend(tickData.getInt(StringHelper.combine("", "")))), QuiteRepresent.getAppString(R.string.developingdominant).length(), str.length(), 33);
        style.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), QuiteRepresent.getAppString(R.string.developingdominant).length(), str.length(), 33);
        openPrice.setText(style);

        str = QuiteRepresent.getAppString(R.string.tablespoondrug) + tickData.getString(StringHelper.combine("", ""));
        style = new SpannableString(str);
        int trend = 0;
        float floatCL = NumberUtils.parseFloat(tickData.getString(StringHelper.combine("", "")));
        float floatLCL = NumberUtils.parseFloat(tickData.getString(StringHelper.combine("", "")));
        // The trend stays flat when the reference value is not positive; for example 10.5 against
        // 10.2 gives 1 and upColor, and 10.5 against 0 stays neutral.
        if (floatLCL > 0) {
            if (floatCL > floatLCL) {
                trend = 1;
            } else if (floatCL < floatLCL) {
                trend = -1;
            } else {
                trend = 0;
            }
        }
        style.setSpan(new ForegroundColorSpan(Color.parseColor(StringHelper.combine("", ""))), 0, QuiteRepresent.getAppString(R.string.tablespoondrug).length(), 33);
        style.setSpan(new ForegroundColorSpan(colorForTrend(trend)), QuiteRepresent.getAppString(R.string.tablespoondrug).length(), str.length(), 33);
        style.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), QuiteRepresent.getAppString(R.string.tablespoondrug).length(), str.length(), 33);
        closePrice.setText(style);

        str = QuiteRepresent.getAppString(R.string.relationterrorism) + tickData.getString(StringHelper.combine("", ""));
        style = new SpannableString(str);
        style.setSpan(new ForegroundColorSpan(Color.parseColor(StringHelper.combine("", ""))), 0, QuiteRepresent.getAppString(R.string.relationterrorism).length(), 33);
        style.setSpan(new ForegroundColorSpan(colorForTrend(tickData.getInt(StringHelper.combine("", "")))), QuiteRepresent.getAppString(R.string.relationterrorism).length(), str.length(), 33);
        style.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), QuiteRepresent.getAppString(R.string.relationterrorism).length(), str.length(), 33);
        highPrice.setText(style);

        str = QuiteRepresent.getAppString(R.string.datafund) + tickData.getString(StringHelper.combine("", ""));
        style = new SpannableString(str);
        style.setSpan(new ForegroundColorSpan(Color.parseColor(StringHelper.combine("", ""))), 0, QuiteRepresent.getAppString(R.string.datafund).length(), 33);
        style.setSpan(new ForegroundColorSpan(colorForTrend(tickData.getInt(StringHelper.combine("", "")))), QuiteRepresent.getAppString(R.string.datafund).length(), str.length(), 33);
        style.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), QuiteRepresent.getAppString(R.string.datafund).length(), str.length(), 33);
        lowPrice.setText(style);
    }

    // Maps a trend (1 rising, -1 falling, anything else flat) to its text colour.
    public int colorForTrend(int trend) {
        if (trend != 1) {
            if (trend != -1) {
                return neutralColor;
            }
            return downColor;
        }
        return upColor;
    }

    /**
     * Fills the bar from the bean under the chart cursor, colouring open, close, high and low
     * against previousClose; a null bean blanks all seven fields and returns.
     */
    public void setCursorData(double previousClose, OpinionEngine bean, DecimalFormatter decimalFormatter) {
        if (bean == null) {
            priceTime.setText(StringHelper.combine("", ""));
            openPrice.setText(StringHelper.combine("", ""));
            closePrice.setText(StringHelper.combine("", ""));
            highPrice.setText(StringHelper.combine("", ""));
            lowPrice.setText(StringHelper.combine("", ""));
            pricePercent.setText(StringHelper.combine("", ""));
            priceRange.setText(StringHelper.combine("", ""));
            return;
        }

        ChartType type = SettingsStore.getInstance().getActiveType();
        // Active chart type codes 5, 6 and 7 use formatIsoDate; every other code uses
        // formatYearMonth.
        if (type.getCode() != 5 && type.getCode() != 6 && type.getCode() != 7) {
            priceTime.setText(DateFormatHelper.getInstance().formatYearMonth(bean.priceTime));
        } else {
            priceTime.setText(DateFormatHelper.getInstance().formatIsoDate(bean.priceTime));
        }
        String range = decimalFormatter.format(bean.changePrice);
        // Only a positive change gets the extra prefix; zero and negative values show the
        // formatter output as is.
        if (bean.changePrice > 0) {
            range = StringHelper.combine("", "") + range;
        }
        priceRange.setText(range);
        setTextColor(bean.changePrice, priceRange);

        String percent = NumberUtils.formatDecimal(bean.range);
        // If the formatted percent matches either of two fixed strings it is replaced by fixed
        // text; otherwise it is parsed back to decide whether a positive prefix is added.
        if (percent.equals(StringHelper.combine("", "")) || percent.equals(StringHelper.combine("", ""))) {
            pricePercent.setText(StringHelper.combine("", "") + StringHelper.combine("", ""));
        } else {
            if (Double.parseDouble(percent) > 0) {
                pricePercent.setText(StringHelper.combine("", "") + percent + StringHelper.combine("", ""));
            } else {
                pricePercent.setText(percent + StringHelper.combine("", ""));
            }
        }
        // The percent colour follows the sign of bean.range, not the formatted text.
        setTextColor(bean.range, pricePercent);
        // Each price is compared with previousClose; a previousClose of 0 or less makes all four
        // lines neutral.
        setTextColor(previousClose, bean.openPrice, QuiteRepresent.getAppString(R.string.developingdominant), openPrice, decimalFormatter);
        setTextColor(previousClose, bean.lastPrice, QuiteRepresent.getAppString(R.string.tablespoondrug), closePrice, decimalFormatter);
        setTextColor(previousClose, bean.highPrice, QuiteRepresent.getAppString(R.string.relationterrorism), highPrice, decimalFormatter);
        setTextColor(previousClose, bean.lowPrice, QuiteRepresent.getAppString(R.string.datafund), lowPrice, decimalFormatter);
    }

    public void setTickData(CampaignDistribute bean) {
        if (bean == null) {
            return;
        }
        // The tick is stored before any view update, so the setPriceView call at the end reads
        // this same bean.
        this.tickData = bean;
        if (productName != null) {
            productName.setText(OrderManager.getInstance().getName(this.tickData));
        }
        if (productSubName != null) {
            productSubName.setText(this.tickData.getString(StringHelper.combine("", "")));
        }
        newPrice.setText(bean.getString(StringHelper.combine("", "")));
        int color = neutralColor;
        int direction = bean.getInt(StringHelper.combine("", ""));
        // Direction values outside -1, 0 and 1 keep the neutral default chosen above.
        switch (direction) {
            case -1:
                color = downColor;
                break;
            case 0:
                color = neutralColor;
                break;
            case 1:
                color = upColor;
                break;
        }
        newPrice.setTextColor(color);
        // Freezing stops here, after the new price and its colour are already updated.
        if (frozen) {
            return;
        }
        int trend = 0;
        // The trend comes from the leading characters of the text field; the first prefix matched
        // gives -1, the second 1, and no match stays 0.
        if (this.tickData.getString(StringHelper.combine("", "")).startsWith(StringHelper.combine("", ""))) {
            trend = -1;
        }
        else if (this.tickData.getString(StringHelper.combine("", "")).startsWith(StringHelper.combine("", ""))) {
            trend = 1;
        }
        priceRange.setText(this.tickData.getString(StringHelper.combine("", "")));
        // TrendTheme applies the trend colour, unlike the new price, which uses this view's own
        // colour fields.
        TrendTheme.getInstance().setTrendTextColor(priceRange, trend);

        // The trend is reset so the percent colour is decided only from its own field.
        trend = 0;
        if (this.tickData.getString(StringHelper.combine("", "")).startsWith(StringHelper.combine("", ""))) {
            trend = -1;
        }
        else if (this.tickData.getString(StringHelper.combine("", "")).startsWith(StringHelper.combine("", ""))) {
            trend = 1;
        }
        pricePercent.setText(this.tickData.getString(StringHelper.combine("", "")) + StringHelper.combine("", ""));
        TrendTheme.getInstance().setTrendTextColor(pricePercent, trend);

        // Runs only when not frozen, so the open/close/high/low lines are rebuilt together with
        // range and percent.
        setPriceView();
    }

    /**
     * For example threshold 100 and value 101.5 give direction 1 and upColor, 99 gives -1 and
     * downColor, and a threshold of 0 keeps the value neutral; the label is always coloured with
     * colorC.
     */
    public void setTextColor(double threshold, double value, String prefix, TextView view, DecimalFormatter decimalFormatter) {
        int direction = 0;
        if (threshold > 0) {
            if (value > threshold) {
                direction = 1;
            } else if (value < threshold) {
                direction = -1;
            }
        }
        String str = prefix + decimalFormatter.format(value);
        SpannableString ss = new SpannableString(str);
        ss.setSpan(new ForegroundColorSpan(TrendTheme.getInstance().colorC), 0, prefix.length(), 33);
        ss.setSpan(new ForegroundColorSpan(colorForTrend(direction)), prefix.length(), str.length(), 33);
        ss.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), prefix.length(), str.length(), 33);
        view.setText(ss);
    }

    /**
     * The flat colour chartColorC is set first and then overridden by sign, so 0 stays chartColorC
     * and -0.3 becomes chartColorB; these theme colours ignore the neutralColor chosen by
     * applyHighlight.
     */
    public void setTextColor(double value, TextView view) {
        view.setTextColor(TrendTheme.getInstance().chartColorC);
        if (value > 0) {
            view.setTextColor(TrendTheme.getInstance().chartColorA);
        } else if (value < 0) {
            view.setTextColor(TrendTheme.getInstance().chartColorB);
        }
    }
}
