package graphics.buffer;

/**
 * 基于数组的浮点 buffer
 */
public abstract class ScaledFloatBuffer<T> {

    public final float[] values;
    public final float[] points;   // the same array
    public int position = 0;
    public float scaleX = 1f, scaleY = 1f;
    public int offsetX = 0, offsetY = 0;

    public ScaledFloatBuffer(int size) {
        values = new float[size];
        points = values;
    }

    public void setScale(float scaleX, float scaleY) {
        this.scaleX = scaleX;
        this.scaleY = scaleY;
    }

    /** The animation phases, which scale the count of points taken (x) and their values (y). */
    public void setPhases(float phaseX, float phaseY) {
        setScale(phaseX, phaseY);
    }

    public int size() {
        return values.length;
    }

    public void rewind() {
        position = 0;
    }

    public int capacity() {
        return values.length;
    }
    
}
