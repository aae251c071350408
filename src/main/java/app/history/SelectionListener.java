/*
 * Callback with a test on two ints and a position-selected notice.
 */
package app.history;

public interface SelectionListener {
    boolean matchesPair(int first, int second);

    void onItemSelected(int position);
}
