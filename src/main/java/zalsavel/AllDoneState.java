package zalsavel;

/**
 * The purchase was applied to the signed-in account.
 */
public final class AllDoneState extends SheetState {
}
