package com.networkbench.agent.impl.floatbtnmanager;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

/**
 * Finds the view an action is attributed to: the view itself, or the nearest clickable parent
 * when the view is a part of a larger control.
 */
public class FloatViewFinder {

    public static View findFloatView(View view) {
        View current = view;
        while (current != null) {
            if (current.isClickable() || current.isLongClickable()) {
                return current;
            }
            ViewParent parent = current.getParent();
            current = parent instanceof ViewGroup ? (View) parent : null;
        }
        return view;
    }
}
