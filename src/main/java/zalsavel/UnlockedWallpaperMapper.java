/*
 * RxJava mapping function, exposed as a shared stateless instance, that casts each incoming value
 * to WallpaperPack and converts it with UnlockedWallpaperFragment.toPage.
 */
package zalsavel;

import com.zalsavel.mangarock.android.lib.parse.WallpaperPack;
import com.zalsavel.mangarock.android.screens.wallpaper.main.UnlockedWallpaperFragment;
import io.reactivex.functions.Function;

public final class UnlockedWallpaperMapper implements Function {
    public static final UnlockedWallpaperMapper instance = new UnlockedWallpaperMapper();

    @Override
    public final Object apply(Object o) {
        return UnlockedWallpaperFragment.toPage((WallpaperPack) o);
    }
}
