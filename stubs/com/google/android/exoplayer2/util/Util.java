// Stand-in for ExoPlayer 2's Util (not served on Maven Central): the two helpers the extractor code calls.
package com.google.android.exoplayer2.util;

import java.util.Arrays;

public final class Util {
    private Util() {}

    public static int constrainValue(int value, int min, int max) {
        return Math.max(min, Math.min(value, max));
    }

    /**
     * Index of the largest element not above value (below it when inclusive is false), or -1 when
     * there is none (0 when stayInBounds). Among equal elements the first is taken when inclusive.
     */
    public static int binarySearchFloor(long[] array, long value, boolean inclusive, boolean stayInBounds) {
        int index = Arrays.binarySearch(array, value);
        if (index < 0) {
            index = -(index + 2);
        } else {
            while (--index >= 0 && array[index] == value) {}
            if (inclusive) {
                index++;
            }
        }
        return stayInBounds ? Math.max(0, index) : index;
    }
}
