package app.wave;

import app.chart.ChartEntry;

public class WaveSample extends ChartEntry {
    public float offsetX;
    public float offsetY;
    public float[] samples;

    protected WaveSample() {
        super(0f, 0);
    }

    public float getOffsetX() {
        return offsetX;
    }

    public float getOffsetY() {
        return offsetY;
    }

    public float[] getSamples() {
        return samples;
    }

    /** The values of the stacked parts (null when the bar is not stacked). */
    public float[] getStackValues() {
        return samples;
    }

    /** The sum of the negative stacked parts, as a positive number (they stack down from -offsetX). */
    public float getNegativeSum() {
        return offsetX;
    }

    @Override
    public float getValue() {
        return super.getValue();
    }
}
