/*
 * Runnable that calls WallpaperDetailActivity.dismissDetail for the activity captured at
 * construction, usable wherever a Runnable or deferred callback is expected.
 */
package zalsavel;

import com.zalsavel.mangarock.android.screens.wallpaper.detail.WallpaperDetailActivity;

public final class DetailDismissRunnable implements Runnable {
    private final WallpaperDetailActivity activity;

    public DetailDismissRunnable(WallpaperDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        WallpaperDetailActivity.dismissDetail(activity);
    }
}
