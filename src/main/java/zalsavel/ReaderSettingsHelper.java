package zalsavel;

import io.reactivex.Observable;

/**
 * Values the reader's settings start from: the reading direction worked out for a title, and the
 * custom brightness level used while none is stored.
 */
public final class ReaderSettingsHelper {
    /** The custom brightness level, in percent, used while none is stored. */
    static final int DEFAULT_BRIGHTNESS = 50;

    private ReaderSettingsHelper() {
    }

    /**
     * The automatic reading direction of the title: true for left to right.
     */
    public static Observable<Boolean> detectDirection(ReaderInfo readerInfo) {
        return Observable.just(readerInfo.leftToRight);
    }

    public static int defaultBrightnessLevel() {
        return DEFAULT_BRIGHTNESS;
    }
}
