/*
 * Mutable holder for one int position, set when it is constructed.
 */
package zalsavel;

public class PositionHolder {
    public int position;

    public PositionHolder(int value) {
        position = value;
    }
}
