/*
 * Reads bytes from an ExoPlayer DataSource and keeps a growable buffer of bytes that were peeked
 * ahead but not yet consumed. The front of the buffer, up to bufferLength, holds those peeked
 * bytes, and bufferOffset is the peek cursor inside them. Every consuming call (read, readFully,
 * skip, skipFully) drains that buffer first and only then asks the source, and each consume resets
 * the peek cursor to zero. position counts only consumed bytes, so peeking never moves it. End of
 * input comes back as -1 or false when the caller allows it, and otherwise as EOFException.
 */
package zalsavel;

import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.util.Util;

import java.io.EOFException;
import java.io.IOException;
import java.util.Arrays;

public final class BufferedStreamReader implements InputReader
{
    /**
     * Shared by all instances as a throwaway target for skipped bytes; its contents are never read
     * back.
     */
    private static final byte[] scratchSpace;
    private final DataSource dataSource;
    private final long streamLength;
    /**
     * Absolute stream position of the next byte to be consumed, starting at the value given to the
     * constructor.
     */
    private long position;
    /**
     * Starts at 65536 bytes; ensurePeekBuffer grows it and discardFromBuffer may replace it with a
     * smaller array.
     */
    private byte[] buffer;
    /**
     * Peek cursor: the number of buffered bytes already handed out by peeks since the last reset
     * or consume.
     */
    private int bufferOffset;
    /**
     * Count of valid bytes at the front of buffer; after any peek it is at least bufferOffset.
     */
    private int bufferLength;
    
    public BufferedStreamReader(final DataSource dataSource, final long position, final long streamLength) {
        this.dataSource = dataSource;
        this.position = position;
        this.streamLength = streamLength;
        this.buffer = new byte[65536];
    }
    
    @Override
    public final int read(final byte[] array, final int offset, final int n) throws IOException, InterruptedException {
        // If any bytes are buffered, only those are returned, even when there are fewer than n, so
        // a short count is normal; the source is read only when the buffer is empty.
        int bytesRead = this.readFromBuffer(array, offset, n);
        if (bytesRead == 0) {
            bytesRead = this.readFromSource(array, offset, n, 0, true);
        }
        this.updatePosition(bytesRead);
        return bytesRead;
    }
    
    @Override
    public final boolean readFullyOptional(final byte[] array, final int offset, final int n, final boolean allowEndOfInput) throws IOException, InterruptedException {
        int i = this.readFromBuffer(array, offset, n);
        while (i < n) {
            if (i == -1) {
                break;
            }
            // Passing i as bytesAlreadyRead makes the source fill the array after the bytes the
            // buffer supplied. readFromSource returns -1 only when nothing was read and
            // allowEndOfInput is true, so false means a clean end before any byte, and a partial
            // read ends in EOFException.
            i = this.readFromSource(array, offset, n, i, allowEndOfInput);
        }
        this.updatePosition(i);
        return i != -1;
    }
    
    @Override
    public final void readFully(final byte[] array, final int n, final int n2) throws IOException, InterruptedException {
        // With allowEndOfInput false, end of input at any point throws EOFException instead of
        // returning false.
        this.readFullyOptional(array, n, n2, false);
    }
    
    @Override
    public final int skip(final int n) throws IOException, InterruptedException {
        int readFromSource = this.consumeBuffered(n);
        if (readFromSource == 0) {
            // Caps one source read at the 4096-byte scratch array, so skip(10000) on an empty
            // buffer advances at most 4096 bytes.
            readFromSource = this.readFromSource(BufferedStreamReader.scratchSpace, 0, Math.min(n, BufferedStreamReader.scratchSpace.length), 0, true);
        }
        this.updatePosition(readFromSource);
        return readFromSource;
    }
    
    @Override
    public final void skipFully(final int n) throws IOException, InterruptedException {
        // Each pass reads at most 4096 bytes, because the length asked for is min(n, 4096 + i) -
        // i. Example: n = 10000 with full reads gives passes of 4096, 4096 and 1808 bytes. End of
        // input mid-skip throws EOFException.
        int i;
        // the negative offset makes every read land at the start of the scratch space
        for (i = this.consumeBuffered(n); i < n && i != -1; i = this.readFromSource(BufferedStreamReader.scratchSpace, -i, Math.min(n, BufferedStreamReader.scratchSpace.length + i), i, false)) {
        }
        this.updatePosition(i);
    }
    
    @Override
    public final void peekFully(final byte[] array, final int n, final int n2) throws IOException, InterruptedException {
        if (this.ensurePeekBuffer(n2, false)) {
            // ensurePeekBuffer has already moved bufferOffset forward by n2, so the new bytes
            // start n2 positions before it.
            System.arraycopy(this.buffer, this.bufferOffset - n2, array, n, n2);
        }
    }
    
    // makes n more bytes available for peeking, growing the buffer when needed
    private boolean ensurePeekBuffer(final int n, final boolean allowEndOfInput) throws IOException, InterruptedException {
        final int bufferOffset = this.bufferOffset + n;
        if (bufferOffset > this.buffer.length) {
            // Example: a 65536-byte buffer with bufferOffset 60000 asked for 10000 needs 70000
            // bytes. Doubling gives 131072, which is below the floor of 70000 + 65536, so the
            // buffer becomes 135536 bytes. The ceiling of required + 524288 keeps doubling from
            // overshooting on large buffers.
            this.buffer = Arrays.copyOf(this.buffer, Util.constrainValue(this.buffer.length << 1, bufferOffset + 65536, bufferOffset + 524288));
        }
        int i;
        int source;
        // i starts at the bytes already held past the cursor, so after resetPeekPosition a
        // repeated peek reuses buffered bytes. Only the remainder is read from the source, into
        // buffer at bufferOffset + i.
        for (i = Math.min(this.bufferLength - this.bufferOffset, n); i < n; i = source) {
            source = this.readFromSource(this.buffer, this.bufferOffset, n, i, false);
            if (source == -1) {
                return false;
            }
        }
        this.bufferOffset += n;
        // Taking the max keeps bytes peeked earlier beyond the cursor, for example after a reset
        // followed by a shorter peek.
        this.bufferLength = Math.max(this.bufferLength, this.bufferOffset);
        return true;
    }
    
    @Override
    public final void advancePeekPosition(final int n) throws IOException, InterruptedException {
        this.ensurePeekBuffer(n, false);
    }
    
    @Override
    public final void resetPeekPosition() {
        // Peeked bytes stay in the buffer, so the next peek sees them again and the next consuming
        // read returns them first.
        this.bufferOffset = 0;
    }
    
    @Override
    public final long getPosition() {
        return this.position;
    }
    
    @Override
    public final long getLength() {
        return this.streamLength;
    }
    
    private int consumeBuffered(final int n) {
        // Drops up to n buffered bytes without copying them anywhere and reports how many; the
        // result is 0 when the buffer is empty.
        final int min = Math.min(this.bufferLength, n);
        this.discardFromBuffer(min);
        return min;
    }
    
    private int readFromBuffer(final byte[] array, final int n, final int n2) {
        int min;
        if (this.bufferLength == 0) {
            min = 0;
        }
        else {
            // Always copies from index 0, the front of the unconsumed bytes, whatever the peek
            // cursor is.
            min = Math.min(this.bufferLength, n2);
            System.arraycopy(this.buffer, 0, array, n, min);
            this.discardFromBuffer(min);
        }
        return min;
    }
    
    // drops the first n bytes; the buffer shrinks when much more than needed is allocated
    private void discardFromBuffer(final int n) {
        this.bufferLength -= n;
        // Any consume invalidates peek progress, so callers must peek again from the new front.
        this.bufferOffset = 0;
        byte[] buffer;
        // Example: a 1000000-byte buffer left with 100000 bytes is below 1000000 - 524288, so it
        // is replaced by a 165536-byte array. Otherwise the remaining bytes are shifted to index 0
        // in place, which System.arraycopy handles correctly for overlapping ranges.
        if (this.bufferLength < this.buffer.length - 524288) {
            buffer = new byte[this.bufferLength + 65536];
        }
        else {
            buffer = this.buffer;
        }
        System.arraycopy(this.buffer, n, buffer, 0, this.bufferLength);
        this.buffer = buffer;
    }
    
    private int readFromSource(final byte[] array, final int offset, final int n, final int bytesAlreadyRead, final boolean allowEndOfInput) throws InterruptedException, IOException {
        int result = -1;
        // Thread.interrupted also clears the flag, so the interrupt is reported once, as
        // InterruptedException.
        if (Thread.interrupted()) {
            throw new InterruptedException();
        }
        // Writes after the bytes already in the array and asks only for the rest; the DataSource
        // may return fewer bytes than asked.
        final int bytesRead = this.dataSource.read(array, offset + bytesAlreadyRead, n - bytesAlreadyRead);
        if (bytesRead == -1) {
            // End of input is an error once some bytes were read, and also whenever the caller
            // disallowed it.
            if (bytesAlreadyRead != 0 || !allowEndOfInput) {
                throw new EOFException();
            }
        }
        else {
            // Returns the running total for the whole request, not just this call's count.
            result = bytesAlreadyRead + bytesRead;
        }
        return result;
    }
    
    private void updatePosition(final int n) {
        // -1 marks end of input and must not move the position.
        if (n != -1) {
            this.position += n;
        }
    }
    
    static {
        scratchSpace = new byte[4096];
    }
}
