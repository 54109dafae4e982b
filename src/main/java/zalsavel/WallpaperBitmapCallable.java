/*
 * Wraps WallpaperHelper.loadBitmap for one wallpaper as a Callable, so the load runs only when a
 * caller invokes call; any exception from the helper leaves call unchanged.
 */
package zalsavel;

import android.graphics.Bitmap;

import com.zalsavel.mangarock.android.lib.parse.Wallpaper;
import com.zalsavel.mangarock.android.utils.WallpaperHelper;

import java.util.concurrent.Callable;

/**
 * Downloads the wallpaper's screen-sized picture, on whichever thread calls it.
 */
public final class WallpaperBitmapCallable implements Callable<Bitmap> {
    private final WallpaperHelper helper;
    private final Wallpaper wallpaper;

    public WallpaperBitmapCallable(WallpaperHelper helper, Wallpaper wallpaper) {
        this.helper = helper;
        this.wallpaper = wallpaper;
    }

    @Override
    public final Bitmap call() throws Exception {
        return helper.loadBitmap(wallpaper);
    }
}
