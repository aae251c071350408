package nb;

/**
 * Told which item of a list was clicked (its position and its item).
 */
public interface ItemClickListener extends listener.ItemClickListener {
}
