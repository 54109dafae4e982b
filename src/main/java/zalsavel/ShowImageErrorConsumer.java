/*
 * Error consumer for the wallpaper detail screen. It casts what it receives to Throwable and hands
 * it, with the fragment it was built with, to the static WallpaperDetailFragment.showImageError.
 */
package zalsavel;

import com.zalsavel.mangarock.android.screens.wallpaper.detail.WallpaperDetailFragment;

import io.reactivex.functions.Consumer;

/**
 * Passes a picture that failed to load to WallpaperDetailFragment.showImageError.
 */
public final class ShowImageErrorConsumer implements Consumer {
    private final WallpaperDetailFragment fragment;

    public ShowImageErrorConsumer(WallpaperDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void accept(Object o) {
        WallpaperDetailFragment.showImageError(fragment, (Throwable) o);
    }
}
