/*
 * Builds the set of animators to run on a given view.
 */
package animation;

import android.animation.Animator;
import android.view.View;

public interface AnimatorProvider {

    Animator[] createAnimators(final View view);

}
