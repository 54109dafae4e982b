package zalsavel;

import android.arch.lifecycle.LiveData;
import android.databinding.Observable;
import android.databinding.PropertyChangeRegistry;
import android.os.Looper;

/**
 * A value the bindings watch: set value, then notify. Both kinds of binding registration accept
 * it: as a data binding Observable (property callbacks) and as LiveData (lifecycle observers).
 */
public class LiveValue<T> extends LiveData<T> implements Observable {
    public T value;
    private transient PropertyChangeRegistry callbacks;

    public LiveValue(T value) {
        this.value = value;
    }

    @Override
    public T getValue() {
        return value;
    }

    /** Tells the watchers that value changed. */
    public void notifyChange() {
        synchronized (this) {
            if (callbacks != null) {
                callbacks.notifyCallbacks(this, 0, null);
            }
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            setValue(value);
        } else {
            postValue(value);
        }
    }

    public void notifyChanged() {
        notifyChange();
    }

    @Override
    public synchronized void addOnPropertyChangedCallback(Observable.OnPropertyChangedCallback callback) {
        if (callbacks == null) {
            callbacks = new PropertyChangeRegistry();
        }
        callbacks.add(callback);
    }

    @Override
    public synchronized void removeOnPropertyChangedCallback(Observable.OnPropertyChangedCallback callback) {
        if (callbacks != null) {
            callbacks.remove(callback);
        }
    }
}
