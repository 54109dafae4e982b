package zalsavel;

/**
 * The app's one item marker (a marker type, like ServiceHandle).
 */
public final class ItemMarkerProvider {
    private static final ItemMarker MARKER = new ItemMarker() {
    };

    private ItemMarkerProvider() {
    }

    public static ItemMarker get() {
        return MARKER;
    }
}
