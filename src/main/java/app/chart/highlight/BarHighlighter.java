/*
 * Finds the bar, and for stacked sets the stack segment, under a touch point on a bar chart.
 * getBarXInGroup maps pixel x into left-axis value space and removes group spacing. Integer
 * division and remainder by the set count then give the column and the set index. getBarEntryAt
 * reads that value, and for stacked sets pixel y is converted to axis space so buildHighlight can
 * pick a segment using buildStackRanges and getStackIndex.
 */
package app.chart.highlight;

import app.chart.model2.ChartSettings;
import app.chart6.BarChartView;
import app.model.ItemSpec;
import app.style.SizedStyle;
import app.wave.WaveSample;
import highlight.BarLineHighlighter;
import axis.AxisModel;
import data.BarChartData;
import ranges.StackRange;
import entry.BarEntry;

public class BarHighlighter extends BarLineHighlighter<BarChartView>
{
    public BarHighlighter(BarChartView chart)
    {
        super(chart);
    }

    @Override
    public ItemSpec getHighlight(float displayRoundX, float y)
    {
        BarChartData barData = chart.getBarData();
        ItemSpec itemSpec;

        int columnIndex = getBarIndex(displayRoundX);
        float barX = getBarXInGroup(displayRoundX);
        int dataSetsCount = barData.getDataSetCount();
        // With 3 sets, a gap-free x of 7.4 truncates to 7, giving set 1 of column 2.
        int dataSetIndex = (int) barX % dataSetsCount;
        if (dataSetIndex < 0) dataSetIndex = 0;
        else if (dataSetIndex >= dataSetsCount) dataSetIndex = dataSetsCount - 1;

        // Null here, from an invalid set or a NaN value, means no highlight.
        SizedStyle sizedStyle = getBarEntryAt(columnIndex, y, dataSetIndex);
        if (sizedStyle == null) return null;

        ChartSettings set = (ChartSettings) barData.getDataSetByIndex(dataSetIndex);
        if (set.isStacked()) {

            // DataSet vs Widget space translation
            float[] values = new float[2];
            // Only the y slot is read back; the column is already known.
            values[1] = y;
            chart.getTransformer(set.getAxisDependency()).pixelsToValues(values);

            itemSpec = buildHighlight(sizedStyle, set, columnIndex, values[1]);

        } else {
            // Stack index -1 marks that no segment is selected.
            itemSpec = new ItemSpec(columnIndex, sizedStyle.height, sizedStyle.x, sizedStyle.y, -1);
        }
        return itemSpec;
    }

    @Override
    public SizedStyle getBarEntryAt(int columnIndex, float y, int dataSetIndex)
    {
        // Negative indices become 0; indices past the last set return null.
        dataSetIndex = Math.max(dataSetIndex, 0);

        BarChartData barData = chart.getBarData();
        BarEntry barEntry = barData.getDataSetCount() > dataSetIndex ? barData.getDataSetByIndex(dataSetIndex) : null;
        if (barEntry == null) return null;

        float value = barEntry.getValueForIndex(columnIndex);
        if (Float.isNaN(value)) return null;

        return new SizedStyle(value, dataSetIndex, barEntry);
    }

    @Override
    public int getBarIndex(float displayRoundX)
    {
        BarChartData barData = chart.getBarData();
        boolean grouped = barData.isGrouped();

        if (!grouped) return super.getBarIndex(displayRoundX);

        float barX = getBarXInGroup(displayRoundX);
        int historyRows = chart.getData().getEntryCount();
        int dataSetsCount = barData.getDataSetCount();

        // Each gap-free group is dataSetsCount units wide; the clamp maps an x before the first
        // group or past the last group onto the first or last column.
        int columnIndex = (int) barX / dataSetsCount;
        if (columnIndex < 0) columnIndex = 0;
        else if (columnIndex >= historyRows) columnIndex = historyRows - 1;

        return columnIndex;
    }

    public float getBarXInGroup(float displayRoundX)
    {
        // pixel x converted to the value space of the left axis
        float[] values = new float[2];
        values[0] = displayRoundX;
        chart.getTransformer(AxisModel.AxisDependency.LEFT).pixelsToValues(values);
        float barX = values[0];

        // Each group spans dataSetsCount + groupSpace units, so this counts the whole groups
        // before barX; e.g. 3 sets, space 0.5 and barX 8.0 give 2 groups and a result of 7.0.
        int recordX = (int) (barX / (chart.getBarData().getDataSetCount() + chart.getBarData().getGroupSpace()));
        float groupOffset = chart.getBarData().getGroupSpace() * recordX;

        // Нет разрывов между группами
        return barX - groupOffset;
    }

    // first range containing fl; the last one if fl lies above it, otherwise 0
    public int getStackIndex(StackRange[] structure, float fl)
    {
        if (structure == null || structure.length == 0) return 0;

        int index = 0;

        for (StackRange range : structure)
        {
            if (range.contains(fl)) return index;
            index++;
        }
        // Only the last range's upper bound is checked here, so any other uncontained value falls
        // back to 0.
        int maxIndex = Math.max(structure.length - 1, 0);
        if (fl > structure[maxIndex].to) return maxIndex;

        return 0;
    }

    public StackRange[] buildStackRanges(WaveSample waveSample)
    {
        // negative values stack downwards from -offsetX, positive ones upwards from 0
        float[] values = waveSample.getSamples();
        if (values == null || values.length == 0) return new StackRange[0];

        // Ranges follow the sample order one-to-one, so a stack index is also a sample index.
        StackRange[] ranges = new StackRange[values.length];

        float negRange = -waveSample.getOffsetX();
        float posRange = 0;

        float start, end;

        int index = 0;

        for (float value : values) {
            // Zero counts as positive and gets an empty range; e.g. samples [2, -1, 3] with
            // offsetX 1 give [0,2], [-1,0], [2,5].
            if (value < 0) {
                start = negRange;
                end = start + Math.abs(value);
                ranges[index++] = new StackRange(start, end);
                negRange += Math.abs(value);
            } else {
                start = posRange;
                end = start + value;
                ranges[index++] = new StackRange(start, end);
                posRange = end;
            }
        }
        return ranges;
    }

    public ItemSpec buildHighlight
            (
                    SizedStyle sizedStyle,
                    ChartSettings dataSet,
                    int xIndex,
                    double y
            )
    {
        WaveSample sample = dataSet.getEntryForIndex(xIndex);
        if (sample == null) return null;

        // Without sub-values the sample is a plain bar, so no stack information is attached.
        if (sample.getSamples() == null) {
            return new ItemSpec(xIndex, sample.getValue(), sizedStyle.x, sizedStyle.y);
        }

        StackRange[] structure = buildStackRanges(sample);
        // An empty sample array builds no ranges and returns null.
        if (structure.length > 0) {
            // index of the stacked bar part under y
            int stackIndex = getStackIndex(structure, (float) y);
            StackRange innerBounds = structure[stackIndex];

            // The reported value is offsetY minus offsetX, alongside the chosen segment's index
            // and range.
            return new ItemSpec
                    (
                            xIndex,
                            sample.getOffsetY() - sample.getOffsetX(),
                            sizedStyle.x,
                            sizedStyle.y,
                            stackIndex,
                            innerBounds
                    );
        }
        return null;
    }
}
