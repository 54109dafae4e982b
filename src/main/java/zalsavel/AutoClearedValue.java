package zalsavel;

import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleObserver;
import android.arch.lifecycle.OnLifecycleEvent;
import android.support.v4.app.Fragment;

import kotlin.properties.ReadWriteProperty;
import kotlin.reflect.KProperty;

/**
 * A fragment property (a binding, an adapter ...) that is dropped when the fragment is destroyed,
 * so the fragment does not keep its views alive after that. Reading it while unset is an error.
 */
public final class AutoClearedValue<T> implements ReadWriteProperty<Fragment, T> {
    private T value;

    public AutoClearedValue(Fragment fragment) {
        fragment.getLifecycle().addObserver(new LifecycleObserver() {
            @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
            public void onDestroy() {
                value = null;
            }
        });
    }

    @Override
    public T getValue(Fragment thisRef, KProperty<?> property) {
        if (value == null) {
            throw new IllegalStateException("should never call auto-cleared-value get when it might not be available");
        }
        return value;
    }

    @Override
    public void setValue(Fragment thisRef, KProperty<?> property, T value) {
        this.value = value;
    }
}
