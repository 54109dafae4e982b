package zalsavel;

/**
 * The signed-in account cannot take the purchase (it is a member already).
 */
public final class CannotApplyState extends SheetState {
}
