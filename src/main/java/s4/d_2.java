package s4;

import java.util.Date;

/**
 * Told of the date the picker's wheels show whenever it changes.
 */
public interface d_2 {

    void a(Date date);
}
