package app.render;

import android.graphics.Canvas;
import android.graphics.Path;

import app.chart.style.LineDataSetStyle;
import app.zoom.ViewportMatrix;

import tool.painting.bake.formation.MarketOriginally;

import chart.BaseChartRenderer;

public abstract class GridRenderer extends BaseChartRenderer {

    public Path path = new Path();

    public GridRenderer(MarketOriginally dataProvider, ViewportMatrix viewPortHandler) {
        super(dataProvider, viewPortHandler);
    }

    /**
     * highlight holds x at index 0 and y at index 1; the shared paint takes its color, width and
     * dash effect from lineData before either line is drawn.
     */
    public void drawGuideLines(Canvas c, float[] highlight, LineDataSetStyle lineData) {
        highlightPaint.setColor(lineData.getHighlightColor());
        highlightPaint.setStrokeWidth(lineData.getLineWidth());
        highlightPaint.setPathEffect(lineData.getDashPathEffect());

        // draw a vertical line
        if (lineData.isDashed()) {
            // The Path is a shared field, so it must be reset or earlier segments would be drawn
            // again. For highlight {120, 40} this draws x = 120 from content top to bottom.
            path.reset();
            path.moveTo(highlight[0], viewPortHandler.getContentTop());
            path.lineTo(highlight[0], viewPortHandler.getContentBottom());
            c.drawPath(path, highlightPaint);
        }

        // draw a horizontal line
        if (lineData.isDrawCircles()) {
            // Reset again so that only the horizontal segment at y = highlight[1] spans the
            // content width, from left to right.
            path.reset();
            path.moveTo(viewPortHandler.getContentLeft(), highlight[1]);
            path.lineTo(viewPortHandler.getContentRight(), highlight[1]);
            c.drawPath(path, highlightPaint);
        }
    }
}
