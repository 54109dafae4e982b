package zalsavel;

import com.zalsavel.mangarock.android.lib.parse.WallpaperPack;
import com.zalsavel.mangarock.android.screens.wallpaper.main.UnlockedWallpaperFragment;

public final class UnlockedWallpaperMapper implements Function2 {
    public static final UnlockedWallpaperMapper instance = new UnlockedWallpaperMapper();

    @Override
    public final Object map(Object o) {
        return UnlockedWallpaperFragment.toPage((WallpaperPack) o);
    }
}
