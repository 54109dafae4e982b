/*
 * Contract for a byte source that can be read, skipped and peeked ahead of its read position, and
 * that reports its position and total length. Peeked bytes are returned by later reads and skips
 * before new input, and resetPeekPosition rewinds only the peek cursor.
 */
package zalsavel;

import java.io.IOException;

public interface InputReader
{
    int read(final byte[] buffer, final int offset, final int length) throws IOException, InterruptedException;
    
    boolean readFullyOptional(final byte[] buffer, final int offset, final int length, final boolean allowEndOfInput) throws IOException, InterruptedException;
    
    void readFully(final byte[] buffer, final int offset, final int length) throws IOException, InterruptedException;
    
    int skip(final int length) throws IOException, InterruptedException;
    
    void skipFully(final int length) throws IOException, InterruptedException;
    
    void peekFully(final byte[] buffer, final int offset, final int length) throws IOException, InterruptedException;
    
    void advancePeekPosition(final int length) throws IOException, InterruptedException;
    
    void resetPeekPosition();
    
    long getPosition();
    
    long getLength();
}
