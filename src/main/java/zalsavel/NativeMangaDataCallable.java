package zalsavel;

import com.facebook.react.bridge.ReadableArray;
import com.zalsavel.mangarock.android.reactnative.bridge.NativeMangaDataManagerBridge;

import java.util.concurrent.Callable;

/**
 * Defers buildFullMangasInfo until call(), so the work runs on whichever thread invokes the Callable
 * rather than where it was built.
 */
public final class NativeMangaDataCallable implements Callable {
    private final NativeMangaDataManagerBridge bridge;
    private final ReadableArray array;
    private final boolean primaryFlag;
    private final boolean secondaryFlag;

    public NativeMangaDataCallable(NativeMangaDataManagerBridge nativeMangaDataManagerBridge, ReadableArray readableArray, boolean primaryFlag, boolean secondaryFlag) {
        this.bridge = nativeMangaDataManagerBridge;
        this.array = readableArray;
        this.primaryFlag = primaryFlag;
        this.secondaryFlag = secondaryFlag;
    }

    /**
     * Both flags and the array are passed to the bridge unchanged.
     */
    @Override
    public final Object call() throws Exception {
        return this.bridge.buildFullMangasInfo(this.array, this.primaryFlag, this.secondaryFlag);
    }
}
