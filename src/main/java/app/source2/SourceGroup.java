/*
 * List adapter over Countable items that can also hold up to five chart data sources. Three
 * setters store a source, append its x-values to the inherited numberDialog collection and notify
 * listeners. findEntry resolves an ItemSpec against those sources. Its x field picks a source by
 * position among the non-null sources, its y field picks a data set, its id is the entry x-value
 * and its scale is the value to match.
 */
package app.source2;

import app.adapter.ListAdapter2;
import app.bridge.ObjectBridge;
import app.chart.model.NamedItemGroup;
import app.counting.Countable;
import app.model.ItemSpec;
import app.wrapper.SingleItemSource;
import chartsource.ChartSource;
import listbase.BaseListAdapter;
import candle.CandleChartData;
import bardata.BarChartData;
import entry.ChartEntry;

import java.util.ArrayList;
import java.util.List;

public class SourceGroup extends BaseListAdapter<Countable<?>> {
    public NamedItemGroup firstSource;
    public ChartSource secondSource;
    public ListAdapter2 thirdSource;
    public CandleChartData fourthSource;
    public SingleItemSource fifthSource;

    public SourceGroup() {
    }

    public void setFirstSource(NamedItemGroup source) {
        // The x-values are appended without clearing numberDialog, so values from sources set
        // earlier stay in the list.
        this.firstSource = source;
        this.numberDialog.addAll(firstSource.getXValues());
        notifyDataChanged();
    }

    public void setFifthSource(SingleItemSource source) {
        this.fifthSource = source;
        this.numberDialog.addAll(fifthSource.getXValues());
        notifyDataChanged();
    }

    public void setFourthSource(CandleChartData fourthSource) {
        this.fourthSource = fourthSource;
        this.numberDialog.addAll(fourthSource.getXValues());
        notifyDataChanged();
    }

    @Override
    public ChartEntry findEntry(ItemSpec target) {
        List<BarChartData> sources = collectSources();
        // The index counts only non-null sources. For example, with just firstSource and
        // fourthSource set, x = 1 selects fourthSource, and any x of 2 or more returns null.
        if (target.getX() >= sources.size()) return null;
        BarChartData source = sources.get(target.getX());
        if (target.getY() >= source.getDataSetCount()) return null;
        Iterable<ChartEntry> iterable = source
                .getDataSet(target.getY())
                .getEntriesForX(target.getId());
        for (ChartEntry entry : iterable) {
            // Returns the first entry whose value exactly equals the scale. A NaN scale matches
            // the first entry at that x-value whatever its value.
            if (entry.getValue() == target.getScale() || Float.isNaN(target.getScale()))
                return entry;
        }
        return null;
    }

    public List<BarChartData> collectSources() {
        // Sources are always added in the same fixed order, from first to fifth, skipping nulls.
        // findEntry's positional lookup depends on that order.
        List<BarChartData> result = new ArrayList<>();
        if (firstSource != null) result.add(firstSource);
        if (secondSource != null) result.add(secondSource);
        if (thirdSource != null) result.add(thirdSource);
        if (fourthSource != null) result.add(fourthSource);
        if (fifthSource != null) result.add(fifthSource);

        return result;
    }

    public SourceGroup(List<String> datas) {
        super(datas);
    }

    public ObjectBridge getSourceStub() {
        return null;
    }

    public ChartSource getSecondSource() {
        return secondSource;
    }

    public CandleChartData getFourthSource() {
        return fourthSource;
    }

    public NamedItemGroup getFirstSource() {
        return firstSource;
    }

    public ListAdapter2 getThirdSource() {
        return thirdSource;
    }

    public SingleItemSource getFifthSource() {
        return fifthSource;
    }
}
