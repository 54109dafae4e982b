package zalsavel;

import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleObserver;
import android.arch.lifecycle.OnLifecycleEvent;

/**
 * Follows the whole app (the process lifecycle) into the foreground and the background and tells
 * AppLifecycleLogger.
 */
final class AppStateObserver implements LifecycleObserver {

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onEnterForeground() {
        AppLifecycleLogger.onEnterForeground();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onEnterBackground() {
        AppLifecycleLogger.onEnterBackground();
    }
}
