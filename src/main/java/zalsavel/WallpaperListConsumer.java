/*
 * RxJava consumer that casts each emitted value to List and passes it with the captured
 * BaseWallpaperListFragment to onPageLoaded; a non-List value throws ClassCastException.
 */
package zalsavel;

import com.zalsavel.mangarock.android.screens.wallpaper.main.BaseWallpaperListFragment;

import java.util.List;
import io.reactivex.functions.Consumer;

public final class WallpaperListConsumer implements Consumer {
    private final BaseWallpaperListFragment fragment;

    public WallpaperListConsumer(BaseWallpaperListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void accept(Object o) {
        BaseWallpaperListFragment.onPageLoaded(fragment, (List) o);
    }
}
