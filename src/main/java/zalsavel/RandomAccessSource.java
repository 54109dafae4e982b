/*
 * Contract for a byte store offering positioned reads, writes, length, flush and close. Every
 * operation except isOpen may throw StorageException.
 */
package zalsavel;

public interface RandomAccessSource {

    int read(byte[] bytes, long position, int bufferSize) throws StorageException;

    void write(byte[] bytes, int size) throws StorageException;

    long length() throws StorageException;

    void flush() throws StorageException;

    void close() throws StorageException;

    boolean isOpen();
}
