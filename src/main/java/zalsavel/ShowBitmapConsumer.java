package zalsavel;

import android.graphics.Bitmap;
import com.zalsavel.mangarock.android.screens.wallpaper.detail.WallpaperDetailFragment;

import io.reactivex.functions.Consumer;

/**
 * Passes the loaded picture to WallpaperDetailFragment.showBitmap; a picture that is not the kept one (local false) is temporary.
 */
public final class ShowBitmapConsumer implements Consumer {
    private final WallpaperDetailFragment fragment;
    private final boolean local;

    public ShowBitmapConsumer(WallpaperDetailFragment fragment, boolean local) {
        this.fragment = fragment;
        this.local = local;
    }

    @Override
    public final void accept(Object o) {
        WallpaperDetailFragment.showBitmap(fragment, !local, (Bitmap) o);
    }
}
