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

    @Override
    public float getValue() {
        return super.getValue();
    }
}
