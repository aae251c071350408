package app.chart.transform;

import app.chart.data.CandleEntry;
import app.chart.data.CandleSet;
import app.zoom.ViewportMatrix;

/** Turns chart values into pixels ({@link transform.Transformer}), with the value positions of candles. */
public class Transformer extends transform.Transformer {

    public Transformer(ViewportMatrix viewport) {
        super(viewport);
    }

    /** The pixel positions (x, y pairs) of the candles' highs from index from (incl.) to to (excl.). */
    public float[] getValueToPixelArray(CandleSet set, float phaseX, float phaseY, int from, int to) {
        int count = (int) Math.ceil((to - from) * phaseX);
        if (count < 0) {
            count = 0;
        }
        float[] points = new float[count * 2];
        for (int j = 0; j < points.length; j += 2) {
            CandleEntry e = set.getEntryAt(j / 2 + from);
            if (e != null) {
                points[j] = e.getXIndex();
                points[j + 1] = e.getHigh() * phaseY;
            }
        }
        pointValuesToPixel(points);
        return points;
    }
}
