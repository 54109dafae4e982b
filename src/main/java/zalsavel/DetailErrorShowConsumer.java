/*
 * RxJava consumer that casts each value to Throwable and hands it, with the captured activity, to
 * WallpaperDetailActivity.showDetailError; other value types throw ClassCastException.
 */
package zalsavel;

import com.zalsavel.mangarock.android.screens.wallpaper.detail.WallpaperDetailActivity;
import io.reactivex.functions.Consumer;

public final class DetailErrorShowConsumer implements Consumer {
    private final WallpaperDetailActivity activity;

    public DetailErrorShowConsumer(WallpaperDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(Object o) {
        WallpaperDetailActivity.showDetailError(activity, (Throwable) o);
    }
}
