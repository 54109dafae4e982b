package zalsavel;

/**
 * The top bar's settings button: the reader settings.
 */
public final class PageEvent extends ItemBase {
}
