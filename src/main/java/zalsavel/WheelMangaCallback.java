package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.wheel.WheelActivity;
import io.reactivex.functions.Consumer;

/**
 * Consumer for the spin's answer; input must be an ApiResponse or the cast throws.
 */
public final class WheelMangaCallback implements Consumer {
    private final WheelActivity activity;

    public WheelMangaCallback(WheelActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(Object obj) {
        WheelActivity.onMangaLoaded(this.activity, (ApiResponse) obj);
    }
}
