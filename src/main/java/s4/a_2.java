package s4;

import android.view.View;

/**
 * Told when the picker's own layout is inflated, to find and bind its views.
 */
public interface a_2 {

    void a(View view);
}
