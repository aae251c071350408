/*
 * Holds a mutable pair of double coordinates and prints them as text, with strings from
 * StringHelper.combine placed before each value.
 */
package app.geometry;

import app.text2.StringHelper;

/**
 * 坐标 (x, y)
 */
public class Coordinate {
    public double x, y;

    public Coordinate(double x, double y) {
        this.x = x;
        this.y = y;
    }

    @Override
    public String toString() {
        return StringHelper.combine("", "") + x + StringHelper.combine("", "") + y;
    }
}
