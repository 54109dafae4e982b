/*
 * Holds shared helpers: a debug-build flag read from the platform build type, a 256-entry lookup
 * table filled once at class load, and the power-of-two rounding used for bitmap sample sizes.
 */
package zalsavel;

import android.os.Build;

final class Crc32Utils {
    private static final boolean isDebugBuild = Build.TYPE.equals("eng") || Build.TYPE.equals("userdebug");
    static Logger logger = Logger.builder().tag("Utils").build();
    private static long[] crcTable = new long[256];

    static {
        int i = 0;
        while (i < 256) {
            int j;
            long crc = (long) i;
            for (j = 0; j < 8; j++) {
                crc = ((((int) crc) & 1) != 0 ? -7661587058870466123L : 0) ^ (crc >> 1);
            }
            crcTable[i] = crc;
            i++;
        }
    }

    /**
     * Rounds a positive value down to a power of two, so 6 gives 4; zero or negative input throws
     * IllegalArgumentException.
     */
    public static int highestPowerOfTwo(int i) {
        if (i > 0) {
            return Integer.highestOneBit(i);
        }
        throw new IllegalArgumentException();
    }
}
