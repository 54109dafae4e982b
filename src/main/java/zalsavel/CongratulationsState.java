package zalsavel;

/**
 * The purchase is the user's: the sheet congratulates.
 */
public final class CongratulationsState extends SheetState {
}
