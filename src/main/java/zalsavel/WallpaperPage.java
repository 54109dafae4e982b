/*
 * Holds one fixed list of wallpapers plus a mutable page number that starts at 0.
 */
package zalsavel;

import com.zalsavel.mangarock.android.lib.parse.Wallpaper;

import java.util.List;

public class WallpaperPage {
    public int page = 0;

    public final List<Wallpaper> wallpapers;

    public WallpaperPage(List<Wallpaper> wallpapers) {
        this.wallpapers = wallpapers;
    }
}
