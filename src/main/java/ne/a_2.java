package ne;

/**
 * A chart that hands out its data (the base of the data providers, e.g. {@link fo.a_2}).
 */
public interface a_2 {
}
