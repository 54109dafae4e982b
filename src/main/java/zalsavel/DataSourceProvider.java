/*
 * Exposes a single ContentSource to whatever implements it.
 */
package zalsavel;

public interface DataSourceProvider {
    ContentSource getSource();
}
