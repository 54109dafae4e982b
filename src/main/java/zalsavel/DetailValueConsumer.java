/*
 * RxJava consumer that casts each emitted value to Integer and passes it, with the captured
 * activity, to WallpaperDetailActivity.applyDetailValue; a non-Integer value throws
 * ClassCastException.
 */
package zalsavel;

import com.zalsavel.mangarock.android.screens.wallpaper.detail.WallpaperDetailActivity;
import io.reactivex.functions.Consumer;

public final class DetailValueConsumer implements Consumer {
    private final WallpaperDetailActivity activity;

    public DetailValueConsumer(WallpaperDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(Object o) {
        WallpaperDetailActivity.applyDetailValue(activity, (Integer) o);
    }
}
