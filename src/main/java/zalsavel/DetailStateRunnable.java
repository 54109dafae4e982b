/*
 * Runnable that calls WallpaperDetailActivity.updateState for the activity given at construction;
 * every run triggers the update again, with no guard against repeats.
 */
package zalsavel;

import com.zalsavel.mangarock.android.screens.wallpaper.detail.WallpaperDetailActivity;

public final class DetailStateRunnable implements Runnable {
    private final WallpaperDetailActivity activity;

    public DetailStateRunnable(WallpaperDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        WallpaperDetailActivity.updateState(activity);
    }
}
