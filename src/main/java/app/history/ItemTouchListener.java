package app.history;

/**
 * Told of an item dragged to a new place or swiped away ({@link SelectionListener}) under the name the editable lists implement.
 */
public interface ItemTouchListener extends SelectionListener {
}
