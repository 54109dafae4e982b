/*
 * Swipe-to-refresh listener that calls refresh on the captured BaseWallpaperListFragment; unlike
 * the other wallpaper callbacks it calls an instance method, not a static one.
 */
package zalsavel;

import android.support.v4.widget.SwipeRefreshLayout;

import com.zalsavel.mangarock.android.screens.wallpaper.main.BaseWallpaperListFragment;

public final class WallpaperRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    private final BaseWallpaperListFragment fragment;

    public WallpaperRefreshListener(BaseWallpaperListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onRefresh() {
        fragment.refresh();
    }
}
