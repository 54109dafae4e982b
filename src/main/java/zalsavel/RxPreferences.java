/*
 * Each Preference reads from and writes to the store directly, with no cached copy. After a write,
 * set() publishes the key on one shared subject. asObservable first reads the current value, then
 * reads it again whenever its own key is published.
 */
package zalsavel;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

/**
 * The reader's settings (a key-value store) as preferences that can be read, written and
 * followed: asObservable gives the value at once and again whenever it is written here.
 */
public final class RxPreferences {
    private final KeyValueStore store;
    /**
     * Shared by every Preference this instance makes. It is serialized so set() calls on different
     * threads do not emit at the same time. Values put into the store any other way never appear
     * here.
     */
    private final Subject<String> changes = PublishSubject.<String>create().toSerialized();

    public RxPreferences(KeyValueStore store) {
        this.store = store;
    }

    public Preference<Boolean> getBoolean(final String key) {
        return new Preference<Boolean>(key) {
            @Override
            public Boolean get() {
                return store.getBoolean(key);
            }

            @Override
            void write(Boolean value) {
                store.putBoolean(key, value);
            }
        };
    }

    public Preference<Boolean> preference(String key) {
        return getBoolean(key);
    }

    public Preference<Integer> getInteger(final String key) {
        return new Preference<Integer>(key) {
            @Override
            public Integer get() {
                return store.getInt(key);
            }

            @Override
            void write(Integer value) {
                store.putInt(key, value);
            }
        };
    }

    public Preference<Integer> getInt(String key) {
        return getInteger(key);
    }

    public abstract class Preference<T> {
        private final String key;

        Preference(String key) {
            this.key = key;
        }

        public abstract T get();

        abstract void write(T value);

        public void set(T value) {
            // The store is written before the key is published, because listeners re-read the
            // store rather than receive the value passed in.
            write(value);
            changes.onNext(key);
        }

        public Observable<T> asObservable() {
            // fromCallable delays the first read until subscription. Keys of other preferences are
            // filtered out, and each matching change causes a fresh get().
            return changes.filter(key::equals).map(changed -> get()).startWith(Observable.fromCallable(this::get));
        }
    }
}
