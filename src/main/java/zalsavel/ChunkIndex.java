/*
 * Seek map over media chunks given as parallel arrays of byte sizes, byte offsets, durations and
 * start times in microseconds, all indexed by chunk. A seek time maps to the chunk that starts at
 * or before it, and the seek position is that chunk's byte offset.
 */
package zalsavel;

import com.google.android.exoplayer2.extractor.SeekMap;
import com.google.android.exoplayer2.util.Util;

public final class ChunkIndex implements SeekMap
{
    public final int[] sizes;
    public final long[] offsets;
    public final long[] durationsUs;
    public final long[] timesUs;
    public final int length;
    private final long totalDurationUs;
    
    public ChunkIndex(final int[] sizes, final long[] offsets, final long[] durationsUs, final long[] timesUs) {
        this.sizes = sizes;
        this.offsets = offsets;
        this.durationsUs = durationsUs;
        this.timesUs = timesUs;
        this.length = sizes.length;
        if (this.length > 0) {
            // Example: a last chunk starting at 4000000 with duration 2000000 gives 6000000 µs; an
            // empty index gives 0.
            this.totalDurationUs = durationsUs[this.length - 1] + timesUs[this.length - 1];
        }
        else {
            this.totalDurationUs = 0L;
        }
    }
    
    public final int getChunkIndex(final long n) {
        // Returns the last chunk whose start time is at or before n, clamped to 0 for earlier
        // times. timesUs must be sorted ascending. Example: starts {0, 2000000, 4000000} and n =
        // 3000000 give 1.
        return Util.binarySearchFloor(this.timesUs, n, true, true);
    }
    
    @Override
    public final boolean isSeekable() {
        return true;
    }
    
    @Override
    public final long getDurationUs() {
        return this.totalDurationUs;
    }
    
    @Override
    public final long getPosition(final long n) {
        return this.offsets[this.getChunkIndex(n)];
    }
}
