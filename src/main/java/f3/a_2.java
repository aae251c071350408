package f3;

import android.view.View;
import android.view.ViewGroup;

/** Finds a view by id among the children of a binding's root (the root itself is not matched). */
public class a_2 {

    public static <T extends View> T a(View view, int id) {
        if (!(view instanceof ViewGroup)) {
            return null;
        }
        ViewGroup group = (ViewGroup) view;
        int count = group.getChildCount();
        for (int i = 0; i < count; i++) {
            T found = group.getChildAt(i).findViewById(id);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
