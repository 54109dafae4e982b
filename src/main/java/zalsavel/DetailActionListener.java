/*
 * DetailActionCallback that routes each onAction to WallpaperDetailActivity.onActionRequested for
 * the activity captured at construction, holding that activity reference while it lives.
 */
package zalsavel;

import com.zalsavel.mangarock.android.screens.wallpaper.detail.WallpaperDetailActivity;

public final class DetailActionListener implements DetailActionCallback {
    private final WallpaperDetailActivity activity;

    public DetailActionListener(WallpaperDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAction() {
        WallpaperDetailActivity.onActionRequested(activity);
    }
}
