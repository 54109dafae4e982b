/*
 * An abstract contract for propagation. Subclasses record what they need into TransitionValues and
 * report the property keys they record. They then compute a per-view start delay from the captured
 * start and end values within the scene root.
 */
package zalsavel;

import android.support.transition.Transition;
import android.support.transition.TransitionValues;
import android.view.ViewGroup;

public abstract class TransitionPropagation {
    public abstract void captureValues(TransitionValues transitionValues);

    public abstract long getStartDelay(ViewGroup sceneRoot, Transition transition, TransitionValues startValues, TransitionValues endValues);

    public abstract String[] getPropagationProperties();
}
