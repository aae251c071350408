/*
 * Declares getter-only settings for a chart data set over WaveSample values: sizing, labels,
 * colors, stacking, value formatting and highlight styling, alongside whatever the two inherited
 * generic interfaces require.
 */
package app.chart.model2;

import java.util.List;

import app.counting.Countable;
import app.wave.WaveSample;
import entry.BarEntry;
import valueformat.TextFormatter;

public interface ChartSettings extends Countable<WaveSample>, BarEntry<WaveSample>
{
    int getPadding();

    int getMaxLength();

    boolean isEnabled();

    int getLabelCount();

    int getColor();

    String[] getLabels();

    float getLineWidth();

    float getTextSize();

    float getBarWidth();

    List<Integer> getColors();

    int getDefaultColor();

    int getColorAt(int index);

    boolean isDrawValuesEnabled();

    boolean isStacked();

    int getStackSize();

    TextFormatter getValueFormatter();

    /**
     * Takes an index, so value text color can differ per entry, unlike the single getColor().
     */
    int getValueTextColor(int index);

    int getHighLightColor();

    int getHighLightAlpha();
}
