package app.touch;

/**
 * A list item holder told when a drag picks it up and when it is let go.
 */
public interface SwipeAwareViewHolder {

    void onSelected();

    void onClear();
}
