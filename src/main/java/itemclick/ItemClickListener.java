package itemclick;

/**
 * Told which option was picked (its position and, where there is one, its item).
 */
public interface ItemClickListener<T> {

    void onItemClick(int position, T item);
}
