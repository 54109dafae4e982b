/*
 * Keeps per-tag view state in a concurrent map and tears views down on the UI thread. dropView
 * recurses into children that have state and removes every child from its parent. It then deletes
 * the view's entry and returns the view to the manager's pool for its context. dropViewByTag and
 * getViewState throw IllegalStateException on unknown tags. Command dispatch goes through the
 * manager registry for the given context.
 */
package zalsavel;

import android.view.View;
import android.view.ViewGroup;

import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.UiThreadUtil;
import com.facebook.react.fabric.jsi.EventEmitterWrapper;
import com.facebook.react.uimanager.RootViewManager;
import com.facebook.react.uimanager.ViewGroupManager;
import com.facebook.react.uimanager.ViewManager;

import java.util.concurrent.ConcurrentHashMap;

/** Encapsulate all state related to Views. */
public final class ViewStateRegistry {

    public RootViewManager rootViewManager;
    public ViewManagerRegistry managerRegistry;
    public EventDispatcher eventDispatcher;

    /**
     * Keyed by view tag, which dropView reads from View.getId().
     */
    public ConcurrentHashMap<Integer, ViewState> viewStates;

    /** Per-View related state */
    public static final class ViewState {

        final int tag;

        public final View view;
        public final boolean isRootView;
        public final ViewManager manager;
        public ReadableMap props;
        public ShadowNode shadowNode;
        public EventEmitterWrapper eventEmitter;

        /**
         * The marker byte is ignored, and the state is built as non-root.
         */
        public ViewState(int id, View view, ViewManager viewManager, byte marker) {
            this(id, view, viewManager);
        }

        /** Creates the state of a root view; {@code isRoot} is not read. */
        public ViewState(int id, View view, ViewManager viewManager, boolean isRoot, byte marker) {
            this(id, view, viewManager, true);
        }

        private ViewState(int id, View view, ViewManager viewManager) {
            this(id, view, viewManager, false);
        }

        private ViewState(int id, View view, ViewManager viewManager, boolean isRoot) {
            tag = id;
            this.view = view;
            isRootView = isRoot;
            this.manager = viewManager;
        }
    }

    public void dropView(View view) {
        UiThreadUtil.assertOnUiThread();
        int tag = view.getId();
        ViewState viewState = getViewState(tag);

        ViewManager viewManager = viewState.manager;
        // Root views skip onDropViewInstance, but their children are still dropped and detached
        // below.
        if (!viewState.isRootView && viewManager != null) {
            viewManager.onDropViewInstance(view);
        }

        if (view instanceof ViewGroup && viewManager instanceof ViewGroupManager) {
            ViewGroup viewGroup = (ViewGroup) view;
            ViewManager curViewManager = viewState.manager;

            if (curViewManager == null) {
                throw new IllegalStateException("Unable to find ViewManager");
            }

            ViewGroupManager<ViewGroup> viewGroupManager = ((ViewGroupManager<ViewGroup>) curViewManager);
            // Walking from the last index down keeps the remaining indices valid while children
            // are removed; with three children, indices 2, 1 and 0 are removed in turn.
            for (int i = viewGroupManager.getChildCount(viewGroup) - 1; i >= 0; i--) {
                View child = viewGroupManager.getChildAt(viewGroup, i);
                // Only children with registered state are dropped recursively; the others are just
                // detached.
                if (viewStates.get(child.getId()) != null) {
                    dropView(child);
                }
                viewGroupManager.removeViewAt(viewGroup, i);
            }
        }
        // Removed before the null-manager check, so even when the AssertionError is thrown the tag
        // is already gone from the map.
        viewStates.remove(tag);
        // The view's context must be a ReactApplicationContext2, or this cast throws
        // ClassCastException.
        ReactApplicationContext2 context = (ReactApplicationContext2) view.getContext();
        if (viewManager == null) {
            throw new AssertionError();
        }
        String str = viewManager.getName();
        UiThreadUtil.assertOnUiThread();
        // Pools are keyed by manager name per context; with no pool the view is not recycled.
        ViewPool<View> pool = managerRegistry.forContext(context).pools.get(str);
        if (pool != null) {
            pool.release(view);
        }
    }

    /**
     * Throws instead of returning null, so callers can use the result directly.
     */
    public ViewState getViewState(int tag) {
        ViewState viewState = viewStates.get(tag);
        if (viewState == null) {
            throw new IllegalStateException("Unable to find viewState for tag " + tag);
        }
        return viewState;
    }

    public final void dropViewByTag(int tag) {
        UiThreadUtil.assertOnUiThread();
        ViewState viewState = getViewState(tag);
        View view = viewState.view;
        // A state without a View is only removed from the map, and no manager callbacks run.
        if (view != null) {
            dropView(view);
        } else {
            viewStates.remove(tag);
        }
    }

    /**
     * Asserts the UI thread first, then dispatches by view class name through the registry for
     * this context.
     */
    public final void dispatchCommand(ReactApplicationContext2 reactContext, String viewClassName) {
        ViewManagerRegistry m = managerRegistry;
        UiThreadUtil.assertOnUiThread();
        m.forContext(reactContext).dispatch(viewClassName, reactContext);
    }
}
