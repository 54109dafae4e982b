package zalsavel;

/**
 * Marks a model that reads itself from JSON through its generated read method.
 */
public interface JsonReadable {
}
