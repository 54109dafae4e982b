/*
 * RxJava consumer that casts each value to Throwable and hands it, with the captured activity, to
 * WallpaperDetailActivity.reportDetailError; other value types throw ClassCastException.
 */
package zalsavel;

import com.zalsavel.mangarock.android.screens.wallpaper.detail.WallpaperDetailActivity;
import io.reactivex.functions.Consumer;

public final class DetailErrorReportConsumer implements Consumer {
    private final WallpaperDetailActivity activity;

    public DetailErrorReportConsumer(WallpaperDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(Object o) {
        WallpaperDetailActivity.reportDetailError(activity, (Throwable) o);
    }
}
