/*
 * Click listener that passes the BaseWallpaperListFragment given at construction, together with
 * each clicked view, to the static BaseWallpaperListFragment.onTryAgainClicked.
 */
package zalsavel;

import android.view.View;

import com.zalsavel.mangarock.android.screens.wallpaper.main.BaseWallpaperListFragment;

public final class WallpaperViewClickListener implements View.OnClickListener {
    private final BaseWallpaperListFragment fragment;

    public WallpaperViewClickListener(BaseWallpaperListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        BaseWallpaperListFragment.onTryAgainClicked(fragment, view);
    }
}
