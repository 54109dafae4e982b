package zalsavel;

import java.util.List;

/**
 * Small helpers over the app's lists.
 */
public final class ListHelper {
    private ListHelper() {
    }

    /**
     * Called once at app start, after WorkManager is set up. Nothing in the app reads or waits for
     * what this step does, so it has no work here.
     */
    public static void initialize() {
    }

    /**
     * The first element, or null for an empty list.
     */
    public static <T> T firstOf(List<T> list) {
        return list.isEmpty() ? null : list.get(0);
    }
}
