// Stand-in for ExoPlayer 2's DataSource (not served on Maven Central): an opened source read from its current position.
package com.google.android.exoplayer2.upstream;

import java.io.IOException;

public interface DataSource {
    /** Reads up to readLength bytes into buffer at offset; returns the count read, or -1 at the end of input. */
    int read(byte[] buffer, int offset, int readLength) throws IOException;
}
