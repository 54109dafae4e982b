/*
 * Click listener that passes the UnlockedWallpaperFragment given at construction, together with
 * each clicked view, to the static UnlockedWallpaperFragment.onUnlockClick method.
 */
package zalsavel;

import android.view.View;

import com.zalsavel.mangarock.android.screens.wallpaper.main.UnlockedWallpaperFragment;

public final class UnlockedClickListener implements View.OnClickListener {
    private final UnlockedWallpaperFragment fragment;

    public UnlockedClickListener(UnlockedWallpaperFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        UnlockedWallpaperFragment.onUnlockClick(fragment, view);
    }
}
