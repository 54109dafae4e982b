/*
 * RxJava mapping function, exposed as a shared stateless instance, that casts each incoming value
 * to WallpaperPack and converts it with DefinedWallpaperListFragment.toPage.
 */
package zalsavel;

import com.zalsavel.mangarock.android.lib.parse.WallpaperPack;
import com.zalsavel.mangarock.android.screens.wallpaper.main.DefinedWallpaperListFragment;
import io.reactivex.functions.Function;

public final class DefinedWallpaperMapper implements Function {
    public static final DefinedWallpaperMapper instance = new DefinedWallpaperMapper();

    @Override
    public final Object apply(Object o) {
        return DefinedWallpaperListFragment.toPage((WallpaperPack) o);
    }
}
