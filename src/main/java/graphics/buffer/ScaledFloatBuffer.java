package graphics.buffer;

/**
 * 基于数组的浮点 buffer
 */
public abstract class ScaledFloatBuffer<T> {

    public final float[] values;
    public int position = 0;
    public float scaleX = 1f, scaleY = 1f;
    public int offsetX = 0, offsetY = 0;

    public ScaledFloatBuffer(int size) {
        values = new float[size];
    }

    public void setScale(float scaleX, float scaleY) {
        this.scaleX = scaleX;
        this.scaleY = scaleY;
    }

    public void rewind() {
        position = 0;
    }

    public int capacity() {
        return values.length;
    }
    
}
