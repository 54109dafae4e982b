/*
 * Runnable that, each time it runs, hands the WallpaperCounter fixed at construction to
 * BaseWallpaperListFragment.postEvent.
 */
package zalsavel;

import com.zalsavel.mangarock.android.screens.wallpaper.main.BaseWallpaperListFragment;

public final class CounterResetRunnable implements Runnable {
    private final WallpaperCounter counter;

    public CounterResetRunnable(WallpaperCounter counter) {
        this.counter = counter;
    }

    @Override
    public final void run() {
        BaseWallpaperListFragment.postEvent(counter);
    }
}
