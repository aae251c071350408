/*
 * Collects highlight positions for bar data. buildEntries walks every BarChartData from the
 * provider's SourceGroup and each data set inside it. For each set, the values held for the given
 * index become pixel y values through the transformer for that set's axis. It returns one
 * SizedStyle per value that transforms to a number.
 */
package chartdata;

import bardata.BarChartData;
import series.BarEntry;
import app.chart4.ChartDataProvider;
import highlight.BarLineHighlighter;
import app.source2.SourceGroup;
import app.style.SizedStyle;

import java.util.ArrayList;
import java.util.List;

public class ChartEntryBuilder extends BarLineHighlighter<ChartDataProvider> {

    public ChartEntryBuilder(ChartDataProvider d) {
        super(d);
    }

    @Override
    public List<SizedStyle> buildEntries(int dataSetIndex, int val) {
        List<SizedStyle> result = new ArrayList<>();
        float[] pts = new float[2];

        // The cast assumes the provider's data is a SourceGroup; any other data type throws
        // ClassCastException here.
        SourceGroup sg = (SourceGroup) provider.getData();
        List<BarChartData> sources = sg.collectSources();

        for (int i = 0; i < sources.size(); i++) {
            int count = sources.get(i).getDataSetCount();

            for (int j = 0; j < count; j++) {
                BarEntry entry = sources.get(i).getDataSetByIndex(j);
                if (entry.isHighlightEnabled()) {
                    float[] vAr = entry.getValuesForIndex(dataSetIndex);

                    for (float v : vAr) {
                        pts[1] = v;
                        // Convert the value into pixel coordinates in place
                        provider.getTransformer(entry.getAxisDependency()).valuesToPixels(pts);

                        // Values that transform to NaN are dropped; each kept one records pixel y,
                        // raw value, source index i and data set index j.
                        if (!Float.isNaN(pts[1])) {
                            result.add(new SizedStyle(pts[1], v, i, j, entry));
                        }
                    }
                }
            }
        }

        return result;
    }
}
