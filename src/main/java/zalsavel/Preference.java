package zalsavel;

import io.reactivex.Flowable;

/**
 * One value of a SharedPreferences file: read (its default while the key is absent), written,
 * and followed as a stream.
 */
interface Preference<T> {
    T getValue();

    void setValue(T value);

    Flowable<T> asObservable();
}
