/*
 * Holds a positioned item: id, float scale, x/y coordinates, an optional index and an optional
 * StackRange anchor, readable directly or through getters.
 */
package app.model;

import app.text2.StringHelper;
import ranges.StackRange;

public class ItemSpec {

    /**
     * Stays -1 unless the five- or six-argument constructor supplies an index.
     */
    public int index = -1;
    public float scale;
    public StackRange anchor;
    public int x, y;
    public int id;

    public ItemSpec(int id, float scale, int x, int y) {
        this.id = id;
        this.scale = scale;
        this.x = x;
        this.y = y;
    }

    /**
     * Each constructor delegates to the shorter one and sets one more field, so anchor stays null
     * except through the six-argument form.
     */
    public ItemSpec(int id, float scale, int x, int y, int  index) {
        this(id, scale, x, y);
        this.index = index;
    }

    public ItemSpec(int id, float scale, int x, int y, int  index, StackRange anchor) {
        this(id, scale, x, y, index);
        this.anchor = anchor;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public StackRange getAnchor() {
        return anchor;
    }

    public int getIndex() {
        return index;
    }

    public float getScale() {
        return scale;
    }

    public float getValue() {
        return scale;
    }

    public int getId() {
        return id;
    }

    @Override
    public String toString() {
        // Concatenates id, y and index, each after a decoded string; x, scale and anchor are left
        // out.
        String result = "";
        result += StringHelper.decode("", "") + id;
        result += StringHelper.decode("", "") + y;
        result += StringHelper.decode("", "") + index;

        return result;
    }
}
