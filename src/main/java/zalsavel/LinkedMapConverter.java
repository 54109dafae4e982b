package zalsavel;

import com.zalsavel.mangarock.android.reactnative.bridge.NativeMangaDataManagerBridge;

import java.util.LinkedHashMap;

public final class LinkedMapConverter implements Function2 {

    /**
     * Captures no state, so one shared instance serves every caller.
     */
    public static final LinkedMapConverter INSTANCE = new LinkedMapConverter();

    /**
     * Input must be a LinkedHashMap. A plain HashMap throws ClassCastException.
     */
    @Override
    public final Object mapValue(Object linkedHashMap) {
        return NativeMangaDataManagerBridge.convertLinkedMap((LinkedHashMap) linkedHashMap);
    }
}
