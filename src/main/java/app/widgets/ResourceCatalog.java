package app.widgets;

/**
 * The click callback of the two-button views ({@link DialogClickListener}) under the name they take:
 * gets the id of the button clicked.
 */
public abstract class ResourceCatalog extends DialogClickListener {
}
