package zalsavel;

import com.zalsavel.mangarock.android.screens.wallpaper.main.BaseWallpaperListFragment;

public final class WallpaperRefreshAction implements ActionCallback {
    private final BaseWallpaperListFragment fragment;

    public WallpaperRefreshAction(BaseWallpaperListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onAction() {
        BaseWallpaperListFragment.onLoadFinished(fragment);
    }
}
