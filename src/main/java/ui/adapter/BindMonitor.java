package ui.adapter;

/**
 * Counts the rows an adapter binds and when it last bound one.
 */
public class BindMonitor {

    public int count;
    public long lastTime;

    public void record() {
        count++;
        lastTime = System.currentTimeMillis();
    }
}
