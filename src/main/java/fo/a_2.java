/*
 * Interface adding a getLineData accessor, returning if_.a_2, to ne.a_2.
 */
package fo;

public interface a_2 extends ne.a_2 {
    if_.a_2 getLineData();
}
