/*
 * RxJava error consumer that casts each value to Throwable and passes it to
 * WallpaperDetailActivity.onDetailError together with the activity and the AlertDialog captured at
 * construction, so the handler always receives that same dialog instance.
 */
package zalsavel;

import com.zalsavel.mangarock.android.screens.wallpaper.detail.WallpaperDetailActivity;
import io.reactivex.functions.Consumer;
import android.support.v7.app.AlertDialog;

public final class DetailDialogErrorConsumer implements Consumer {
    private final WallpaperDetailActivity activity;
    private final AlertDialog state;

    public DetailDialogErrorConsumer(WallpaperDetailActivity activity, AlertDialog state) {
        this.activity = activity;
        this.state = state;
    }

    @Override
    public final void accept(Object o) {
        WallpaperDetailActivity.onDetailError(activity, state, (Throwable) o);
    }
}
