/*
 * Contract for objects that can be reset for reuse or released.
 */
package zalsavel;

public interface Recyclable {
    void reset();

    void release();
}
