/*
 * Mutable holder for a single value, which may start out null.
 */
package zalsavel;

public final class Box<T> {
    public T value;

    public Box() {
    }

    public Box(T value) {
        this.value = value;
    }
}
