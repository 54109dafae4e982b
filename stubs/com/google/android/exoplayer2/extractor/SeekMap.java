// Stand-in for ExoPlayer 2's SeekMap (not served on Maven Central): maps a time in the media to a byte position.
package com.google.android.exoplayer2.extractor;

public interface SeekMap {
    boolean isSeekable();

    long getDurationUs();

    long getPosition(long timeUs);
}
