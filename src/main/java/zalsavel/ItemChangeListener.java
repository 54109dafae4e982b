/*
 * Callback told the position at which an item was inserted or removed.
 */
package zalsavel;

public interface ItemChangeListener {
    void onItemInserted(int position);

    void onItemRemoved(int position);
}
