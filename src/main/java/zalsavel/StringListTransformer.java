/*
 * Declares one operation that maps a list of strings to another list of strings.
 */
package zalsavel;

public interface StringListTransformer {

  java.util.List<String> transform(java.util.List<String> items);
}
