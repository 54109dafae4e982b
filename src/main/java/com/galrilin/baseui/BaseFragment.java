/*
 * Provides fragments with lazy ViewStub inflation: the first lookup through a stub inflates it and
 * caches the inflated root, keyed by stub id. Later lookups reuse that root until the fragment's
 * view is destroyed.
 */
package com.galrilin.baseui;

import android.support.annotation.IdRes;
import android.support.annotation.Nullable;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewStub;

import com.trello.rxlifecycle2.components.support.RxFragment;

public abstract class BaseFragment extends RxFragment {
    @Nullable
    private SparseArray<View> viewCache;

    @Override
    public void onDestroyView() {
        // The cached roots belong to the view hierarchy being torn down, so the cache is dropped
        // and rebuilt on the next lookup.
        this.viewCache = null;
        super.onDestroyView();
    }

    /**
     * Inflates the given stub once, caches its inflated root and looks up a child view inside it.
     */
    @Nullable
    public final <T extends View> T findViewInStub(@IdRes final int stubId, int containerId) {
        if (viewCache == null) {
            this.viewCache = new SparseArray<>();
        }

        final View view = getView();
        if (view == null) { return null; }

        // A cache is needed because ViewStub.inflate removes the stub from its parent, so a second
        // findViewById on the stub id would not find it.
        View containerView = this.viewCache.get(stubId);
        if (containerView == null) {
            final ViewStub viewStub = view.findViewById(stubId);
            if (viewStub == null) { return null; }

            containerView = viewStub.inflate();
            this.viewCache.put(stubId, containerView);
            if (containerView == null) { return null; }
        }
        // Returns null if the inflated root has no descendant with containerId.
        return containerView.findViewById(containerId);
    }
}
