/*
 * Mutable box for one int; the no-argument constructor leaves it at 0.
 */
package zalsavel;

public final class IntValueHolder {
    public int value;
    
    public IntValueHolder() {
    }
    
    public IntValueHolder(int i) {
        value = i;
    }
}
