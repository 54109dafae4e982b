/*
 * Callback given the from and to bounds of a changed range.
 */
package zalsavel;

public interface RangeListener {
    void onRangeChanged(int from, int to);
}
