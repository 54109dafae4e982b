// Stand-in for React Native's ViewManager: makes and drops the native views of one JS component type.
package com.facebook.react.uimanager;

import android.view.View;

public abstract class ViewManager<T extends View, C> {
    /** The JS component name this manager serves. */
    public abstract String getName();

    /** Called when a view is dropped; subclasses free what the view holds. */
    public void onDropViewInstance(T view) {
    }
}
