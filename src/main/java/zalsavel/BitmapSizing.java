/*
 * Converts a target quality fraction into a bitmap sample size from the floor of its reciprocal: 1
 * when quality is above one half, powers of two up to 8, then multiples of 8.
 */
package zalsavel;

public final class BitmapSizing {
    static Logger LOGGER = Logger.builder().tag("BitmapUtils").build();

    private BitmapSizing() {
    }

    public static int getSampleSize(float targetQuality) {
        int sampleSize = (int) Math.floor((double) (1.0f / targetQuality));
        if (sampleSize <= 1) {
            return 1;
        }
        // Quality 0.3 gives floor(3.33) = 3, which rounds down to the power of two 2.
        if (sampleSize <= 8) {
            return Crc32Utils.highestPowerOfTwo(sampleSize);
        }
        // Quality 0.05 gives 20, which rounds down to the multiple 16.
        return (sampleSize / 8) * 8;
    }
}
