package ui.listener;

/**
 * Told which item of a list was clicked ({@link listener.ItemClickListener}) under the name these dialogs use.
 */
public interface ItemClickListener extends listener.ItemClickListener {
}
