package zalsavel;

import android.util.Log;

import androidx.work.Data;

import java.util.List;

/**
 * Combines several Data values into a single one.
 */
public abstract class InputMerger {

    private static final String TAG = WorkLogger.tag("InputMerger");

    /**
     * Gets an instance of {@link InputMerger} by looking up the class by name.
     *
     * @param className The class name of the {@link InputMerger}
     * @return An instance of {@link InputMerger} if one can be found; {@code null} otherwise
     */
    public static InputMerger fromClassName(String className) {
        // Any failure yields null and the exception is not rethrown, so callers must check for
        // null. Failures include an unknown class, no accessible no-argument constructor, or a
        // class that is not an InputMerger.
        try {
            Class<?> clazz = Class.forName(className);
            Object instance = clazz.newInstance();
            return (InputMerger) instance;
        } catch (Exception e) {
            WorkLogger.get();
            Throwable[] throwables = new Throwable[1];
            throwables[0] = e;
            Log.e(TAG, "Trouble instantiating " + className, e);
            return null;
        }
    }

    /**
     * Merges multiple {@link Data}s into a single one.
     *
     * @param inputs A {@link List} of {@link Data}s
     * @return The merged {@link Data}
     */
    public abstract Data merge(List<Data> inputs);
}
