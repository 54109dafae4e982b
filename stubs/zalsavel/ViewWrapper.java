// Stand-in for Google Mobile Ads / Play services internals (binder plumbing of the ad mediation and flag code): ViewWrapper.
package zalsavel;

import android.view.View;

/**
 * Wraps a view so it can be handed to a mapper across a binder.
 */
public final class ViewWrapper extends ObjectWrapper.ObjectWrapperAdapter {
    private final View view;

    private ViewWrapper(View view) {
        this.view = view;
    }

    public static ObjectWrapper wrap(View view) {
        return new ViewWrapper(view);
    }
}
