package zalsavel;

/**
 * The top bar's source button: which source the title is read from.
 */
public final class SourceInfoEvent extends ItemBase {
}
