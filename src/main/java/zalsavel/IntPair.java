/*
 * Mutable pair of ints whose constructor takes first, then second.
 */
package zalsavel;

public final class IntPair {
    public int second;
    public int first;

    public IntPair(int first, int second) {
        this.second = second;
        this.first = first;
    }
}
