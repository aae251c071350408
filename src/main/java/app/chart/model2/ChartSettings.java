package app.chart.model2;

import app.counting.Countable;
import app.wave.WaveSample;

public interface ChartSettings extends Countable<WaveSample>
{
    int getPadding();

    int getMaxLength();

    boolean isEnabled();

    int getLabelCount();

    int getColor();

    String[] getLabels();

    float getLineWidth();

    float getTextSize();
}
