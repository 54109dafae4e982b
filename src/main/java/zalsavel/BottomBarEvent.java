package zalsavel;

/**
 * A tap on the reader's bottom bar.
 */
public abstract class BottomBarEvent {
}
