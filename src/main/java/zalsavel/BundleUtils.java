/*
 * Packs alternating keys and values into a Bundle, choosing the put method by each value's runtime
 * type. toBundle sends a Serializable array through the same loop.
 */
package zalsavel;

import android.os.Bundle;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * Builds intent extras from keys and values given in turn: key, value, key, value ...
 */
public final class BundleUtils {
    private BundleUtils() {
    }

    public static Bundle of(Object... keysAndValues) {
        Bundle bundle = new Bundle();
        // Steps two slots at a time. A trailing key with no value is skipped, so ("a", 1, "b")
        // stores only a.
        for (int i = 0; i + 1 < keysAndValues.length; i += 2) {
            // Every even slot must be a String, or this cast throws ClassCastException.
            String key = (String) keysAndValues[i];
            Object value = keysAndValues[i + 1];
            // A null value is stored as a null String under its key.
            if (value == null) {
                bundle.putString(key, null);
            } else if (value instanceof String) {
                bundle.putString(key, (String) value);
            } else if (value instanceof Integer) {
                bundle.putInt(key, (Integer) value);
            } else if (value instanceof Long) {
                bundle.putLong(key, (Long) value);
            } else if (value instanceof Boolean) {
                bundle.putBoolean(key, (Boolean) value);
            } else if (value instanceof Parcelable) {
                bundle.putParcelable(key, (Parcelable) value);
            } else if (value instanceof Serializable) {
                bundle.putSerializable(key, (Serializable) value);
            } else {
                // Reached only by a value that is none of the listed types and neither Parcelable
                // nor Serializable. It aborts the whole call.
                throw new IllegalArgumentException("Unsupported extra " + key + ": " + value.getClass().getName());
            }
        }
        return bundle;
    }

    public static Bundle toBundle(Serializable[] keysAndValues) {
        // Casting the array to Object[] lets it pass through of as the varargs array itself.
        return of((Object[]) keysAndValues);
    }
}
