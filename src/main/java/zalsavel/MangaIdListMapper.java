package zalsavel;

import com.zalsavel.mangarock.android.reactnative.bridge.NativeMangaDataManagerBridge;

import java.util.List;

/**
 * Maps a raw List through mapMangaIdList. Non-List input throws ClassCastException, and element
 * types are not checked here.
 */
public final class MangaIdListMapper implements Function2 {
    private final NativeMangaDataManagerBridge bridge;

    public MangaIdListMapper(NativeMangaDataManagerBridge bridge) {
        this.bridge = bridge;
    }

    @Override
    public final Object mapValue(Object obj) {
        return NativeMangaDataManagerBridge.mapMangaIdList(this.bridge, (List) obj);
    }
}
