/*
 * Stateless RxJava consumer, shared through a static instance, that casts each value to Throwable
 * and passes it to WallpaperDetailActivity.logDetailError.
 */
package zalsavel;

import com.zalsavel.mangarock.android.screens.wallpaper.detail.WallpaperDetailActivity;
import io.reactivex.functions.Consumer;

public final class DetailThrowableConsumer implements Consumer {
    public static final DetailThrowableConsumer instance = new DetailThrowableConsumer();

    @Override
    public final void accept(Object o) {
        WallpaperDetailActivity.logDetailError((Throwable) o);
    }
}
