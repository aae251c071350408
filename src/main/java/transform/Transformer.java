package transform;

import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.RectF;

import app.geometry.Coordinate;
import app.zoom.ViewportMatrix;

/**
 * Turns chart values into pixels: values are scaled to the content (value matrix), moved by the
 * viewport's zoom and pan (its matrix), then placed at the content's offset (matrix).
 */
public class Transformer {

    public final Matrix valueMatrix = new Matrix();
    public final Matrix matrix = new Matrix();
    public final ViewportMatrix viewport;

    public Transformer(ViewportMatrix viewport) {
        this.viewport = viewport;
    }

    /** Scales the value range (xMin .. xMin+deltaX, yMin .. yMin+deltaY) to the content. */
    public void prepareMatrixValuePx(float xMin, float deltaX, float deltaY, float yMin) {
        float scaleX = deltaX == 0 ? 0f : viewport.getContentWidth() / deltaX;
        float scaleY = deltaY == 0 ? 0f : viewport.getContentHeight() / deltaY;
        valueMatrix.reset();
        valueMatrix.postTranslate(-xMin, -yMin);
        valueMatrix.postScale(scaleX, -scaleY);
    }

    /** Places the content at its offset from the view's left and bottom (y grows upwards). */
    public void prepareMatrixOffset(boolean inverted) {
        matrix.reset();
        if (!inverted) {
            matrix.postTranslate(viewport.getLeftOffset(), viewport.getHeight() - viewport.getBottomSpace());
        } else {
            matrix.setTranslate(viewport.getLeftOffset(), -viewport.getContentTop());
            matrix.postScale(1.0f, -1.0f);
        }
    }

    public Matrix getValueMatrix() {
        return valueMatrix;
    }

    /** Turns value pairs (x, y, x, y, ...) into pixels in place. */
    public void pointValuesToPixel(float[] pts) {
        valueMatrix.mapPoints(pts);
        viewport.getMatrix().mapPoints(pts);
        matrix.mapPoints(pts);
    }

    public void valuesToPixels(float[] pts) {
        pointValuesToPixel(pts);
    }

    public void toPixels(float[] pts) {
        pointValuesToPixel(pts);
    }

    public void pathToPixels(Path path) {
        path.transform(valueMatrix);
        path.transform(viewport.getMatrix());
        path.transform(matrix);
    }

    public void rectToPixels(RectF rect) {
        valueMatrix.mapRect(rect);
        viewport.getMatrix().mapRect(rect);
        matrix.mapRect(rect);
    }

    /** The rectangle's top and bottom scaled by the animation phase, then turned into pixels. */
    public void rectToPixels(RectF rect, float phaseY) {
        rect.top *= phaseY;
        rect.bottom *= phaseY;
        rectToPixels(rect);
    }

    /**
     * The pixel positions (x, y pairs) of a bar data set's values: each set's bar stands in its
     * group at the x index, groups spaced by the data's group space.
     */
    public float[] generateTransformedValues(series.BarEntry<?> set, int dataSetIndex, bardata.BarChartData<?> data, float phaseY) {
        float[] points = new float[set.getEntryCount() * 2];
        int setCount = data.getDataSetCount();
        float space = data.getGroupSpace();
        for (int j = 0; j < points.length; j += 2) {
            entry.ChartEntry e = set.getEntryForIndex(j / 2);
            int i = e.getXIndex();
            points[j] = i + i * (setCount - 1) + dataSetIndex + space * i + space / 2f;
            points[j + 1] = e.getValue() * phaseY;
        }
        pointValuesToPixel(points);
        return points;
    }

    /** The pixel positions (x, y pairs) of the set's entries, values scaled by phaseY. */
    public float[] generateTransformedValues(series.BarEntry<?> set, float phaseY) {
        float[] points = new float[set.getEntryCount() * 2];
        for (int j = 0; j < points.length; j += 2) {
            entry.ChartEntry e = set.getEntryForIndex(j / 2);
            points[j] = e.getXIndex();
            points[j + 1] = e.getValue() * phaseY;
        }
        pointValuesToPixel(points);
        return points;
    }

    /** The pixel positions (x, y pairs) of the candles from..to (the first phaseX part of them), at their highs. */
    public float[] generateTransformedValuesCandle(dataset.CandleSet set, float phaseX, float phaseY, int from, int to) {
        float[] points = new float[(int) Math.ceil((to - from) * phaseX) * 2];
        for (int j = 0; j < points.length; j += 2) {
            candle.CandleEntry e = set.getEntryForIndex(j / 2 + from);
            points[j] = e.getXIndex();
            points[j + 1] = e.getHigh() * phaseY;
        }
        pointValuesToPixel(points);
        return points;
    }

    /** Turns pixel pairs into values in place. */
    public void pixelsToValues(float[] pixels) {
        Matrix inverse = new Matrix();
        matrix.invert(inverse);
        inverse.mapPoints(pixels);
        viewport.getMatrix().invert(inverse);
        inverse.mapPoints(pixels);
        valueMatrix.invert(inverse);
        inverse.mapPoints(pixels);
    }

    public Coordinate pixelToValue(float x, float y) {
        float[] pts = {x, y};
        pixelsToValues(pts);
        return new Coordinate(pts[0], pts[1]);
    }
}
