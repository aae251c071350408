package dateevents;

import android.view.View;

/**
 * Told when the picker's own layout is inflated, to find and bind its views.
 */
public interface OnPickerViewListener extends s4.a_2 {

    void onBindView(View view);

    @Override
    default void a(View view) {
        onBindView(view);
    }
}
