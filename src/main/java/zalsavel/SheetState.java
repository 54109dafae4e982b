package zalsavel;

/**
 * A step of the post-purchase sheet (PostPurchaseBottomSheet): each step shows its part of the
 * sheet's views.
 */
public abstract class SheetState {
}
