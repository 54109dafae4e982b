package zalsavel;

/**
 * The bottom bar has its buttons.
 */
public final class BottomBarInflatedEvent extends BottomBarEvent {
}
