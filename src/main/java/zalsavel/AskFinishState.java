package zalsavel;

/**
 * Signed in without an account id: the sheet asks to finish the account.
 */
public final class AskFinishState extends SheetState {
}
