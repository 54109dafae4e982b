/*
 * RxJava mapping function, exposed as a shared stateless instance, that casts each incoming value
 * to WallpaperPack and converts it with PopularWallpaperFragment.toPage.
 */
package zalsavel;

import com.zalsavel.mangarock.android.lib.parse.WallpaperPack;
import com.zalsavel.mangarock.android.screens.wallpaper.main.PopularWallpaperFragment;
import io.reactivex.functions.Function;

public final class PopularWallpaperMapper implements Function {
    public static final PopularWallpaperMapper instance = new PopularWallpaperMapper();

    @Override
    public final Object apply(Object o) {
        return PopularWallpaperFragment.toPage((WallpaperPack) o);
    }
}
