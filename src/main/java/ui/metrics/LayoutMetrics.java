/*
 * Plain mutable holder for a rectangle's four edges, its size and a gap.
 */
package ui.metrics;

public class LayoutMetrics {
    public int left;
    public int top;
    public int right;
    public int bottom;

    public int width;
    public int height;

    public int gap;
}
