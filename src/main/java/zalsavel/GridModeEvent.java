package zalsavel;

/**
 * The bottom bar's grid button: the overview of the chapter's pages.
 */
public final class GridModeEvent extends BottomBarEvent {
}
