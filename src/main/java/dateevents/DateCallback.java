/*
 * Single-method callback contract that receives one Date value.
 */
package dateevents;

import java.util.Date;

public interface DateCallback {
    void accept(Date date);
}
