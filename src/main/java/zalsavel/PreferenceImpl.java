/*
 * Wraps one SharedPreferences key as a typed value with a default, and hands the actual reading
 * and writing to an Accessor. getValue returns the default while the key is absent. setValue
 * rejects null and writes through an editor. asObservable emits the current value once on
 * subscription, then again each time the updates stream names this key.
 */
package zalsavel;

import android.content.SharedPreferences;
import io.reactivex.Flowable;

final class PreferenceImpl<T> implements Preference<T> {

    private SharedPreferences preferences;
    private Accessor<T> accessor;
    private T defaultValue;
    private String key;
    private Flowable<T> observable;

    PreferenceImpl(SharedPreferences preferences, String key, T defaultValue, Accessor<T> accessor, Flowable<String> updates) {
        this.preferences = preferences;
        this.key = key;
        this.defaultValue = defaultValue;
        this.accessor = accessor;
        // changes of this key, preceded by an initial "<init>" item, each mapped to the current value
        this.observable = updates.filter(key::equals).startWith("<init>").map(changed -> getValue());
    }

    @Override
    public T getValue() {
        // Checking contains first means the accessor is only asked to read keys that exist.
        if (!preferences.contains(key)) {
            return defaultValue;
        } else {
            return accessor.read(key, preferences);
        }
    }

    @Override
    public void setValue(T value) {
        // Null is refused before an editor is opened, so nothing is written for it.
        if (value == null) {
            throw new NullPointerException("value == null");
        }
        SharedPreferences.Editor editor = preferences.edit();
        accessor.write(key, value, editor);
        // apply updates the in-memory preferences at once and writes to disk in the background.
        editor.apply();
    }

    @Override
    public Flowable<T> asObservable() {
        return observable;
    }

    interface Accessor<T> {

        T read(String key, SharedPreferences preferences);

        void write(String key, T value, SharedPreferences.Editor editor);

    }

}
