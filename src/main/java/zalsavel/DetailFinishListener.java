/*
 * DetailActionCallback that, on each onAction, calls WallpaperDetailActivity.finishDetail for the
 * activity it was constructed with, holding that reference while it lives.
 */
package zalsavel;

import com.zalsavel.mangarock.android.screens.wallpaper.detail.WallpaperDetailActivity;

public final class DetailFinishListener implements DetailActionCallback {
    private final WallpaperDetailActivity activity;

    public DetailFinishListener(WallpaperDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAction() {
        WallpaperDetailActivity.finishDetail(activity);
    }
}
