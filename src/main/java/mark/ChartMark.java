package mark;

/** A highlighted point of a chart: the bar's index and the value marked there. */
public class ChartMark {

    public int index;
    public double value;

    public ChartMark(int index, double value) {
        this.index = index;
        this.value = value;
    }
}
