/*
 * Contract exposing a count and prepare, release and load operations.
 */
package zalsavel;

public interface WallpaperControl {
    int getCount();
    void prepare();
    void release();
    void load();
}
