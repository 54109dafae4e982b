package zalsavel;

/**
 * Signed out: the sheet asks to add an account to apply the purchase to.
 */
public final class AskMoreState extends SheetState {
}
