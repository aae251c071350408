package functional;

/** The same consumer as {@link o9.d_2}, under the name these callers import. */
public interface d_2<T> extends o9.d_2<T> {
}
