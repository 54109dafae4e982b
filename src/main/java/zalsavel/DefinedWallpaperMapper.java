package zalsavel;

import com.zalsavel.mangarock.android.lib.parse.WallpaperPack;
import com.zalsavel.mangarock.android.screens.wallpaper.main.DefinedWallpaperListFragment;

public final class DefinedWallpaperMapper implements Function2 {
    public static final DefinedWallpaperMapper instance = new DefinedWallpaperMapper();

    @Override
    public final Object map(Object o) {
        return DefinedWallpaperListFragment.toPage((WallpaperPack) o);
    }
}
