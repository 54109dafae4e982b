/*
 * RxJava mapping function, exposed as a shared stateless instance, that casts each value to
 * WallpaperPack and converts it with NewWallpaperFragment.toPage.
 */
package zalsavel;

import com.zalsavel.mangarock.android.lib.parse.WallpaperPack;
import com.zalsavel.mangarock.android.screens.wallpaper.main.NewWallpaperFragment;
import io.reactivex.functions.Function;

public final class NewWallpaperMapper implements Function {
    public static final NewWallpaperMapper instance = new NewWallpaperMapper();

    @Override
    public final Object apply(Object o) {
        return NewWallpaperFragment.toPage((WallpaperPack) o);
    }
}
