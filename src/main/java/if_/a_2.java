package if_;

/**
 * The line data a line chart draws (what {@link fo.a_2#getLineData()} hands out).
 */
public interface a_2 {
}
