/*
 * Concatenates byte arrays, in argument order, into one new array and skips null chunks.
 */
package zalsavel;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public final class ByteArrayJoiner {
    /**
     * With no arguments the result is an empty array; the catch exists only because write declares
     * IOException.
     */
    public static byte[] concat(byte[]... chunks) {
        try {
            ByteArrayOutputStream buffer = new ByteArrayOutputStream();
            for (byte[] chunk : chunks) {
                if (chunk != null) {
                    buffer.write(chunk);
                }
            }
            return buffer.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e.getMessage(), e);
        }
    }
}
