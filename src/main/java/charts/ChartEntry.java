package charts;

/** A point of a chart ({@link chartdata.ChartEntry}) under the name these callbacks use. */
public class ChartEntry extends chartdata.ChartEntry {

    public ChartEntry(float value, int xIndex) {
        super(value, xIndex);
    }
}
