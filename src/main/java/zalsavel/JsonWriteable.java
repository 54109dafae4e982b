package zalsavel;

/**
 * Marks a model that writes itself as JSON through its generated write method.
 */
public interface JsonWriteable {
}
