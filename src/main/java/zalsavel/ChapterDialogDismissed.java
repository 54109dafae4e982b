package zalsavel;

/**
 * The jump-to-chapter dialog was closed.
 */
public final class ChapterDialogDismissed extends ItemBase {
}
