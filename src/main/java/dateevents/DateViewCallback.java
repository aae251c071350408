/*
 * Single-method callback contract that receives a Date together with a View.
 */
package dateevents;

import android.view.View;

import java.util.Date;

public interface DateViewCallback {
    void accept(Date date, View view);
}
