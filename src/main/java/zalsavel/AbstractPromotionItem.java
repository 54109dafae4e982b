/*
 * Abstract base for promotion list items that adds nothing to BindableItem.
 */
package zalsavel;

public abstract class AbstractPromotionItem extends BindableItem {
  public AbstractPromotionItem() {
  }
}
