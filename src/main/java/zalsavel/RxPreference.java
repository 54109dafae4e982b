/*
 * Follows the same typed-preference contract as PreferenceImpl, but builds its change stream
 * directly from RxJava internal operators. When a flowable assembly hook is set, each assembled
 * stage is passed through RxHooks. getValue is synchronized, so concurrent reads on one instance
 * are serialised. setValue mirrors Boolean, Float, Integer, Long and String values into the
 * injected preference editor before writing through the accessor.
 */
package zalsavel;

import android.content.SharedPreferences;
import io.reactivex.Flowable;
import io.reactivex.internal.operators.flowable.FlowableFilter;
import io.reactivex.internal.operators.flowable.FlowableMap;
import io.reactivex.functions.Function;
import org.reactivestreams.Publisher;

final class RxPreference<T> implements Preference<T> {

    private final SharedPreferences preferences;
    private final PreferenceImpl.Accessor<T> accessor;
    private final T defaultValue;
    private final String key;
    private final Flowable<T> observable;

    RxPreference(
            SharedPreferences preferences,
            String key,
            T defaultValue,
            PreferenceImpl.Accessor<T> accessor,
            Flowable<String> updates) {
        this.preferences = preferences;
        this.key = key;
        this.defaultValue = defaultValue;
        this.accessor = accessor;

        // changes of this key, preceded by an initial "<init>" item, mapped through PreferenceMapper
        KeyPredicate predicate = new KeyPredicate(key);
        NullChecks.requireNonNull(predicate, "predicate is null");
        Flowable filtered = new FlowableFilter<>(updates, predicate);
        // The hook is read once per stage, so the filter and the map are each passed to
        // RxHooks.apply separately; when it is null, the stage is used as built.
        Function filterHook = RxHooks.onFlowableAssembly;
        Flowable hookedFiltered = filterHook != null ? (Flowable) RxHooks.apply(filterHook, filtered) : filtered;
        NullChecks.requireNonNull("<init>", "item is null");
        // concatArray subscribes to the filtered updates only after the leading item has been
        // emitted, so the first mapped emission reflects the value at subscription time.
        Flowable started = Flowable.concatArray(new Publisher[]{Flowable.just("<init>"), hookedFiltered});
        PreferenceMapper mapper = new PreferenceMapper(this);
        NullChecks.requireNonNull(mapper, "mapper is null");
        Flowable mapped = new FlowableMap<>(started, mapper);
        Function mapHook = RxHooks.onFlowableAssembly;
        this.observable = mapHook != null ? (Flowable) RxHooks.apply(mapHook, mapped) : mapped;
    }

    @Override
    public synchronized T getValue() {
        if (!preferences.contains(key)) {
            return defaultValue;
        } else {
            return accessor.read(key, preferences);
        }
    }

    @Override
    public void setValue(T value) {
        if (value == null) {
            throw new NullPointerException("value == null");
        }
        // the value is also written to the injected preference editor
        PreferenceEditor pe = Injector
                .instance
                .appComponent
                .preferenceEditor();
        // These checks are independent ifs, but at most one can match a given value; any other
        // type skips the injected editor and reaches only the accessor.
        if (value instanceof Boolean) {
            pe.putBoolean(key, (Boolean) value);
        }
        if (value instanceof Float) {
            pe.putFloat(key, (Float) value);
        }
        if (value instanceof Integer) {
            pe.putInt(key, (Integer) value);
        }
        if (value instanceof Long) {
            pe.putLong(key, (Long) value);
        }
        if (value instanceof String) {
            pe.putString(key, (String) value);
        }

        SharedPreferences.Editor editor = preferences.edit();
        accessor.write(key, value, editor);
        editor.apply();
    }

    @Override
    public Flowable<T> asObservable() {
        return observable;
    }
}
