/*
 * Drives a pair of K-line chart views, a main price chart and a secondary indicator chart, from a
 * ChartData engine. refresh runs updateChart on each chart. updateChart picks candle, OHLC or line
 * rendering from the stored chart mode, keeps the current zoom width and scrolls to new records,
 * and syncViewports then gives both charts the same right edge. Live data enters through
 * updateLatestPoint, which appends a bar and one point per indicator line, and through
 * appendPoint, which replaces the last bar and rebuilds the indicator lines. engineData is set
 * only by a non-empty updateChart, so renderCharts and onItemSelected do nothing until such a
 * refresh has run.
 */
package app.trend.chart;

import widget.marker.price.PriceMarker;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

import app.chart.model.NamedItemGroup;
import app.chart.touch.ChartMatrixSync;
import app.chart5.ChartData;
import app.log2.LogUtil;
import app.model.ItemSpec;
import app.settings.SettingsStore;
import app.source2.SourceGroup;
import app.theme2.ColorTheme;
import app.text2.StringHelper;
import app.wrapper.SingleItemSource;
import app.zoom.ViewportMatrix;

import callbacks.TrendCallbacks;

import xaxis.XAxisBase;

import com.base.common.GTConfig;

import overlay.chart.time.marker.TimeMarker;

import mode.ChartMode;

import hyh.ph.bn.R;

import linedata.LineDataSet;

import io.LineSet;

import axis.AxisModel;

import chart.view.kline.main.KLineChartView;
import menu.popular.clinic.what.FamilyParticularly;

import model.KLinePoint;

import port.process.highway.enterprise.KidMail;

import candleset.CandleSet;

import render.RightAxisRenderer;

import candle.CandleEntry;

import sync.gesture.chart.base.SyncChart;

import candle.CandleChartData;

import util.time.DateFormatHelper;

import candleseries.CandleSeries;

import chartutil.ChartUtils;

import bardata.BarChartData;

import chart.ChartEntry;

import select.ChartSelectListener;

import format.AxisValueFormatter;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class TrendChartPresenter implements TrendCallbacks {

    public Context context;
    /**
     * Shared number format. The axis formatters installed below read this field each time they
     * format, so they pick up a rebuilt format; setValueFormat instead hands the charts the
     * instance current at that call.
     */
    public DecimalFormat valueFormat;
    /**
     * Last non-empty engine passed to updateChart; renderCharts, refreshChart and
     * buildLastPriceLine all read from it.
     */
    public ChartData engineData;
    /**
     * Record count at the last main-chart update, used to pick the scroll target. Example: the
     * first load of 200 records scrolls to index 199 and stores 200; a later load of 250 scrolls
     * to 250 - 200 - 1 = 49.
     */
    public int mainCursor = 0;
    public int subCursor = 0;

    public KLineChartView mainChart;
    public KLineChartView subChart;
    /**
     * styleChart reassigns these three fields on every call, and the constructor styles subChart
     * last, so they refer to subChart's axes.
     */
    public XAxisBase xAxis;
    public AxisModel leftAxis;
    public AxisModel rightAxis;

    /**
     * Points shown per screen width; scaleFor divides the label count by it, so 360 labels at 36
     * give a zoom factor of 10.
     */
    public float pageWidth = 36.0f;
    public float extraOffset = 0.0f;

    /**
     * engine.getCount() from the last refresh; a change resets both cursors, and formatTimestamp
     * picks its date format from it.
     */
    public int dataType = 0;
    /**
     * The same three marker instances are attached to both charts.
     */
    public PriceMarker mainMarker;
    public PriceMarker subMarker;
    public TimeMarker markerView;

    public static String unit = "";
    /**
     * Built once when the class is initialised from unit's value at that moment; later assignments
     * to unit do not change it.
     */
    public static String axisTitle = StringHelper.combine("", "") + unit + StringHelper.combine("", "");

    /**
     * Styles both charts, wires gesture and highlight syncing between them, then creates the
     * default format and the shared markers.
     */
    public TrendChartPresenter(Context context, KLineChartView mainChart, KLineChartView subChart) {
        this.context = context;
        this.mainChart = mainChart;
        this.subChart = subChart;
        styleChart(this.mainChart);
        styleChart(this.subChart);
        // bindListeners reads both chart fields, so they must be assigned before this call.
        bindListeners();
        // Created before the markers because each PriceMarker is constructed with this format.
        valueFormat = new DecimalFormat(StringHelper.combine("", ""));
        int layout = R.layout.visitgarden;
        mainMarker = new PriceMarker(this.context, layout, valueFormat);
        subMarker = new PriceMarker(this.context, layout, valueFormat);
        markerView = new TimeMarker(this.context, layout);
        this.mainChart.setMarker(mainMarker, markerView, subMarker);
        this.subChart.setMarker(mainMarker, markerView, subMarker);
    }

    /**
     * Static factory equivalent to calling the constructor.
     */
    public static TrendChartPresenter create(Context context, KLineChartView mainChart, KLineChartView subChart) {
        return new TrendChartPresenter(context, mainChart, subChart);
    }

    @Override
    public void onIndexSelected(int index) {
    }

    @Override
    public void refresh(ChartData engine) {
        mainChart.highlightValue(null);
        subChart.highlightValue(null);
        // A changed count resets both cursors to 0, so updateChart scrolls each chart to its last
        // record instead of an offset from the old series.
        if (engine.getCount() != dataType) {
            dataType = engine.getCount();
            mainCursor = 0;
            subCursor = 0;
        }
        // The main chart goes first. Its update computes pageWidth from subChart's current label
        // count and scaleX, so subChart must still hold its old data. The sub update reuses that
        // pageWidth.
        updateChart(engine, mainChart, true);
        syncViewports();
        updateChart(engine, subChart, false);
        syncViewports();
    }

    @Override
    public void renderCharts() {
        if (engineData == null) {
            return;
        }
        ArrayList<String> xValues = buildLabels(engineData);
        SourceGroup data = new SourceGroup(xValues);
        if (SettingsStore.getInstance().loadMode() == ChartMode.OHLC) {
            data.setFifthSource(buildOhlcData(engineData));
            data.setFirstSource(buildLineData(engineData, true));
            mainChart.getXAxis().setLineMode(false);
        } else if (SettingsStore.getInstance().loadMode() == ChartMode.CANDLE) {
            data.setFourthSource(buildCandleData(engineData));
            data.setFirstSource(buildLineData(engineData, true));
            mainChart.getXAxis().setLineMode(false);
        } else if (SettingsStore.getInstance().loadMode() == ChartMode.LINE) {
            // Line mode has no candle source, so the price itself is drawn as one more line added
            // to the indicator lines.
            NamedItemGroup line = buildLineData(engineData, true);
            List<LineSet> priceLine = buildLastPriceLine(engineData);
            line.getLineSets().addAll(priceLine);
            data.setFirstSource(line);
            mainChart.getXAxis().setLineMode(true);
        }
        mainChart.setData(data);
        mainChart.notifyDataSetChanged();
        mainChart.invalidate();
    }

    /**
     * Updates the chart data for a given series selection.
     */
    @Override
    public void onItemSelected(FamilyParticularly particularly, boolean isPrimary) {
        // Does nothing before the first non-empty updateChart, because engineData is still null
        // then.
        if (particularly == null || engineData == null) {
            return;
        }
        // Stores the choice on the engine, which buildLineData reads back, then rebuilds only the
        // affected chart through refreshChart.
        if (isPrimary) {
            engineData.setPrimary(particularly);
            refreshChart(mainChart, true);
        } else {
            engineData.setSecondary(particularly);
            refreshChart(subChart, false);
        }
    }

    @Override
    public void appendPoint(KLinePoint newPoint, FamilyParticularly primary, FamilyParticularly secondary) {
        replaceLastPoint(newPoint, primary, secondary);
        mainChart.replaceLastEngine(newPoint);
    }

    @Override
    public void applyDecimals(int digits) {
        setDecimalPlaces(digits);
        mainChart.getAxisRight().setValueFormatter(new AxisValueFormatter() {
            @Override
            public String formatValue(float value, AxisModel axis) {
                return valueFormat.format(value);
            }
        });
        subChart.getAxisRight().setValueFormatter(new AxisValueFormatter() {
            @Override
            public String formatValue(float value, AxisModel axis) {
                return valueFormat.format(value);
            }
        });
    }

    @Override
    public void setDecimalPlaces(int digits) {
        buildDecimalFormat(digits);
        mainChart.getAxisRight().setValueFormatter(new AxisValueFormatter() {
            @Override
            public String formatValue(float value, AxisModel axis) {
                return valueFormat.format(value);
            }
        });
        subChart.getAxisRight().setValueFormatter(new AxisValueFormatter() {
            @Override
            public String formatValue(float value, AxisModel axis) {
                return valueFormat.format(value);
            }
        });
        mainChart.setValueFormat(valueFormat);
        subChart.setValueFormat(valueFormat);
    }

    @Override
    public void updateLatestPoint(KLinePoint newPoint, FamilyParticularly primary, FamilyParticularly secondary) {
        mainChart.addEngine(newPoint);
        String dateStr = formatTimestamp(Long.parseLong(newPoint.name));
        newPoint.name = dateStr;

        SourceGroup data = mainChart.getData();
        data.addXLabel(newPoint.name);

        // The source that is present tells the mode: the fourth source holds candles, the fifth
        // holds OHLC bars, and otherwise the price is a line in the first source.
        if (data.getFourthSource() != null) {
            BarChartData barData = data.getFourthSource();
            barData.addLabel(newPoint.name);
            // The label was just added, so the new entry's x index is the last label position;
            // with 100 labels it is 99.
            int index = barData.getLabels().size() - 1;
            CandleEntry entry = new CandleEntry(index, newPoint.low, newPoint.close, newPoint.open, newPoint.high);
            ((CandleSet) barData.getDataSets().get(0)).addEntry(entry);
        } else if (data.getFifthSource() != null) {
            BarChartData barData = data.getFifthSource();
            barData.addLabel(newPoint.name);
            int index = barData.getLabels().size() - 1;
            CandleEntry entry = new CandleEntry(index, (float) newPoint.low, (float) newPoint.close, (float) newPoint.open, (float) newPoint.high);
            ((CandleSet) barData.getDataSets().get(0)).addEntry(entry);
        } else {
            BarChartData barData = data.getFirstSource();
            barData.addLabel(newPoint.name);
            int index = barData.getLabels().size() - 1;
            ChartEntry entry = new ChartEntry((float) newPoint.high, index);
            ((LineSet) barData.getDataSetByLabel(StringHelper.combine("", ""), true)).addEntry(entry);
        }

        // The first source holds the indicator lines. Each line contributes only its newest value,
        // placed at the last label index, and a line with no values is skipped.
        BarChartData barData = data.getFirstSource();
        barData.addLabel(newPoint.name);
        for (KidMail line : primary.mLineList) {
            String name = line.mName;
            int index = barData.getLabels().size() - 1;
            int last = line.mLineData.mLines.size() - 1;
            if (last == -1) {
                continue;
            }
            double value = line.mLineData.mLines.get(last);
            ChartEntry entry = new ChartEntry((float) value, index);
            ((LineSet) barData.getDataSetByLabel(name, true)).addEntry(entry);
        }
        mainChart.notifyDataSetChanged();
        mainChart.invalidate();

        // Any exception in the sub-chart update is swallowed. Examples are sub data that is not
        // set yet, or an empty line, where get(-1) throws. Lines after the failing one then get no
        // point and the chart is not redrawn.
        try {
            SourceGroup sub = subChart.getData();
            sub.addXLabel(newPoint.name);
            BarChartData subData = sub.getFirstSource();
            subData.addLabel(newPoint.name);
            for (KidMail line : secondary.mLineList) {
                String name = line.mName;
                int index = subData.getLabels().size() - 1;
                int last = line.mLineData.mLines.size() - 1;
                double value = line.mLineData.mLines.get(last);
                ChartEntry entry = new ChartEntry((float) value, index);
                ((LineSet) subData.getDataSetByLabel(name, true)).addEntry(entry);
            }
            subChart.notifyDataSetChanged();
            subChart.invalidate();
        } catch (Exception ignored) {
        }
    }

    /**
     * Appends one pattern piece per decimal digit. A zero count uses a separate pattern, and a
     * negative count skips the loop and takes the non-zero branch with nothing appended.
     */
    public final void buildDecimalFormat(int digits) {
        StringBuilder sb = new StringBuilder();
        for (int digitIndex = 0; digitIndex < digits; digitIndex++) {
            sb.append(StringHelper.combine("", ""));
        }
        if (digits == 0) {
            valueFormat = new DecimalFormat(StringHelper.combine("", ""));
        } else {
            valueFormat = new DecimalFormat(StringHelper.combine("", "") + sb.toString());
        }
    }

    public final void replaceLastPoint(KLinePoint newPoint, FamilyParticularly primary, FamilyParticularly secondary) {
        // The last label index is reused, so the new entry replaces the last bar at the same x
        // position.
        SourceGroup data = mainChart.getData();
        if (data.getFourthSource() != null) {
            BarChartData barData = data.getFourthSource();
            int index = barData.getLabels().size() - 1;
            CandleEntry entry = new CandleEntry(index, newPoint.low, newPoint.close, newPoint.open, newPoint.high);
            ((CandleSet) barData.getDataSets().get(0)).removeLast();
            ((CandleSet) barData.getDataSets().get(0)).addEntry(entry);
        } else if (data.getFifthSource() != null) {
            BarChartData barData = data.getFifthSource();
            int index = barData.getLabels().size() - 1;
            CandleEntry entry = new CandleEntry(index, (float) newPoint.low, (float) newPoint.close, (float) newPoint.open, (float) newPoint.high);
            ((CandleSet) barData.getDataSets().get(0)).removeLast();
            ((CandleSet) barData.getDataSets().get(0)).addEntry(entry);
        } else {
            BarChartData barData = data.getFirstSource();
            int index = barData.getLabels().size() - 1;
            ChartEntry entry = new ChartEntry((float) newPoint.high, index);
            ((LineSet) barData.getDataSetByLabel(StringHelper.combine("", ""), true)).removeLast();
            ((LineSet) barData.getDataSetByLabel(StringHelper.combine("", ""), true)).addEntry(entry);
        }

        // Each primary indicator line is cleared and rebuilt right-aligned to the label count.
        // Example: 100 labels and 80 values give blankCount 20, so entries sit at x 20 to 99 with
        // values 0 to 79. With 105 values blankCount is -5, x runs 0 to 99 and values 0 to 4 are
        // dropped.
        BarChartData barData = data.getFirstSource();
        for (KidMail line : primary.mLineList) {
            String name = line.mName;
            ((LineSet) barData.getDataSetByLabel(name, true)).clear();
            int blankCount = data.getLabelCount() - line.mLineData.mLines.size();
            for (int i = 0; i < line.mLineData.mLines.size() + blankCount; i++) {
                if (i >= blankCount) {
                    double value = line.mLineData.mLines.get(i - blankCount);
                    ChartEntry entry = new ChartEntry((float) value, i);
                    ((LineSet) barData.getDataSetByLabel(name, true)).addEntry(entry);
                }
            }
        }

        // Rebuilds the sub chart's lines the same way. Unlike updateLatestPoint, this runs outside
        // a try block, so a missing sub data set makes the exception propagate.
        SourceGroup sub = subChart.getData();
        BarChartData subData = sub.getFirstSource();
        for (KidMail line : secondary.mLineList) {
            String name = line.mName;
            ((LineSet) subData.getDataSetByLabel(name, true)).clear();
            int blankCount = sub.getLabelCount() - line.mLineData.mLines.size();
            for (int i = 0; i < line.mLineData.mLines.size() + blankCount; i++) {
                if (i >= blankCount) {
                    double value = line.mLineData.mLines.get(i - blankCount);
                    ChartEntry entry = new ChartEntry((float) value, i);
                    ((LineSet) subData.getDataSetByLabel(name, true)).addEntry(entry);
                }
            }
        }
    }

    /**
     * Multiplies by 1000 because timestamps arrive in seconds and Date takes milliseconds. A new
     * formatter is created on each call.
     */
    public final String formatMinuteTime(long timestamp) {
        Date date = new Date(timestamp * 1000);
        SimpleDateFormat format = new SimpleDateFormat(StringHelper.combine("", ""));
        return format.format(date);
    }

    /**
     * Same conversion from seconds to milliseconds as formatMinuteTime, with its own pattern.
     */
    public final String formatDateTime(long timestamp) {
        Date date = new Date(timestamp * 1000);
        SimpleDateFormat format = new SimpleDateFormat(StringHelper.combine("", ""));
        return format.format(date);
    }

    /**
     * Counts 5, 6 and 7 use formatDateTime, and 1 to 4, 35, 37 and 38 use formatMinuteTime; any
     * other count returns null.
     */
    public final String formatTimestamp(long timestamp) {
        if (dataType == 7) {
            return formatDateTime(timestamp);
        } else if (dataType == 6) {
            return formatDateTime(timestamp);
        } else if (dataType == 5) {
            return formatDateTime(timestamp);
        } else if (dataType == 38) {
            return formatMinuteTime(timestamp);
        } else if (dataType == 37) {
            return formatMinuteTime(timestamp);
        } else if (dataType == 4) {
            return formatMinuteTime(timestamp);
        } else if (dataType == 3) {
            return formatMinuteTime(timestamp);
        } else if (dataType == 2) {
            return formatMinuteTime(timestamp);
        } else if (dataType == 1) {
            return formatMinuteTime(timestamp);
        } else if (dataType == 35) {
            return formatMinuteTime(timestamp);
        }
        return null;
    }

    /**
     * One label per opinion. Counts 5 to 7 use formatIsoDate and 1 to 4, 35, 37 and 38 use
     * formatIsoTime. Any other count adds nothing, so the list stays empty while the opinions are
     * not.
     */
    public ArrayList<String> buildLabels(ChartData engine) {
        ArrayList<String> labels = new ArrayList<>();
        for (int index = 0; index < engine.getOpinions().size(); index++) {
            if (engine.getCount() == 7) {
                labels.add(DateFormatHelper.getInstance().formatIsoDate(engine.getOpinions().get(index).priceTime));
            } else if (engine.getCount() == 6) {
                labels.add(DateFormatHelper.getInstance().formatIsoDate(engine.getOpinions().get(index).priceTime));
            } else if (engine.getCount() == 5) {
                labels.add(DateFormatHelper.getInstance().formatIsoDate(engine.getOpinions().get(index).priceTime));
            } else if (engine.getCount() == 38) {
                labels.add(DateFormatHelper.getInstance().formatIsoTime(engine.getOpinions().get(index).priceTime));
            } else if (engine.getCount() == 37) {
                labels.add(DateFormatHelper.getInstance().formatIsoTime(engine.getOpinions().get(index).priceTime));
            } else if (engine.getCount() == 4) {
                labels.add(DateFormatHelper.getInstance().formatIsoTime(engine.getOpinions().get(index).priceTime));
            } else if (engine.getCount() == 3) {
                labels.add(DateFormatHelper.getInstance().formatIsoTime(engine.getOpinions().get(index).priceTime));
            } else if (engine.getCount() == 2) {
                labels.add(DateFormatHelper.getInstance().formatIsoTime(engine.getOpinions().get(index).priceTime));
            } else if (engine.getCount() == 1) {
                labels.add(DateFormatHelper.getInstance().formatIsoTime(engine.getOpinions().get(index).priceTime));
            } else if (engine.getCount() == 35) {
                labels.add(DateFormatHelper.getInstance().formatIsoTime(engine.getOpinions().get(index).priceTime));
            }
        }
        return labels;
    }

    /**
     * Applies the common look and touch behaviour to one chart and stores its axes in the shared
     * axis fields.
     */
    public final void styleChart(KLineChartView chart) {
        chart.setDrawBorders(true);
        chart.setBorderWidth(0.5f);
        chart.setMinOffset(0);
        chart.setExtraRightOffset(5.0f);
        chart.setExtraBottomOffset(15.0f);
        chart.setBorderColor(ColorTheme.getInstance().lineColor);
        chart.setDescription("");
        chart.setDragEnabled(true);
        chart.setScaleYEnabled(false);
        chart.setAutoScaleMinMaxEnabled(true);
        chart.setDoubleTapToZoomEnabled(false);
        chart.setPinchZoom(true);
        chart.setLogEnabled(false);
        chart.getLegend().setEnabled(false);

        xAxis = chart.getXAxis();
        xAxis.setDrawLabels(true);
        xAxis.setDrawGridLines(true);
        xAxis.setDrawAxisLine(false);
        // Alpha 0 draws the x-axis labels fully transparent, so they are laid out but not visible.
        xAxis.setTextColor(Color.argb(0, 255, 255, 255));
        xAxis.setPosition(XAxisBase.Position.BOTTOM);
        xAxis.setLineColor(ColorTheme.getInstance().lineColor);
        leftAxis = chart.getAxisLeft();
        leftAxis.setDrawGridLines(false);
        leftAxis.setDrawAxisLine(false);
        leftAxis.setDrawLabels(false);
        leftAxis.setLineColor(ColorTheme.getInstance().lineColor);
        leftAxis.setLabelPosition(AxisModel.LabelPosition.INSIDE_CHART);
        rightAxis = chart.getAxisRight();
        rightAxis.setDrawGridLines(true);
        rightAxis.setDrawAxisLine(false);
        rightAxis.setDrawLabels(true);
        rightAxis.setTextColor(ColorTheme.getInstance().textColor);
        rightAxis.setLineColor(ColorTheme.getInstance().lineColor);
        rightAxis.setLabelPosition(AxisModel.LabelPosition.OUTSIDE_CHART);
        rightAxis.enableGridDashedLine(3.0f, 4.0f, 0.0f);
        // The second argument forces exactly five evenly spaced right-axis labels; updateChart
        // later resets this count.
        rightAxis.setLabelCount(5, true);
        // Replaces the default right-axis renderer, building it from this chart's own viewport
        // handler and right-axis transformer.
        chart.setRendererRightYAxis(new RightAxisRenderer(chart.getViewPortHandler(), rightAxis, chart.getTransformer(AxisModel.AxisDependency.RIGHT)));
        chart.setDragDecelerationEnabled(true);
        chart.setDragDecelerationFrictionCoef(0.92f);
    }

    public final void refreshChart(KLineChartView chart, boolean isPrimary) {
        // Rebuilds one chart's data from engineData without touching zoom, scroll cursor or
        // markers. The secondary chart always gets indicator lines only, whatever the mode.
        ArrayList<String> xValues = buildLabels(engineData);
        SourceGroup data = new SourceGroup(xValues);
        if (!isPrimary) {
            NamedItemGroup lineA = buildLineData(engineData, isPrimary);
            data.setFirstSource(lineA);
            chart.setData(data);
            return;
        }
        if (SettingsStore.getInstance().loadMode() == ChartMode.OHLC) {
            data.setFifthSource(buildOhlcData(engineData));
            data.setFirstSource(buildLineData(engineData, isPrimary));
        } else if (SettingsStore.getInstance().loadMode() == ChartMode.CANDLE) {
            data.setFourthSource(buildCandleData(engineData));
            data.setFirstSource(buildLineData(engineData, isPrimary));
        } else if (SettingsStore.getInstance().loadMode() == ChartMode.LINE) {
            NamedItemGroup line = buildLineData(engineData, true);
            List<LineSet> priceLine = buildLastPriceLine(engineData);
            line.getLineSets().addAll(priceLine);
            data.setFirstSource(line);
        }
        chart.setData(data);
    }

    public CandleChartData buildCandleData(ChartData engine) {
        // One candle per opinion with x equal to the opinion index; the values passed are high,
        // low, open and last price in that order.
        ArrayList<CandleEntry> variations = new ArrayList<>();
        for (int i = 0; i < engine.getOpinions().size(); i++) {
            variations.add(new CandleEntry(i, (float) engine.getOpinions().get(i).highPrice,
                    (float) engine.getOpinions().get(i).lowPrice,
                    (float) engine.getOpinions().get(i).openPrice,
                    (float) engine.getOpinions().get(i).lastPrice));
        }
        CandleSeries candleData = new CandleSeries(variations, StringHelper.combine("", ""));
        candleData.setDrawHorizontalHighlight(false);
        candleData.setDrawVerticalHighlight(false);
        candleData.setDrawHighlightIndicators(false);
        candleData.setHighlightColor(ColorTheme.getInstance().timeLineColor);
        candleData.setDrawValues(false);
        candleData.setNeutralColor(ColorTheme.getInstance().chartUnchangedColor);
        candleData.setDecreasingColor(ColorTheme.getInstance().chartFallColor);
        candleData.setIncreasingColor(ColorTheme.getInstance().chartRiseColor);
        candleData.setShadowWidth(0.5f);
        candleData.setDecreasingPaintStyle(Paint.Style.FILL_AND_STROKE);
        // The config flag (default false) chooses hollow stroked rising candles over filled ones;
        // falling candles are always filled.
        if (GTConfig.instance().getBooleanRaw(StringHelper.combine("", ""), false)) {
            candleData.setIncreasingPaintStyle(Paint.Style.STROKE);
        } else {
            candleData.setIncreasingPaintStyle(Paint.Style.FILL);
        }
        candleData.setShadowSameColor(true);
        candleData.setAxisDependency(AxisModel.AxisDependency.LEFT);

        return new CandleChartData(buildLabels(engine), candleData);
    }

    public void updateChart(ChartData engine, KLineChartView chart, boolean isPrimary) {
        boolean scaled = false;
        // restart the scroll cursor once it no longer lies inside the records
        if (isPrimary && mainCursor >= engine.getRecords().size()) {
            mainCursor = 0;
        } else if (!isPrimary && subCursor >= engine.getRecords().size()) {
            subCursor = 0;
        }
        // keep the number of visible points of the current zoom level
        if (chart.getData() != null && ((SourceGroup) chart.getData()).getLabelCount() != 0) {
            // pageWidth is the visible point count at the current zoom: label count divided by
            // scaleX. It is taken from subChart while that is visible, else from mainChart.
            // Example: 200 labels at scaleX 4 give 50 points. For the sub chart with data present,
            // pageWidth is left unchanged.
            if (isPrimary && subChart.getVisibility() == View.VISIBLE) {
                pageWidth = ((SourceGroup) subChart.getData()).getLabelCount() / subChart.getScaleX();
            } else if (isPrimary && subChart.getVisibility() != View.VISIBLE) {
                pageWidth = ((SourceGroup) mainChart.getData()).getLabelCount() / mainChart.getScaleX();
            }
        } else {
            pageWidth = 36.0f;
        }
        // With no records, only the no-data text is set. The chart keeps its previous data, and
        // engineData is not replaced.
        if (engine.getRecords().size() == 0) {
            chart.setNoDataText(StringHelper.combine("", ""));
            return;
        }
        LogUtil.log(StringHelper.combine("", ""), StringHelper.combine("", "") + pageWidth);
        // Must be assigned before buildLastPriceLine runs, because that method reads this field
        // rather than its argument.
        engineData = engine;
        ArrayList<String> xValues = buildLabels(engine);
        SourceGroup data = new SourceGroup(xValues);
        if (isPrimary) {
            if (SettingsStore.getInstance().loadMode() == ChartMode.OHLC) {
                data.setFifthSource(buildOhlcData(engine));
                data.setFirstSource(buildLineData(engine, isPrimary));
                mainChart.getXAxis().setLineMode(false);
            } else if (SettingsStore.getInstance().loadMode() == ChartMode.CANDLE) {
                data.setFourthSource(buildCandleData(engine));
                data.setFirstSource(buildLineData(engine, isPrimary));
                mainChart.getXAxis().setLineMode(false);
            } else if (SettingsStore.getInstance().loadMode() == ChartMode.LINE) {
                NamedItemGroup line = buildLineData(engine, isPrimary);
                line.getLineSets().addAll(buildLastPriceLine(engine));
                data.setFirstSource(line);
                mainChart.getXAxis().setLineMode(true);
            }
            // Each display flag comes from the config, and each defaults to on when unset.
            chart.setShowHighLowMark(GTConfig.instance().getBooleanRaw(StringHelper.combine("", ""), true));
            chart.setShowLastPriceLine(GTConfig.instance().getBooleanRaw(StringHelper.combine("", ""), true));
            chart.setShowCountdown(GTConfig.instance().getBooleanRaw(StringHelper.combine("", ""), true));
            chart.setShowAveragePrice(GTConfig.instance().getBooleanRaw(StringHelper.combine("", ""), true));
            // rightAxis points to subChart's axis. Since refresh updates the main chart first, the
            // two-label setting from the sub branch is the one left in effect.
            rightAxis.setLabelCount(5, true);
        } else {
            data.setFirstSource(buildLineData(engine, isPrimary));
            chart.setMain(false);
            rightAxis.setLabelCount(2, true);
        }
        ViewportMatrix viewPortHandler = chart.getViewPortHandler();
        // Zoom limits keep the visible range between 25 and 187 points. Example: 360 labels give a
        // max scale of 14.4, a min of about 1.93 and, at pageWidth 36, a current scale of 10.
        float scale = scaleFor(xValues.size());
        // The same limits and scale are applied in both paths. The only difference is whether they
        // are set before setData (no sub data yet, or the record count shrank below the sub label
        // count) or after it.
        if (subChart.getData() == null || ((SourceGroup) subChart.getData()).getLabelCount() > engine.getRecords().size()) {
            viewPortHandler.setMaxScaleX(xValues.size() / 25.0f);
            viewPortHandler.setMinScaleX(xValues.size() / 187.0f);
            viewPortHandler.getTouchMatrix().setScale(scale, 1.0f);
            scaled = true;
        }
        chart.setData(data);
        attachMarker(chart);
        if (!scaled) {
            viewPortHandler.setMaxScaleX(xValues.size() / 25.0f);
            viewPortHandler.setMinScaleX(xValues.size() / 187.0f);
            viewPortHandler.getTouchMatrix().setScale(scale, 1.0f);
        }
        if (isPrimary) {
            // Scrolls to records - cursor - 1 and then stores the record count as the new cursor.
            // Right after a reset the target is the last record.
            chart.moveViewToIndex(engine.getRecords().size() - mainCursor - 1);
            mainCursor = engine.getRecords().size();
        } else {
            chart.moveViewToIndex(engine.getRecords().size() - subCursor - 1);
            subCursor = engine.getRecords().size();
        }
    }

    /**
     * Builds one line set per indicator line of the primary or secondary selection. Each line is
     * right-aligned against the opinion count, with the same blankCount arithmetic as
     * replaceLastPoint.
     */
    public final NamedItemGroup buildLineData(ChartData engine, boolean isPrimary) {
        List<LineSet> sets = new ArrayList<>();
        FamilyParticularly line = isPrimary ? engine.getPrimary() : engine.getSecondary();
        for (int index = 0; index < line.mLineList.size(); index++) {
            List<ChartEntry> entries = new ArrayList<>();
            int blankCount = engine.getOpinions().size() - line.mLineList.get(index).mLineData.mLines.size();
            for (int i = 0; i < line.mLineList.get(index).mLineData.mLines.size() + blankCount; i++) {
                if (i >= blankCount) {
                    double value = line.mLineList.get(index).mLineData.mLines.get(i - blankCount);
                    entries.add(new ChartEntry((float) value, i));
                }
            }
            LineDataSet set = new LineDataSet(entries, line.mLineList.get(index).mName);
            // Only types 0, 3 and 6 set a mode; any other type keeps LineDataSet's default.
            switch (line.mLineList.get(index).mType) {
                case 0:
                    set.setMode(LineDataSet.Mode.LINE_TYPE_0);
                    break;
                case 3:
                    set.setMode(LineDataSet.Mode.LINE_TYPE_3);
                    break;
                case 6:
                    set.setMode(LineDataSet.Mode.LINE_TYPE_6);
                    break;
            }
            set.setColor(line.mLineList.get(index).mColor);
            set.setDrawCircles(false);
            set.setDrawValues(false);
            // Only the first line draws the highlight crosshair, so a selection shows one
            // crosshair rather than one per line.
            if (index == 0) {
                set.setDrawHorizontalHighlight(true);
                set.setDrawVerticalHighlight(true);
                set.setDrawHighlightIndicators(true);
            } else {
                set.setDrawHorizontalHighlight(false);
                set.setDrawVerticalHighlight(false);
                set.setDrawHighlightIndicators(false);
            }
            set.setHighlightColor(ColorTheme.getInstance().chartCursorColor);
            set.setAxisDependency(AxisModel.AxisDependency.LEFT);
            set.setLineWidth(0.5f);
            sets.add(set);
        }
        return new NamedItemGroup(buildLabels(engine), sets);
    }

    /**
     * Builds a single black line of each opinion's last price at x equal to its index. It reads
     * engineData, not the engine argument, so engineData must already be set.
     */
    public final List<LineSet> buildLastPriceLine(ChartData engine) {
        List<LineSet> sets = new ArrayList<>();
        List<ChartEntry> entries = new ArrayList<>();
        for (int index = 0; index < engineData.getOpinions().size(); index++) {
            double value = engineData.getOpinions().get(index).lastPrice;
            entries.add(new ChartEntry((float) value, index));
        }
        LineDataSet set = new LineDataSet(entries, StringHelper.combine("", ""));
        set.setMode(LineDataSet.Mode.LINE_TYPE_0);
        set.setColor(Color.BLACK);
        set.setDrawCircles(false);
        set.setDrawValues(false);
        set.setDrawHorizontalHighlight(false);
        set.setDrawVerticalHighlight(false);
        set.setDrawHighlightIndicators(false);
        set.setAxisDependency(AxisModel.AxisDependency.LEFT);
        set.setLineWidth(0.5f);
        sets.add(set);
        return sets;
    }

    /**
     * Despite the parameter name, the argument is a point count: updateChart passes the label
     * count. Float division returns the zoom factor at which pageWidth points fill the view.
     */
    public final float scaleFor(int dataType) {
        return dataType / pageWidth;
    }

    public final void attachMarker(KLineChartView chart) {
        // Gives the shared markers this chart's current data and the engine, so they must be
        // re-attached after each setData.
        chart.setMarker(mainMarker, markerView, subMarker, chart.getData(), engineData);
    }

    // gives both charts the same right edge so that their x positions line up
    public final void syncViewports() {
        // Compares the right spaces of both charts. Each branch hands both charts explicit offsets
        // using the larger right space, a left offset of 0 and the main chart's bottom space.
        // Example: right spaces of 120 and 80 px give both charts 120. Equal right spaces change
        // nothing.
        float mainTop = mainChart.getViewPortHandler().getTopOffset();
        float mainRight = mainChart.getViewPortHandler().getRightSpace();
        float subRight = subChart.getViewPortHandler().getRightSpace();
        float mainBottom = mainChart.getViewPortHandler().getBottomSpace();
        subChart.getViewPortHandler().getBottomSpace();
        float subTop = subChart.getViewPortHandler().getTopOffset();
        if (subRight < mainRight) {
            // The difference is converted from pixels to dp before it is set as the extra right
            // offset.
            float delta = ChartUtils.pxToDp(mainRight - subRight);
            mainChart.setExtraRightOffset(delta);
            mainChart.setViewPortOffsets(0, mainTop, mainRight, mainBottom);
            subChart.setViewPortOffsets(0, subTop, mainRight, mainBottom);
        } else if (subRight > mainRight) {
            float delta = ChartUtils.pxToDp(subRight - mainRight);
            subChart.setExtraRightOffset(delta);
            mainChart.setViewPortOffsets(0, mainTop, subRight, mainBottom);
            subChart.setViewPortOffsets(0, subTop, subRight, mainBottom);
        }
    }

    public final void bindListeners() {
        // Gesture matrices are mirrored in both directions, so dragging or zooming either chart
        // moves the other.
        mainChart.setOnChartGestureListener(new ChartMatrixSync(mainChart, new SyncChart[]{subChart}));
        mainChart.setOnChartValueSelectedListener(new ChartSelectListener() {
            @Override
            public void onNothingSelected() {
                subChart.highlightValue(null);
                // Clearing the main selection also clears the sub chart's highlight and asks the
                // main chart to load from one past its current label count.
                mainChart.requestLoad(((SourceGroup) mainChart.getData()).getLabelCount() + 1);
            }

            @Override
            public void onValueSelected(ChartEntry entry, int idx, ItemSpec highlight) {
                // Mirrors the selection onto the sub chart. Id, x and y are copied, and the second
                // ItemSpec argument is set to Float.MAX_VALUE.
                ItemSpec marker = new ItemSpec(highlight.getId(), Float.MAX_VALUE, highlight.getX(), highlight.getY());
                subChart.highlightValues(new ItemSpec[]{marker});
            }
        });
        subChart.setOnChartGestureListener(new ChartMatrixSync(subChart, new SyncChart[]{mainChart}));
        subChart.setOnChartValueSelectedListener(new ChartSelectListener() {
            @Override
            public void onNothingSelected() {
                // If the main chart still shows a highlight, clearing here also clears it and
                // requests a load. Otherwise the sub chart only gets notifyStop.
                if (mainChart.getHighlighted() != null) {
                    mainChart.highlightValue(null);
                    mainChart.requestLoad(((SourceGroup) mainChart.getData()).getLabelCount() + 1);
                } else {
                    subChart.notifyStop();
                }
            }

            @Override
            public void onValueSelected(ChartEntry entry, int idx, ItemSpec highlight) {
                ItemSpec marker = new ItemSpec(highlight.getId(), Float.MAX_VALUE, highlight.getX(), highlight.getY());
                mainChart.highlightValues(new ItemSpec[]{marker});
            }
        });
    }

    /**
     * Builds the same per-opinion bars as buildCandleData, with candle bodies turned off and the
     * cursor colour for highlights. The result is wrapped for the fifth source that OHLC mode
     * uses.
     */
    public SingleItemSource buildOhlcData(ChartData engine) {
        ArrayList<CandleEntry> variations = new ArrayList<>();
        for (int i = 0; i < engine.getOpinions().size(); i++) {
            variations.add(new CandleEntry(i, (float) engine.getOpinions().get(i).highPrice,
                    (float) engine.getOpinions().get(i).lowPrice,
                    (float) engine.getOpinions().get(i).openPrice,
                    (float) engine.getOpinions().get(i).lastPrice));
        }
        CandleSeries candleData = new CandleSeries(variations, StringHelper.combine("", ""));
        candleData.setDrawHorizontalHighlight(false);
        candleData.setDrawVerticalHighlight(false);
        candleData.setDrawHighlightIndicators(false);
        candleData.setHighlightColor(ColorTheme.getInstance().chartCursorColor);
        candleData.setDrawValues(false);
        candleData.setShowCandleBody(false);
        candleData.setNeutralColor(ColorTheme.getInstance().chartUnchangedColor);
        candleData.setDecreasingColor(ColorTheme.getInstance().chartFallColor);
        candleData.setIncreasingColor(ColorTheme.getInstance().chartRiseColor);
        candleData.setShadowWidth(0.5f);
        candleData.setDecreasingPaintStyle(Paint.Style.FILL_AND_STROKE);
        // The same config flag as in buildCandleData picks stroked over filled rising bars.
        if (GTConfig.instance().getBooleanRaw(StringHelper.combine("", ""), false)) {
            candleData.setIncreasingPaintStyle(Paint.Style.STROKE);
        } else {
            candleData.setIncreasingPaintStyle(Paint.Style.FILL);
        }
        candleData.setShadowSameColor(true);
        candleData.setAxisDependency(AxisModel.AxisDependency.LEFT);

        return new SingleItemSource(buildLabels(engine), candleData);
    }
}
