package zalsavel;

/**
 * The signed-in account can take the purchase: the sheet asks to confirm it.
 */
public final class ConfirmApplyState extends SheetState {
}
