// Stand-in for React Native's RootViewManager: the manager of a React root view.
package com.facebook.react.uimanager;

import android.view.ViewGroup;

public class RootViewManager extends ViewGroupManager<ViewGroup> {
    @Override
    public String getName() {
        return "RootView";
    }
}
