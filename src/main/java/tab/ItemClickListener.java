package tab;

/** The same item click listener as {@link listener.ItemClickListener}, under the name these callers import. */
public interface ItemClickListener extends listener.ItemClickListener {
}
