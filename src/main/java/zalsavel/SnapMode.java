package zalsavel;

/**
 * Where a horizontal strip settles after a fling: the first visible item at the start edge, or
 * the item nearest the centre in the middle.
 */
public enum SnapMode {
    START,
    CENTER
}
