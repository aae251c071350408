/*
 * Packs chart entries into the inherited float array as interleaved x,y pairs, multiplying each y
 * by scaleY, then rewinds so reading starts at the beginning.
 */
package graphics.mesh;

import graphics.buffer.ScaledFloatBuffer;

import chart.ChartEntry;

import ship.slide.ShipSlideState;

public class VertexBufferBuilder extends ScaledFloatBuffer<ShipSlideState> {
    public VertexBufferBuilder(int flags) {
        super(flags);
    }

    /**
     * Writes x and then y at the current position and advances it by two, so the array needs room
     * for both values.
     */
    public void putVertex(float x, float y) {
        float[] buf = this.values;
        int position = this.position;
        this.position = position + 1;
        buf[position] = x;
        float[] buf2 = this.values;
        int i = this.position;
        this.position = i + 1;
        buf2[i] = y;
    }

    public void addVertices(ShipSlideState chart) {
        // The loop bound is the entry count times scaleX; for example, 10 entries with scaleX 0.5
        // read entries 0 to 4.
        float floatsCount = chart.getEntryCount() * this.scaleX;
        for (int i = 0; i < floatsCount; i++) {
            ChartEntry entry = chart.getEntry(i);
            putVertex(entry.getX(), entry.getY() * this.scaleY);
        }
        rewind();
    }
}
