package zalsavel;

import com.zalsavel.mangarock.android.lib.parse.WallpaperPack;
import com.zalsavel.mangarock.android.screens.wallpaper.main.PopularWallpaperFragment;

public final class PopularWallpaperMapper implements Function2 {
    public static final PopularWallpaperMapper instance = new PopularWallpaperMapper();

    @Override
    public final Object map(Object o) {
        return PopularWallpaperFragment.toPage((WallpaperPack) o);
    }
}
