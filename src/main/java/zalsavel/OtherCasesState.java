package zalsavel;

/**
 * The ticket for an account that could not take the purchase was sent.
 */
public final class OtherCasesState extends SheetState {
}
