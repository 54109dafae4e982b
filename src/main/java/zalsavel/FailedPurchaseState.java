package zalsavel;

/**
 * Applying the purchase failed: the sheet offers to send a ticket.
 */
public final class FailedPurchaseState extends SheetState {
}
