package zalsavel;

import com.zalsavel.mangarock.android.lib.parse.Wallpaper;
import com.zalsavel.mangarock.android.utils.WallpaperHelper;

import java.util.concurrent.Callable;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

/**
 * For a saved wallpaper (the wallet's answer), makes sure its full picture is kept on the device;
 * emits the picture's path.
 */
public final class WallpaperSaveFunction implements Function<Boolean, ObservableSource<String>> {
    private final WallpaperHelper helper;
    private final Wallpaper wallpaper;

    public WallpaperSaveFunction(WallpaperHelper helper, Wallpaper wallpaper) {
        this.helper = helper;
        this.wallpaper = wallpaper;
    }

    @Override
    public final ObservableSource<String> apply(Boolean saved) {
        return Observable.fromCallable(new Callable<String>() {
            @Override
            public String call() throws Exception {
                return helper.downloadImage(wallpaper);
            }
        });
    }
}
