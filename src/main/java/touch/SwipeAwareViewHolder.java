package touch;

/**
 * A list item holder told when a drag picks it up and when it is let go; the same holder as
 * {@link app.touch.SwipeAwareViewHolder} under the item names.
 */
public interface SwipeAwareViewHolder extends app.touch.SwipeAwareViewHolder {

    void onItemSelected();

    void onItemClear();

    @Override
    default void onSelected() {
        onItemSelected();
    }

    @Override
    default void onClear() {
        onItemClear();
    }
}
