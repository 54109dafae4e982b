/*
 * Forwards the try-again tap, with the tapped view, to the static
 * WallpaperDetailFragment.onTryAgainClick for the fragment given at construction, which does the
 * retrying.
 */
package zalsavel;

import android.view.View;

import com.zalsavel.mangarock.android.screens.wallpaper.detail.WallpaperDetailFragment;

/**
 * The wallpaper detail's "try again": hands the tap to WallpaperDetailFragment.onTryAgainClick.
 */
public final class RetryClickListener implements View.OnClickListener {
    private final WallpaperDetailFragment fragment;

    public RetryClickListener(WallpaperDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        WallpaperDetailFragment.onTryAgainClick(fragment, view);
    }
}
