package zalsavel;

import com.zalsavel.mangarock.android.screens.wallpaper.detail.WallpaperDetailFragment;

import io.reactivex.functions.Consumer;

/**
 * Passes whether the wallpaper is saved to WallpaperDetailFragment.loadBitmap, which then shows the kept picture or a downloaded one.
 */
public final class WallpaperLoadConsumer implements Consumer {
    private final WallpaperDetailFragment fragment;

    public WallpaperLoadConsumer(WallpaperDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void accept(Object o) {
        WallpaperDetailFragment.loadBitmap(fragment, (Boolean) o);
    }
}
