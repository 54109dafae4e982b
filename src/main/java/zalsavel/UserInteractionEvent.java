package zalsavel;

/**
 * The user touched the reader's controls, so they stay shown a while longer.
 */
public final class UserInteractionEvent extends ItemBase {
}
