package app.transition.compat;

import android.view.ViewGroup;

import androidx.transition.Transition;

abstract public class TransitionPropagation {

    /**
     * Returns the start delay of the transition for the given start and end values.
     *
     * @param sceneRoot  The root of the View hierarchy running the transition.
     * @param transition The transition requesting the start delay.
     * @param startValues The values for a specific target in the start scene.
     * @param endValues The values for the target in the end scene.
     * @return The delay that the start of a transition should be delayed.
     */
    public abstract long getStartDelay(ViewGroup sceneRoot, Transition transition,
                                       TransitionValues startValues, TransitionValues endValues);

    /**
     * Captures the property values that this propagation needs.
     *
     * @param transitionValues The TransitionValues object to store the propagated values.
     */
    public abstract void captureValues(TransitionValues transitionValues);

    /**
     * Returns an array of string props that this TransitionPropagation supports
     */
    public abstract String[] getPropagationProperties();
}
