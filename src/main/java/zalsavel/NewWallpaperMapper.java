package zalsavel;

import com.zalsavel.mangarock.android.lib.parse.WallpaperPack;
import com.zalsavel.mangarock.android.screens.wallpaper.main.NewWallpaperFragment;

public final class NewWallpaperMapper implements Function2 {
    public static final NewWallpaperMapper instance = new NewWallpaperMapper();

    @Override
    public final Object map(Object o) {
        return NewWallpaperFragment.toPage((WallpaperPack) o);
    }
}
