package app.listener;

/**
 * Told which item of a list was clicked (see items.ItemClickListener).
 */
public interface ItemClickListener extends items.ItemClickListener {
}
