/*
 * Mutable box for one int, which code can share and update through the reference.
 */
package zalsavel;

public class IntBox {
    public int value;

    public IntBox(int v) {
        value = v;
    }
}
