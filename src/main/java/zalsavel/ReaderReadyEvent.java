package zalsavel;

/**
 * The reader has laid out its first pages.
 */
public final class ReaderReadyEvent extends ItemBase {
}
