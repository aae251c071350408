package port.process.obvious.commander;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import java.util.List;

import app.model.ItemSpec;
import bardata.BarChartData;
import chart.render2.CandleRenderer;
import chartsource.ChartSource;
import dataset.CandleSet;
import entry.ChartEntry;
import io.LineSet;
import series.BarEntry;
import series.DataSeries;
import ship.slide.ShipSlideState;
import transform.Transformer;
import utils.ChartUtils;

/**
 * Draws the data of a {@link SuperPretty}: for each of its sources, candles or OHLC bars (candle
 * sets, by CandleRenderer), lines (line sets), bars from zero (bar sets) and points
 * (point sets); and the cross lines of the highlighted values.
 */
public class CombinedRenderer {

    public final SuperPretty chart;
    public final Paint renderPaint;
    public final Paint highlightPaint;
    public final CandleRenderer candleRenderer;

    public CombinedRenderer(SuperPretty chart) {
        this.chart = chart;
        renderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        renderPaint.setStyle(Paint.Style.STROKE);
        highlightPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        highlightPaint.setStyle(Paint.Style.STROKE);
        highlightPaint.setStrokeWidth(ChartUtils.dpToPx(0.5f));
        candleRenderer = new CandleRenderer(chart, chart.animator, chart.viewPortHandler);
    }

    /** The paint the chart's extra lines are drawn with (colour and effect set by the caller). */
    public Paint getPaintRender() {
        renderPaint.setStyle(Paint.Style.STROKE);
        renderPaint.setStrokeWidth(ChartUtils.dpToPx(1f));
        return renderPaint;
    }

    public static int colorOf(Object set, int fallback) {
        return set instanceof DataSeries ? ((DataSeries<?>) set).getColor() : fallback;
    }

    @SuppressWarnings("rawtypes")
    public void drawData(Canvas canvas) {
        if (chart.barData == null) {
            return;
        }
        int low = chart.getLowestVisibleXIndex();
        int high = chart.getHighestVisibleXIndex();
        List<BarChartData> sources = chart.barData.collectSources();
        // bars first, then candles, then lines over them
        for (BarChartData source : sources) {
            if (source instanceof ChartSource) {
                for (int i = 0; i < source.getDataSetCount(); i++) {
                    drawBars(canvas, (BarEntry<?>) source.getDataSetByIndex(i), low, high);
                }
            }
        }
        for (BarChartData source : sources) {
            for (int i = 0; i < source.getDataSetCount(); i++) {
                Object set = source.getDataSetByIndex(i);
                if (set instanceof CandleSet) {
                    drawCandles(canvas, (CandleSet) set, low, high);
                }
            }
        }
        for (BarChartData source : sources) {
            for (int i = 0; i < source.getDataSetCount(); i++) {
                Object set = source.getDataSetByIndex(i);
                if (set instanceof LineSet) {
                    drawLine(canvas, (LineSet) set, low, high);
                } else if (set instanceof ShipSlideState) {
                    drawPoints(canvas, (ShipSlideState) set, low, high);
                }
            }
        }
    }

    public static boolean visible(BarEntry<?> set) {
        return set != null && set.isVisible() && set.getEntryCount() > 0;
    }

    /** Candles, or OHLC bars for a set that shows no candle bodies (see CandleRenderer). */
    public void drawCandles(Canvas canvas, CandleSet set, int low, int high) {
        if (!visible(set)) {
            return;
        }
        candleRenderer.calcXBounds(low - 1, high + 1);
        candleRenderer.drawStick(canvas, set);
    }

    public void drawLine(Canvas canvas, LineSet set, int low, int high) {
        if (!visible(set)) {
            return;
        }
        Transformer trans = chart.getTransformer(set.getAxisDependency());
        Path path = new Path();
        boolean open = false;
        float[] pt = new float[2];
        for (int j = 0; j < set.getEntryCount(); j++) {
            ChartEntry e = set.getEntryForIndex(j);
            if (e == null || Float.isNaN(e.getValue())) {
                open = false;
                continue;
            }
            if (e.getXIndex() < low - 1 || e.getXIndex() > high + 1) {
                open = false;
                continue;
            }
            pt[0] = e.getXIndex();
            pt[1] = e.getValue();
            trans.pointValuesToPixel(pt);
            if (open) {
                path.lineTo(pt[0], pt[1]);
            } else {
                path.moveTo(pt[0], pt[1]);
                open = true;
            }
        }
        renderPaint.setStyle(Paint.Style.STROKE);
        renderPaint.setColor(colorOf(set, Color.BLACK));
        renderPaint.setStrokeWidth(ChartUtils.dpToPx(set.getLineWidth()));
        renderPaint.setPathEffect(set.getDashPathEffect());
        canvas.drawPath(path, renderPaint);
        renderPaint.setPathEffect(null);
    }

    public void drawBars(Canvas canvas, BarEntry<?> set, int low, int high) {
        if (!visible(set)) {
            return;
        }
        Transformer trans = chart.getTransformer(set.getAxisDependency());
        renderPaint.setStyle(Paint.Style.FILL);
        renderPaint.setColor(colorOf(set, Color.GRAY));
        RectF bar = new RectF();
        for (int j = 0; j < set.getEntryCount(); j++) {
            ChartEntry e = set.getEntryForIndex(j);
            if (e == null || Float.isNaN(e.getValue()) || e.getXIndex() < low - 1 || e.getXIndex() > high + 1) {
                continue;
            }
            bar.set(e.getXIndex() - 0.4f, Math.max(e.getValue(), 0f), e.getXIndex() + 0.4f, Math.min(e.getValue(), 0f));
            trans.rectToPixels(bar);
            canvas.drawRect(Math.min(bar.left, bar.right), Math.min(bar.top, bar.bottom),
                    Math.max(bar.left, bar.right), Math.max(bar.top, bar.bottom), renderPaint);
        }
        renderPaint.setStyle(Paint.Style.STROKE);
    }

    public void drawPoints(Canvas canvas, ShipSlideState set, int low, int high) {
        if (!visible(set)) {
            return;
        }
        Transformer trans = chart.getTransformer(set.getAxisDependency());
        renderPaint.setStyle(Paint.Style.FILL);
        renderPaint.setColor(colorOf(set, Color.GRAY));
        float radius = ChartUtils.dpToPx(2f);
        float[] pt = new float[2];
        for (int j = 0; j < set.getEntryCount(); j++) {
            ChartEntry e = set.getEntryForIndex(j);
            if (e == null || Float.isNaN(e.getValue()) || e.getXIndex() < low || e.getXIndex() > high) {
                continue;
            }
            pt[0] = e.getXIndex();
            pt[1] = e.getValue();
            trans.pointValuesToPixel(pt);
            canvas.drawCircle(pt[0], pt[1], radius, renderPaint);
        }
        renderPaint.setStyle(Paint.Style.STROKE);
    }

    /** A vertical and a horizontal line through each highlighted value. */
    public void drawHighlighted(Canvas canvas, ItemSpec[] highlights, int color) {
        if (highlights == null) {
            return;
        }
        highlightPaint.setColor(color);
        for (ItemSpec h : highlights) {
            if (h == null || Float.isNaN(h.getScale()) || h.getScale() == Float.MAX_VALUE) {
                continue;
            }
            float[] pt = {h.getId(), h.getScale()};
            chart.getTransformer(chart.dependencyOf(h)).pointValuesToPixel(pt);
            if (pt[0] < chart.viewPortHandler.contentLeft() || pt[0] > chart.viewPortHandler.contentRight()) {
                continue;
            }
            canvas.drawLine(pt[0], chart.viewPortHandler.contentTop(), pt[0], chart.viewPortHandler.contentBottom(), highlightPaint);
            if (pt[1] >= chart.viewPortHandler.contentTop() && pt[1] <= chart.viewPortHandler.contentBottom()) {
                canvas.drawLine(chart.viewPortHandler.contentLeft(), pt[1], chart.viewPortHandler.contentRight(), pt[1], highlightPaint);
            }
        }
    }
}
