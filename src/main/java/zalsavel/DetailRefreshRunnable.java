/*
 * Runnable that calls WallpaperDetailActivity.refreshDetail for the activity given at
 * construction; every run triggers the refresh again, with no guard against repeats.
 */
package zalsavel;

import com.zalsavel.mangarock.android.screens.wallpaper.detail.WallpaperDetailActivity;

public final class DetailRefreshRunnable implements Runnable {
    private final WallpaperDetailActivity activity;

    public DetailRefreshRunnable(WallpaperDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        WallpaperDetailActivity.refreshDetail(activity);
    }
}
