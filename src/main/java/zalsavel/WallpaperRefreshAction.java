/*
 * RxJava action that, each time it runs, calls BaseWallpaperListFragment.onLoadFinished for the
 * fragment given at construction; it receives no value, unlike the list and error consumers.
 */
package zalsavel;

import com.zalsavel.mangarock.android.screens.wallpaper.main.BaseWallpaperListFragment;
import io.reactivex.functions.Action;

public final class WallpaperRefreshAction implements Action {
    private final BaseWallpaperListFragment fragment;

    public WallpaperRefreshAction(BaseWallpaperListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        BaseWallpaperListFragment.onLoadFinished(fragment);
    }
}
