package zalsavel;

import android.support.transition.Transition;
import android.view.ViewGroup;

/**
 * Subclasses supply transition start delays and the property names they capture.
 */
public abstract class TransitionPropagation {
    public abstract void captureValues(ViewValues transitionValues);

    public abstract long getStartDelay(ViewGroup sceneRoot, Transition transition, ViewValues startValues, ViewValues endValues);

    public abstract String[] getPropagationProperties();
}
