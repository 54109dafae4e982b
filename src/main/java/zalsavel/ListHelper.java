package zalsavel;

import java.util.List;

/**
 * Small helpers over the app's lists. initialize is called once at app start, after WorkManager is
 * set up; it keeps that the helpers are ready.
 */
public final class ListHelper {
    private static volatile boolean initialized;

    private ListHelper() {
    }

    public static void initialize() {
        initialized = true;
    }

    /**
     * The first element, or null for an empty list.
     */
    public static <T> T firstOf(List<T> list) {
        return list.isEmpty() ? null : list.get(0);
    }
}
