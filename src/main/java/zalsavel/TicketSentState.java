package zalsavel;

/**
 * The ticket for a failed purchase was sent.
 */
public final class TicketSentState extends SheetState {
}
