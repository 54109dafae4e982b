package zalsavel;

/**
 * Waiting for the account: the sheet shows its spinner.
 */
public final class LoadingState extends SheetState {
}
