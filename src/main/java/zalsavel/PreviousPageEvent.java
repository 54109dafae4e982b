package zalsavel;

/**
 * The bottom bar's previous button: the previous page (the next one when reading right to left).
 */
public final class PreviousPageEvent extends BottomBarEvent {
}
