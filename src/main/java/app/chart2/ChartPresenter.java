/*
 * Sets up a DownCable chart's axes, theme colours, markers and selection highlighting once, then
 * turns each ChartData it receives into two line series and hands them to the chart. The
 * constructor runs setupChart first, because setDecimalPlaces, setXLabels and bindData all use the
 * xAxis, leftAxis and rightAxis fields it fills. Data arrives through the TrendCallbacks setData
 * callback, which goes straight to bindData. bindData rebuilds the number format, markers, time
 * labels and axis ranges before it builds the series. The valueFormat field is shared:
 * createValueFormat replaces it, and the left-axis formatter reads it each time it formats a
 * value.
 */
package app.chart2;

import alter.fiction.digital.GunPlane;
import android.content.Context;
import android.text.TextUtils;
import android.util.SparseArray;

import app.axis.AxisModel;
import app.axis.AxisValueFormatter;
import app.axis.ValueAxis;
import app.axis.XAxisBase;
import app.axis.XAxisConfig;
import app.chart.ChartEntry;
import app.chart.ChartSelectListener;
import app.chart.data.LineDataSet;
import io.LineSet;
import app.chart.model.NamedItemGroup;
import app.chart5.ChartData;
import app.model.ItemSpec;
import app.text2.StringHelper;
import app.theme2.ColorTheme;
import app.trend.TrendCallbacks;

import everybody.cabinet.shelter.photo.DeclareCell;

import hyh.ph.bn.R;

import java.text.DecimalFormat;
import java.util.ArrayList;

import menu.popular.clinic.what.FamilyParticularly;

import model.KLinePoint;

import police.mystery.holy.concern.DownCable;

import util.time.DateFormatHelper;

import yours.legal.quickly.extremely.ReaderConsumption;

/**
 * Configures a {@link DownCable} and binds two line data sets to it.
 */
public class ChartPresenter implements TrendCallbacks {

    public static String unitPrefix = "";
    /**
     * Built once when the class loads, from unitPrefix's value at that moment, so assigning
     * unitPrefix later does not change unitLabel.
     */
    public static String unitLabel = StringHelper.combine("", "")
            + unitPrefix + StringHelper.combine("", "");

    public Context context;
    public DownCable chart;
    public XAxisBase xAxis;
    public ValueAxis leftAxis;
    public ValueAxis rightAxis;
    public LineDataSet primarySeries, secondarySeries;
    /**
     * Maps an x index to its time label; buildLabels fills it and bindData's loop reads it, so it
     * must be rebuilt before that loop runs.
     */
    public SparseArray<String> xLabels;

    /**
     * Only buildLabels reads this, so a new value shows up the next time bindData rebuilds the
     * labels, not when it is set.
     */
    public int timeOffset = 0;

    /**
     * Holds the last data passed to bindData.
     */
    public ChartData chartData;

    public ReaderConsumption highlightMarker;
    public GunPlane selectionMarker, valueMarker;
    public DeclareCell dataMarker;

    public DecimalFormat valueFormat;
    public Integer selectedIndex = 0;

    public ChartPresenter(DownCable chart, Context context) {

        this.chart = chart;
        this.context = context;
        // Must come before the label and marker code below, since setXLabels writes to the xAxis
        // field that setupChart assigns.
        setupChart();

        // These first labels always use a timeOffset of 0, because setTimeOffset cannot have run
        // yet.
        xLabels = buildLabels();
        setXLabels(xLabels);

        // Initial format, handed to both GunPlane markers below; setDecimalPlaces later assigns a
        // new DecimalFormat object to this field.
        valueFormat = new DecimalFormat(StringHelper.combine("", ""));
        highlightMarker = new ReaderConsumption(this.context, R.layout.visitgarden);
        valueMarker = new GunPlane(this.context, R.layout.visitgarden, valueFormat);

        dataMarker = new DeclareCell(this.context, R.layout.visitgarden);
        selectionMarker = new GunPlane(this.context, R.layout.visitgarden, valueFormat);
        // The four-argument setMarker is used here; updateMarkers later calls the five-argument
        // form, which also receives the data.
        chart.setMarker(highlightMarker, valueMarker, dataMarker, selectionMarker);
    }

    // 【方法】生成 X 轴时间标签，每 360 个位置一个
    public final SparseArray<String> buildLabels() {

        SparseArray<String> labels = new SparseArray<>();
        int hoursPerLabel = 6;
        int baseTimestamp = timeOffset;
        int intervalSeconds = 3600 * hoursPerLabel;

        // This gives five labels at indices 0, 360, 720, 1080 and 1440, each 6 * 3600 = 21600
        // after the previous one. For example, i = 2 gives index 720 with timestamp timeOffset +
        // 43200. Index 1440 is the last of the 1441 slots that createMinuteLabels provides.
        for (int i = 0; i < 5; i++) {
            int labelIndex = i * 360;
            String timeLabel = DateFormatHelper.getInstance().formatCompactTime(
                    baseTimestamp + i * intervalSeconds);
            labels.put(labelIndex, timeLabel);
        }

        return labels;
    }

    // ===== 初始化与配置 =====

    // 【方法】静态创建方法
    public static ChartPresenter create(DownCable chart, Context context) {
        return new ChartPresenter(chart, context);
    }

    // 【方法】设置时间偏移量
    @Override
    public void setTimeOffset(int offset) {
        timeOffset = offset;
    }

    // 【方法】设置小数位数并更新格式化规则
    @Override
    public void setDecimalPlaces(int places) {
        // The format is rebuilt before the formatter is installed and before chart.setFormat, so
        // the chart receives the new instance.
        createValueFormat(places);
        // The formatter reads the valueFormat field on every call instead of keeping its own copy,
        // so later format changes apply to it too.
        leftAxis.setValueFormatter(new AxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisModel axis) {
                String label = valueFormat.format(value);
                return label;
            }
        });
        chart.setFormat(valueFormat);
    }

    // 【方法】创建数值格式化工具
    public final void createValueFormat(int places) {
        StringBuilder formatBuilder = new StringBuilder();
        // One pattern piece is appended per decimal place; 0 places takes its own branch, and a
        // negative count leaves the builder empty and goes to the else branch.
        for (int i = 0; i < places; ++i) {
            formatBuilder.append(StringHelper.combine("", ""));
        }
        if (places == 0) {
            valueFormat = new DecimalFormat(StringHelper.combine("", ""));
        } else {
            valueFormat = new DecimalFormat(StringHelper.combine("", "") + formatBuilder.toString());
        }
    }

    // 【方法】图表基础配置（样式/边框等）
    public final void setupChart() {
        chart.setMinOffset(0f);
        chart.setExtraBottomOffset(12f);
        chart.setScaleEnabled(false);
        chart.setDrawBorders(false);
        chart.setBorderColor(ColorTheme.getInstance().lineColor);
        chart.setDescription("");
        chart.getLegend().setEnabled(false);
        chart.setLogEnabled(false);

        // Both y-axis renderers get the same unchanged, rise and fall colours from the theme.
        chart.getRendererLeftYAxis().setUnchangedColor(ColorTheme.getInstance().chartUnchangedColor);
        chart.getRendererLeftYAxis().setRiseColor(ColorTheme.getInstance().chartRiseColor);
        chart.getRendererLeftYAxis().setFallColor(ColorTheme.getInstance().chartFallColor);

        chart.getRendererRightYAxis().setUnchangedColor(ColorTheme.getInstance().chartUnchangedColor);
        chart.getRendererRightYAxis().setRiseColor(ColorTheme.getInstance().chartRiseColor);
        chart.getRendererRightYAxis().setFallColor(ColorTheme.getInstance().chartFallColor);

        xAxis = chart.getXAxis();
        xAxis.setAxisLineColor(ColorTheme.getInstance().lineColor);
        xAxis.setDrawGridLines(true);
        xAxis.setPosition(XAxisConfig.XAxisPosition.BOTTOM);
        xAxis.enableGridDashedLine(4f, 3f, 0f);

        leftAxis = chart.getAxisLeft();
        leftAxis.setAxisLineColor(ColorTheme.getInstance().lineColor);
        leftAxis.setLabelCount(7, true);
        leftAxis.setDrawGridLines(true);
        leftAxis.setDrawAxisLine(true);
        leftAxis.enableGridDashedLine(4f, 3f, 0f);
        leftAxis.setDrawZeroLine(false);
        leftAxis.setLabelPosition(AxisModel.AxisAlignment.INSIDE);

        rightAxis = chart.getAxisRight();
        rightAxis.setLabelCount(7, true);
        rightAxis.setDrawGridLines(true);
        rightAxis.setValueFormatter(new AxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisModel axis) {
                // A new DecimalFormat is built on every call of this formatter.
                DecimalFormat format = new DecimalFormat(StringHelper.combine("", ""));
                return format.format(value);
            }
        });
        rightAxis.setDrawAxisLine(false);
        rightAxis.setDrawZeroLine(false);
        rightAxis.setLabelPosition(AxisModel.AxisAlignment.INSIDE);

        xAxis.setGridColor(ColorTheme.getInstance().lineColor);
        xAxis.setAxisLineColor(ColorTheme.getInstance().lineColor);
        xAxis.setTextColor(ColorTheme.getInstance().textColor);

        leftAxis.setGridColor(ColorTheme.getInstance().lineColor);
        leftAxis.setTextColor(ColorTheme.getInstance().textColor);

        rightAxis.setAxisLineColor(ColorTheme.getInstance().lineColor);
        rightAxis.setTextColor(ColorTheme.getInstance().textColor);


        // Selecting an entry highlights exactly that item; selecting nothing clears the highlight
        // by passing null.
        chart.setOnChartValueSelectedListener(new ChartSelectListener() {
            @Override
            public void onValueSelected(ChartEntry entry, int dataSetIndex, ItemSpec item) {
                chart.highlightValues(new ItemSpec[]{item});
            }
            @Override
            public void onNothingSelected() {
                chart.highlightValue(null);
            }
        });
    }

    // ===== 数据绑定 =====

    // 【方法】数据绑定回调
    @Override
    public void setData(ChartData data) {
        // All incoming data goes through bindData.
        bindData(data);
    }

    // 【方法】重置数据
    @Override
    public void onReset() {
    }

    /**
     * Order matters here. The format and markers are refreshed first, and the labels are rebuilt
     * before the loop reads them. An empty entry list returns before any range or series is set,
     * so the chart keeps whatever data it already held.
     */
    public void bindData(ChartData data) {
        chartData = data;
        // The mode value is used as the number of decimal places.
        setDecimalPlaces(chartData.getMode());
        updateMarkers(data);

        xLabels = buildLabels();
        setXLabels(xLabels);

        if (data.getEntries().size() == 0) {
            chart.setNoDataText(StringHelper.combine("", ""));
            return;
        }

        // When low equals high, the left axis gets only a minimum. The right axis runs from 0 to
        // changeRate + 0.000001, so a changeRate of 0 still gives the range [0, 0.000001] rather
        // than an empty one.
        if (data.getLow() == data.getHigh()) {
            leftAxis.setAxisMinimum((float) data.getLow());
            rightAxis.setAxisMaximum(data.getChangeRate() + 0.000001f);
            rightAxis.setAxisMinimum(0f);
        } else {
            leftAxis.setAxisMinimum((float) data.getLow());
            leftAxis.setAxisMaximum((float) data.getHigh());
            // Otherwise the right axis runs from the inverse change rate up to the change rate.
            rightAxis.setAxisMinimum(data.getInverseChangeRate());
            rightAxis.setAxisMaximum(data.getChangeRate());
        }

        leftAxis.setValueFormatter(new AxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisModel axis) {
                String label = valueFormat.format(value);
                return label;
            }
        });

        ArrayList<ChartEntry> priceEntries = new ArrayList<ChartEntry>();
        ArrayList<ChartEntry> avgEntries = new ArrayList<ChartEntry>();
        ArrayList<ChartEntry> volumeUp = new ArrayList<ChartEntry>();
        ArrayList<ChartEntry> volumeDown = new ArrayList<ChartEntry>();

        // A null entry adds a NaN point at x = i to both lists. When the label at i passes the
        // test and another entry follows, i moves on by one, and the next entry is used with that
        // x. The loop's own i++ then continues after it. For example, a matching label at 360 adds
        // a point at x = 361 from entry 361, the next pass starts at 362, and x = 360 gets no
        // point.
        for (int i = 0, j = 0; i < data.getEntries().size(); i++, j++) {
            if (data.getEntries().get(i) == null) {
                ChartEntry priceRaw = new ChartEntry(Float.NaN, i);
                priceEntries.add(priceRaw);
                ChartEntry avgRaw = new ChartEntry(Float.NaN, i);
                avgEntries.add(avgRaw);
            } else {
                // 标签满足条件时跳过一个位置
                String label = xLabels.get(i);
                if (!TextUtils.isEmpty(label) && label.contains(StringHelper.combine("", "")) && i + 1 < data.getEntries().size()) {
                    i += 1;
                }
                // The primary series takes each entry's shadowRadius field, and the secondary
                // series takes its lineSpacing field.
                ChartEntry priceEntry = new ChartEntry(data.getEntries().get(i).shadowRadius, i);
                priceEntries.add(priceEntry);
                ChartEntry avgEntry = new ChartEntry(data.getEntries().get(i).lineSpacing, i);
                avgEntries.add(avgEntry);
            }
        }

        primarySeries = new LineDataSet(priceEntries, StringHelper.combine("", ""));
        secondarySeries = new LineDataSet(avgEntries, StringHelper.combine("", ""));

        primarySeries.setDrawCircles(false);
        secondarySeries.setDrawCircles(false);
        primarySeries.setLineWidth(0f);
        secondarySeries.setLineWidth(0f);

        primarySeries.setColor(ColorTheme.getInstance().timeLineColor);
        secondarySeries.setColor(ColorTheme.getInstance().avgLineColor);

        primarySeries.setHighlightColor(ColorTheme.getInstance().timeLineColor);
        // Only the primary series can be highlighted, and only it is filled, using timeShadowColor
        // at alpha 60.
        secondarySeries.setHighlightEnabled(false);
        primarySeries.setDrawFilled(true);
        primarySeries.setFillColor(ColorTheme.getInstance().timeShadowColor);
        primarySeries.setFillAlpha(60);
        // Only the primary series is given an explicit left-axis dependency.
        primarySeries.setAxisDependency(AxisModel.AxisDependency.LEFT);

        ArrayList<LineSet> dataSets = new ArrayList<LineSet>();
        dataSets.add(primarySeries);
        dataSets.add(secondarySeries);

        // The x labels come from createMinuteLabels, so the chart has 1441 x slots.
        NamedItemGroup trendData = new NamedItemGroup(createMinuteLabels(), dataSets);

        chart.setData(trendData);
        chart.invalidate();
    }

    public String[] createMinuteLabels() {
        // This returns 1441 slots, indices 0 to 1440, all null; the largest index buildLabels
        // uses, 1440, fits inside it.
        return new String[1441];
    }

    public final void updateMarkers(ChartData data) {
        // The current data is passed along with the same four markers the constructor created.
        chart.setMarker(highlightMarker, valueMarker, dataMarker, data, selectionMarker);
    }

    // 【方法】设置 X 轴标签
    public void setXLabels(SparseArray<String> labels) {
        xAxis.setLabels(labels);
    }

    // 【方法】范围变化回调
    @Override
    public void onRangeChanged(KLinePoint range, FamilyParticularly previousRange, FamilyParticularly currentRange) {
    }

    // 【方法】索引位置变化回调
    @Override
    public void onIndexChanged(int newIndex) {
    }

    // 【方法】选中项回调
    @Override
    public void onSelectionChanged(KLinePoint selectedItem, FamilyParticularly selectedIndex1, FamilyParticularly selectedIndex2) {
    }

    // 【方法】指定项选中回调
    @Override
    public void onItemSelected(FamilyParticularly index, boolean isSelected) {
    }

}
