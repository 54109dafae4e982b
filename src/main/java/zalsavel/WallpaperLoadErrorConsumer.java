/*
 * Adapts an untyped Consumer to the fragment's static error handler. The cast assumes every item
 * it receives is a Throwable, as an error consumer gets.
 */
package zalsavel;

import com.zalsavel.mangarock.android.screens.wallpaper.detail.WallpaperDetailFragment;

import io.reactivex.functions.Consumer;

/**
 * Passes a failed saved-state check to WallpaperDetailFragment.showLoadError.
 */
public final class WallpaperLoadErrorConsumer implements Consumer {
    private final WallpaperDetailFragment fragment;

    public WallpaperLoadErrorConsumer(WallpaperDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void accept(Object o) {
        WallpaperDetailFragment.showLoadError(fragment, (Throwable) o);
    }
}
