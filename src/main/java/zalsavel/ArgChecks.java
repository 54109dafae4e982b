/*
 * Validates integer offsets and lengths, throwing an IllegalArgumentException with no message as
 * soon as any check fails.
 */
package zalsavel;

public final class ArgChecks {

    public static void checkArrayRange(int arrayLength, int arrayOffset, int inputLength, int inputOffset, int intputOffset) {
        boolean isPositive = inputOffset >= 0;
        if (!isPositive) {
            throw new IllegalArgumentException();
        }
        isPositive = arrayLength >= 0;
        if (!isPositive) {
            throw new IllegalArgumentException();
        }
        isPositive = inputLength >= 0;
        if (!isPositive) {
            throw new IllegalArgumentException();
        }
        // Requires arrayLength + inputOffset to be at most intputOffset; for example, arrayLength
        // 4 with inputOffset 2 passes only if intputOffset is at least 6.
        isPositive = arrayLength + inputOffset <= intputOffset;
        if (!isPositive) {
            throw new IllegalArgumentException();
        }
        // Requires inputLength + inputOffset to be at most arrayOffset; for example, 3 + 2 = 5
        // fails when arrayOffset is 4.
        if (inputLength + inputOffset > arrayOffset) {
            isPositive = false;
        }
        if (!isPositive) {
            throw new IllegalArgumentException();
        }
    }
}
