package entry;

/**
 * A point of a chart: its value and the index of its x value, with optional data.
 */
public class ChartEntry {

    public float value;
    public int xIndex;
    public Object data;

    public ChartEntry(float value, int xIndex) {
        this.value = value;
        this.xIndex = xIndex;
    }

    public ChartEntry(float value, int xIndex, Object data) {
        this(value, xIndex);
        this.data = data;
    }

    public float getValue() {
        return value;
    }

    public float getVal() {
        return value;
    }

    public float getY() {
        return value;
    }

    public void setValue(float value) {
        this.value = value;
    }

    public int getXIndex() {
        return xIndex;
    }

    public int getIndex() {
        return xIndex;
    }

    public float getX() {
        return xIndex;
    }

    public void setXIndex(int xIndex) {
        this.xIndex = xIndex;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }

    public ChartEntry copy() {
        return new ChartEntry(value, xIndex, data);
    }

    @Override
    public String toString() {
        return "ChartEntry, xIndex: " + xIndex + " val: " + value;
    }
}
