/*
 * Holds one boolean flag, enabled, which starts as true.
 */
package zalsavel;

public final class BooleanFlag2 {
    public boolean enabled = true;

    public BooleanFlag2(boolean value) {
    }
}
