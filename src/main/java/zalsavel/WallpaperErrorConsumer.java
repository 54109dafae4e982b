/*
 * RxJava consumer that casts each value to Throwable and passes it, with the captured
 * BaseWallpaperListFragment, to BaseWallpaperListFragment.onPageLoadError.
 */
package zalsavel;

import com.zalsavel.mangarock.android.screens.wallpaper.main.BaseWallpaperListFragment;
import io.reactivex.functions.Consumer;

public final class WallpaperErrorConsumer implements Consumer {
    private final BaseWallpaperListFragment fragment;

    public WallpaperErrorConsumer(BaseWallpaperListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void accept(Object o) {
        BaseWallpaperListFragment.onPageLoadError(fragment, (Throwable) o);
    }
}
