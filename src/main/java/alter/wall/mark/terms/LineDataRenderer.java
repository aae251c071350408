package alter.wall.mark.terms;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;

import app.chart.data.LineDataSet;
import app.model.ItemSpec;
import entry.ChartEntry;
import io.LineSet;
import series.BarEntry;
import series.DataSeries;
import transform.Transformer;
import utils.ChartUtils;

/**
 * Draws the line data sets of a {@link ThoughShop}: a line through each set's points (broken
 * where a value is missing, NaN), the area below it when the set is filled, and the cross lines
 * of the highlighted values.
 */
public class LineDataRenderer {

    public final ThoughShop chart;
    public final Paint paint;
    public final Paint fillPaint;
    public final Paint highlightPaint;

    public LineDataRenderer(ThoughShop chart) {
        this.chart = chart;
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        fillPaint.setStyle(Paint.Style.FILL);
        highlightPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        highlightPaint.setStyle(Paint.Style.STROKE);
        highlightPaint.setStrokeWidth(ChartUtils.dpToPx(0.5f));
    }

    /** The paint the chart's extra lines are drawn with (colour and effect set by the caller). */
    public Paint getPaint() {
        paint.setStrokeWidth(ChartUtils.dpToPx(1f));
        paint.setStyle(Paint.Style.STROKE);
        return paint;
    }

    public static int colorOf(BarEntry<?> set) {
        return set instanceof DataSeries ? ((DataSeries<?>) set).getColor() : Color.BLACK;
    }

    public void drawData(Canvas canvas) {
        if (chart.chartData == null) {
            return;
        }
        for (int i = 0; i < chart.chartData.getDataSetCount(); i++) {
            LineSet set = chart.chartData.getDataSetByIndex(i);
            if (set == null || !set.isVisible() || set.getEntryCount() == 0) {
                continue;
            }
            drawDataSet(canvas, set);
        }
    }

    public void drawDataSet(Canvas canvas, LineSet set) {
        Transformer trans = chart.getTransformer(set.getAxisDependency());
        float phase = chart.animator.getPhaseX();
        int count = (int) Math.ceil(set.getEntryCount() * phase);
        float[] pt = new float[2];
        Path line = new Path();
        Path fill = new Path();
        boolean open = false;
        float firstX = 0f;
        float lastX = 0f;
        float bottom = chart.viewPortHandler.getContentBottom();
        for (int j = 0; j < count; j++) {
            ChartEntry e = set.getEntryForIndex(j);
            if (e == null || Float.isNaN(e.getValue())) {
                if (open) {
                    closeFill(fill, lastX, bottom, firstX);
                    open = false;
                }
                continue;
            }
            pt[0] = e.getXIndex();
            pt[1] = e.getValue();
            trans.pointValuesToPixel(pt);
            if (!open) {
                line.moveTo(pt[0], pt[1]);
                fill.moveTo(pt[0], bottom);
                fill.lineTo(pt[0], pt[1]);
                firstX = pt[0];
                open = true;
            } else {
                line.lineTo(pt[0], pt[1]);
                fill.lineTo(pt[0], pt[1]);
            }
            lastX = pt[0];
        }
        if (open) {
            closeFill(fill, lastX, bottom, firstX);
        }
        if (set.isDrawFilled() && set instanceof LineDataSet) {
            LineDataSet filled = (LineDataSet) set;
            fillPaint.setColor(filled.getFillColor());
            fillPaint.setAlpha(filled.getFillAlpha());
            canvas.drawPath(fill, fillPaint);
        }
        paint.setColor(colorOf(set));
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(ChartUtils.dpToPx(set.getLineWidth()));
        paint.setPathEffect(set.getDashPathEffect());
        canvas.drawPath(line, paint);
        paint.setPathEffect(null);
    }

    private static void closeFill(Path fill, float lastX, float bottom, float firstX) {
        fill.lineTo(lastX, bottom);
        fill.lineTo(firstX, bottom);
        fill.close();
    }

    /** A vertical and a horizontal line through each highlighted value. */
    public void drawHighlighted(Canvas canvas, ItemSpec[] highlights) {
        if (highlights == null || chart.chartData == null) {
            return;
        }
        for (ItemSpec h : highlights) {
            if (h == null) {
                continue;
            }
            LineSet set = chart.chartData.getDataSetByIndex(h.getY());
            if (set == null || !set.isHighlightEnabled()) {
                continue;
            }
            ChartEntry e = set.getEntryForXIndex(h.getId());
            float value = e != null ? e.getValue() : h.getScale();
            if (Float.isNaN(value)) {
                continue;
            }
            float[] pt = {h.getId(), value};
            chart.getTransformer(set.getAxisDependency()).pointValuesToPixel(pt);
            if (!chart.viewPortHandler.isInBounds(pt[0], pt[1])) {
                continue;
            }
            highlightPaint.setColor(set instanceof DataSeries ? ((DataSeries<?>) set).getHighlightColor() : Color.GRAY);
            canvas.drawLine(pt[0], chart.viewPortHandler.getContentTop(), pt[0], chart.viewPortHandler.getContentBottom(), highlightPaint);
            canvas.drawLine(chart.viewPortHandler.getContentLeft(), pt[1], chart.viewPortHandler.getContentRight(), pt[1], highlightPaint);
        }
    }
}
