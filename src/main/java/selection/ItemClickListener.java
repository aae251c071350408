package selection;

/** The item click listener ({@link listener.ItemClickListener}) under the name these screens import. */
public interface ItemClickListener extends listener.ItemClickListener {
}
