package zalsavel;

/**
 * An item of the page grid that takes a whole row.
 */
public interface FullWidthItem {
}
