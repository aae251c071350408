package buffer;

import app.chart.model2.ChartSettings;
import app.wave.WaveSample;

/**
 * The corners (left, top, right, bottom) of the bars of one data set, in values: each entry's bar
 * stands in its group at the entry's x index; a stacked entry gives one bar per stacked part.
 */
public class BarBuffer {

    public final float[] points;
    public int index = 0;

    public float phaseX = 1f;
    public float phaseY = 1f;
    /** Space left beside a bar, in x-index units. */
    public float barSpace = 0f;
    public float groupSpace;
    public int dataSetIndex = 0;
    public int dataSetCount;
    public boolean stacked;
    public boolean inverted = false;

    public BarBuffer(int size, float groupSpace, int dataSetCount, boolean stacked) {
        this.points = new float[size];
        this.groupSpace = groupSpace;
        this.dataSetCount = dataSetCount;
        this.stacked = stacked;
    }

    public void setPhases(float phaseX, float phaseY) {
        this.phaseX = phaseX;
        this.phaseY = phaseY;
    }

    public void setBarWidth(float barSpace) {
        this.barSpace = barSpace;
    }

    public void setDataSet(int dataSetIndex) {
        this.dataSetIndex = dataSetIndex;
    }

    public void setInverted(boolean inverted) {
        this.inverted = inverted;
    }

    /** How many values the buffer holds (4 per bar). */
    public int size() {
        return index;
    }

    public void addBar(float left, float top, float right, float bottom) {
        if (index + 4 > points.length) {
            return;
        }
        points[index++] = left;
        points[index++] = top;
        points[index++] = right;
        points[index++] = bottom;
    }

    /** Fills the buffer with the set's bars (as far as the x phase reaches). */
    public void feed(ChartSettings set) {
        index = 0;
        float size = set.getEntryCount() * phaseX;
        float halfBar = barSpace / 2f;
        for (int i = 0; i < size; i++) {
            WaveSample e = set.getEntryForIndex(i);
            if (e == null) {
                continue;
            }
            int xIndex = e.getXIndex();
            float x = xIndex + xIndex * (dataSetCount - 1) + dataSetIndex + groupSpace * xIndex + groupSpace / 2f;
            float left = x - 0.5f + halfBar;
            float right = x + 0.5f - halfBar;
            float[] values = e.getStackValues();
            if (!stacked || values == null) {
                float y = e.getY();
                addPart(left, right, y >= 0 ? y : 0, y <= 0 ? y : 0);
            } else {
                float positive = 0f;
                float negative = -e.getNegativeSum();
                for (float value : values) {
                    if (value >= 0f) {
                        addPart(left, right, positive + value, positive);
                        positive += value;
                    } else {
                        addPart(left, right, negative, negative + Math.abs(value));
                        negative += Math.abs(value);
                    }
                }
            }
        }
    }

    private void addPart(float left, float right, float top, float bottom) {
        if (inverted) {
            addBar(left, bottom * phaseY, right, top * phaseY);
        } else {
            addBar(left, top * phaseY, right, bottom * phaseY);
        }
    }
}
