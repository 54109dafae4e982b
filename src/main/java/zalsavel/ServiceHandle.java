package zalsavel;

/**
 * Marker type with no methods. ServiceHandleFactory supplies it from ServiceModule.
 */
public interface ServiceHandle {
}
