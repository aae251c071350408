package dataset;

import android.graphics.DashPathEffect;

import java.util.List;

import entry.ChartEntry;
import series.DataSeries;

/**
 * A data set drawn as a line through its entries (see DataSeries), with its line style.
 */
public class EntryDataSet<T extends ChartEntry> extends DataSeries<T> implements app.chart.style.LineDataSetStyle<T> {

    public float lineWidth = 1f;
    public boolean drawCircles = false;
    public DashPathEffect dashPathEffect = null;

    public EntryDataSet(List<T> entries, String label) {
        super(entries, label);
    }

    public void setLineWidth(float width) {
        lineWidth = Math.max(0.2f, Math.min(width, 10f));
    }

    @Override
    public float getLineWidth() {
        return lineWidth;
    }

    public void setDrawCircles(boolean enabled) {
        drawCircles = enabled;
    }

    @Override
    public boolean isDrawCircles() {
        return drawCircles;
    }

    public void enableDashedLine(float lineLength, float spaceLength, float phase) {
        dashPathEffect = new DashPathEffect(new float[]{lineLength, spaceLength}, phase);
    }

    @Override
    public DashPathEffect getDashPathEffect() {
        return dashPathEffect;
    }

    @Override
    public boolean isDashed() {
        return dashPathEffect != null;
    }

    @Override
    public int count() {
        return getEntryCount();
    }
}
