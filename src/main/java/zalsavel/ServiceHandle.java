package zalsavel;

/**
 * Marker type with no methods. ServiceDataFactory supplies it from ServiceModule.
 */
public interface ServiceHandle {
}
