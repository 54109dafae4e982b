/*
 * Contract for objects told to prepare, release or reset their state.
 */
package zalsavel;

public interface AppLifecycleCallbacks {
    void onPrepare();
    void onRelease();
    void onReset();
}
