package util;

import android.view.View;

/**
 * Finds a view by id below a binding's root view. The binding classes call it under three names
 * (findView, findChildView, findChildViewById); all look the id up the same way.
 */
public class ViewFinder {

    public static View findView(View rootView, int id) {
        return rootView.findViewById(id);
    }

    @SuppressWarnings("unchecked")
    public static <T extends View> T findChildView(View rootView, int id) {
        return (T) rootView.findViewById(id);
    }

    public static View findChildViewById(View rootView, int id) {
        return rootView.findViewById(id);
    }
}
