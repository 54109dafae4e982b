package zalsavel;

/**
 * A step failed: the sheet offers to retry it.
 */
public final class ErrorState extends SheetState {
}
