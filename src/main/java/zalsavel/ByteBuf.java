package zalsavel;

import java.io.Closeable;

/**
 * A byte buffer that can be closed
 *
 */
public interface ByteBuf extends Closeable {
    /**
     * See if the buffer is closed
     *
     * @return {@code true} if buffer is closed
     */
    boolean isClosed();

    /**
     * Get the size of buffer
     *
     * @return size of buffer
     */
    int size();

    /**
     * Get the byte at given position
     *
     * @param offset position to read from
     * @return byte at the position
     * @see #read(int, byte[], int, int)
     */
    byte byteAt(int offset);

    /**
     * Read bytes from the buffer into an array
     *
     * @param inputOffset position in the buffer to read from
     * @param dst         the target array
     * @param offset      the offset within dst
     * @param length      the number of bytes to read
     * @return the number of bytes read
     */
    int read(int inputOffset, byte[] dst, int offset, int length);

    /**
     * {@link RuntimeException} thrown when the buffer is already closed
     */
    final class AlreadyClosedException extends RuntimeException {
        /**
         * Unchecked, so byteAt and read can throw it without declaring it; the message is always
         * the same.
         */
        public AlreadyClosedException() {
            super("Invalid bytebuf. Already closed");
        }
    }
}
