package zalsavel;

/**
 * The bottom bar's next button: the next page (the previous one when reading right to left).
 */
public final class NextPageEvent extends BottomBarEvent {
}
