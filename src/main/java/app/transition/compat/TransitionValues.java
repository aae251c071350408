package app.transition.compat;

import android.view.View;

import androidx.transition.Transition;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Holds the properties and values of a View, used to compare the View
 * before and after a transition.
 */
public class TransitionValues {
    /**
     * The View with these values
     */
    public View view;

    /**
     * The set of values tracked by Transition and TransitionPropagation
     */
    public final Map<String, Object> values = new HashMap<>();

    /**
     * The transitions that target this View.
     */
    public final ArrayList<Transition> targetedTransitions = new ArrayList<>();

    @Deprecated
    public TransitionValues() {
    }

    @Override
    public int hashCode() {
        int result = view.hashCode();
        result = 31 * result + values.hashCode();
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof TransitionValues)) {
            return false;
        }
        TransitionValues that = (TransitionValues) obj;

        if (view != that.view) {
            return false;
        }
        if (!values.equals(that.values)) {
            return false;
        }

        return true;
    }

    @Override
    public String toString() {
        String returnValue = "TransitionValues@" + Integer.toHexString(hashCode()) + ":\n";
        returnValue += "    view = " + view + "\n";
        returnValue += "    values:";
        for (String s : values.keySet()) {
            returnValue += "    " + s + ": " + values.get(s) + "\n";
        }
        return returnValue;
    }

    public TransitionValues(View _view) {
        view = _view;
    }
}
