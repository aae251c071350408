package renderer;

import android.app.Activity;
import android.graphics.Paint;
import android.view.View;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import alter.fiction.digital.GunPlane;
import app.axis.AxisValueFormatter;
import app.chart.data.LineDataSet;
import app.chart.model.NamedItemGroup;
import app.chart5.ChartData;
import app.source2.SourceGroup;
import app.theme2.ColorTheme;
import app.widgets.DecimalFormatter;
import candle.CandleChartData;
import candle.CandleEntry;
import candleset.CandleSeries;
import chartview.KLineChart;
import everybody.cabinet.shelter.photo.DeclareCell;
import hello.trip.loss.potentially.ChartEntry;
import hello.trip.loss.potentially.OpinionEngine;
import hyh.ph.bn.R;
import io.LineSet;
import line.IndicatorLine;
import menu.popular.clinic.what.ChartItem;
import model.KLinePoint;
import ui.chart.ChartListener;
import util.time.DateFormatHelper;
import yaxis.AxisModel;

/**
 * 主图/副图的绘制：主图画 K 线（每根的开高低收取自条目所带的 K 线数据）和主图指标的各条线，
 * 副图画副图指标的各条线；横轴是各根 K 线的时间（日、周、月线只有日期）。刻度格式决定价格
 * 标签与标记的小数位；副图按设置显示或隐藏。
 */
public class ChartRenderer implements ChartListener {

    public final KLineChart mainChart;
    public final KLineChart viceChart;
    public final Activity activity;

    /** 各根 K 线（值为收盘价，数据为 K 线本身）。 */
    public List<ChartEntry> entries = new ArrayList<>();
    public ChartItem mainItem;
    public ChartItem viceItem;
    public KLinePoint lastPoint;
    public int selectedIndex = -1;
    public DecimalFormatter scale;
    public DecimalFormat valueFormat = new DecimalFormat("0.00");
    public int codeId;
    public int interval;
    /** K 线周期（ChartType 的代码）。 */
    public int periodCode = -1;
    public int decimalDigits;
    /** 标记选中 K 线时取用的 K 线数据。 */
    public final ChartData engineData = new ChartData();

    public ChartRenderer(KLineChart mainChart, KLineChart viceChart, Activity activity) {
        this.mainChart = mainChart;
        this.viceChart = viceChart;
        this.activity = activity;
        styleChart(mainChart, true);
        styleChart(viceChart, false);
    }

    public final void styleChart(KLineChart chart, boolean isMain) {
        if (chart == null) {
            return;
        }
        ColorTheme theme = ColorTheme.getInstance();
        chart.setDrawBorders(true);
        chart.setBorderColor(theme.lineColor);
        chart.setHighlightColor(theme.chartCursorColor);

        chart.getXAxis().setDrawLabels(false);
        chart.getXAxis().setDrawGridLines(true);
        chart.getXAxis().setDrawAxisLine(false);
        chart.getXAxis().setGridColor(theme.lineColor);

        AxisModel left = chart.getAxisLeft();
        left.setDrawLabels(false);
        left.setDrawGridLines(false);
        left.setDrawAxisLine(false);

        AxisModel right = chart.getAxisRight();
        right.setDrawLabels(true);
        right.setDrawGridLines(true);
        right.setDrawAxisLine(false);
        right.setGridColor(theme.lineColor);
        right.setTextColor(theme.textColor);
        right.enableGridDashedLine(3f, 4f, 0f);
        right.setLabelCount(isMain ? 5 : 3, true);
        right.setValueFormatter(new AxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, app.axis.AxisModel axis) {
                return valueFormat.format(value);
            }
        });

        GunPlane top = new GunPlane(activity, R.layout.visitgarden, valueFormat);
        DeclareCell cell = new DeclareCell(activity, R.layout.visitgarden);
        GunPlane price = new GunPlane(activity, R.layout.visitgarden, valueFormat);
        chart.setMarker(top, cell, price);
        chart.engineSet = engineData;
    }

    @Override
    public void onRefresh() {
        selectedIndex = -1;
        if (mainChart != null) {
            mainChart.highlightValues(null);
        }
        if (viceChart != null) {
            viceChart.highlightValues(null);
        }
        redraw();
    }

    /** 各根 K 线（取其副本；之后的新增与更新由 onItemRemoved / onItemUpdated 送来）。 */
    @Override
    public void onItemsLoaded(ArrayList<ChartEntry> items) {
        entries = new ArrayList<>();
        if (items != null) {
            entries.addAll(items);
        }
        rebuild();
    }

    /** 副图指标 */
    @Override
    public void onItemAdded(ChartItem item) {
        viceItem = item;
        rebuild();
    }

    /** 主图指标 */
    @Override
    public void onItemDeleted(ChartItem item) {
        mainItem = item;
        rebuild();
    }

    /** 新增一根 K 线（列表中还没有时补上）。 */
    @Override
    public void onItemRemoved(KLinePoint item) {
        lastPoint = item;
        OpinionEngine bar = toBar(item);
        OpinionEngine last = entries.isEmpty() ? null : barOf(entries.get(entries.size() - 1));
        if (bar != null && (last == null || last.priceTime < bar.priceTime)) {
            entries.add(new ChartEntry((float) bar.lastPrice, entries.size(), bar));
        }
        rebuild();
    }

    /** 最后一根 K 线更新 */
    @Override
    public void onItemUpdated(KLinePoint last) {
        lastPoint = last;
        OpinionEngine bar = toBar(last);
        if (bar != null && !entries.isEmpty()) {
            int index = entries.size() - 1;
            OpinionEngine current = barOf(entries.get(index));
            if (current == null || current.priceTime == bar.priceTime) {
                entries.set(index, new ChartEntry((float) bar.lastPrice, index, bar));
            }
        }
        rebuild();
    }

    /** 指标或数据已就绪：按当前数据重画两张图。 */
    @Override
    public void onReset() {
        rebuild();
    }

    /** 选中的小数位数。 */
    @Override
    public void onSelect(int selectedId) {
        selectedIndex = selectedId;
        decimalDigits = selectedId;
        applyFormat();
        redraw();
    }

    @Override
    public void onScaleChanged(DecimalFormatter scale) {
        this.scale = scale;
        if (scale != null) {
            decimalDigits = scale.getDecimalDigits();
        }
        applyFormat();
        redraw();
    }

    /** 商品、间隔与 K 线周期（周期决定横轴时间的写法）。 */
    @Override
    public void onRangeChanged(int codeId, int interval, int periodCode) {
        this.codeId = codeId;
        this.interval = interval;
        this.periodCode = periodCode;
        rebuild();
    }

    @Override
    public void onVisibilityChanged(boolean visible) {
        if (viceChart != null) {
            viceChart.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    public final void applyFormat() {
        StringBuilder pattern = new StringBuilder("0");
        if (decimalDigits > 0) {
            pattern.append('.');
            for (int i = 0; i < decimalDigits; i++) {
                pattern.append('0');
            }
        }
        valueFormat = new DecimalFormat(pattern.toString());
        if (mainChart != null) {
            mainChart.setFormat(valueFormat);
            mainChart.decimalPlaces = decimalDigits;
        }
        if (viceChart != null) {
            viceChart.setFormat(valueFormat);
        }
    }

    // ---- 数据 ----

    public static OpinionEngine barOf(ChartEntry entry) {
        return entry != null && entry.getData() instanceof OpinionEngine ? (OpinionEngine) entry.getData() : null;
    }

    /** 图表送来的 K 线点（与 PopReport.addEngine 同样对应各字段）。 */
    public static OpinionEngine toBar(KLinePoint point) {
        if (point == null) {
            return null;
        }
        try {
            return new OpinionEngine(Integer.parseInt(point.name), point.open, point.low, point.close,
                    point.high, point.amount, point.change, 0.0);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** 日、周、月线（周期 5、6、7）只写日期。 */
    public final String timeLabel(int seconds) {
        if (periodCode == 5 || periodCode == 6 || periodCode == 7) {
            return DateFormatHelper.getInstance().formatIsoDate(seconds);
        }
        return DateFormatHelper.getInstance().format("yyyy-MM-dd HH:mm", seconds * 1000L);
    }

    public final void rebuild() {
        ArrayList<String> xValues = new ArrayList<>();
        ArrayList<OpinionEngine> bars = new ArrayList<>();
        ArrayList<CandleEntry> candles = new ArrayList<>();
        for (int i = 0; i < entries.size(); i++) {
            ChartEntry entry = entries.get(i);
            OpinionEngine bar = barOf(entry);
            if (bar == null) {
                // 只有收盘价：开高低收都取它
                float v = entry == null ? Float.NaN : entry.getValue();
                bar = new OpinionEngine(0, v, v, v, v, 0.0, 0f, 0.0);
            }
            bars.add(bar);
            xValues.add(timeLabel(bar.priceTime));
            candles.add(new CandleEntry(i, (float) bar.highPrice, (float) bar.lowPrice,
                    (float) bar.openPrice, (float) bar.lastPrice));
        }
        engineData.setOpinions(bars);

        if (mainChart != null) {
            ColorTheme theme = ColorTheme.getInstance();
            CandleSeries candleSet = new CandleSeries(candles, "");
            candleSet.setIncreasingColor(theme.chartRiseColor);
            candleSet.setDecreasingColor(theme.chartFallColor);
            candleSet.setNeutralColor(theme.chartUnchangedColor);
            candleSet.setIncreasingPaintStyle(Paint.Style.FILL);
            candleSet.setDecreasingPaintStyle(Paint.Style.FILL);
            candleSet.setShadowWidth(0.5f);
            candleSet.setDrawValues(false);
            candleSet.setAxisDependency(AxisModel.AxisDependency.LEFT);

            SourceGroup main = new SourceGroup(xValues);
            main.fourthSource = new CandleChartData(xValues, candleSet);
            main.firstSource = lineData(xValues, mainItem, bars.size());
            mainChart.setData(main);
            mainChart.invalidate();
        }
        if (viceChart != null) {
            SourceGroup vice = new SourceGroup(xValues);
            vice.firstSource = lineData(xValues, viceItem, bars.size());
            viceChart.setData(vice);
            viceChart.invalidate();
        }
    }

    /** 指标的各条线：值对齐到最后一根 K 线。 */
    public static NamedItemGroup lineData(List<String> xValues, ChartItem item, int barCount) {
        List<LineSet> sets = new ArrayList<>();
        if (item != null && item.mLineList != null) {
            for (IndicatorLine line : item.mLineList) {
                List<Double> values = line.mLineData == null ? null : line.mLineData.mLines;
                if (values == null) {
                    continue;
                }
                int blank = barCount - values.size();
                List<app.chart.ChartEntry> points = new ArrayList<>();
                for (int i = Math.max(0, -blank); i < values.size(); i++) {
                    Double v = values.get(i);
                    points.add(new app.chart.ChartEntry(v == null ? Float.NaN : v.floatValue(), i + blank));
                }
                LineDataSet set = new LineDataSet(points, line.mName);
                set.setColor(line.mColor);
                set.setDrawCircles(false);
                set.setDrawValues(false);
                set.setLineWidth(0.5f);
                set.setAxisDependency(AxisModel.AxisDependency.LEFT);
                sets.add(set);
            }
        }
        return new NamedItemGroup(xValues, sets);
    }

    @Override
    public void onRedraw() {
        redraw();
    }

    public final void redraw() {
        if (mainChart != null) {
            mainChart.postInvalidate();
        }
        if (viceChart != null) {
            viceChart.postInvalidate();
        }
    }
}
