package zalsavel;

/**
 * Marker interface.
 */
public interface ItemMarker {
}
