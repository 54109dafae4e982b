/*
 * Holds a single private int count, starting at zero.
 */
package zalsavel;

public class WallpaperCounter {
    private int count = 0;
}
