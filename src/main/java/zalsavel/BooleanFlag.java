/*
 * Maps true and false to the integer codes 1 and 0.
 */
package zalsavel;

public enum BooleanFlag {
    TRUE(1),
    FALSE(0);

    public final int value;

    BooleanFlag(int value) {
        this.value = value;
    }
}
