/*
 * Supplies a title string for a given position.
 */
package zalsavel;

public interface TitleProvider {
    String getTitle(int position);
}
