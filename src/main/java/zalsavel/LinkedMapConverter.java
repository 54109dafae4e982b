/*
 * A stateless RxJava Function that hands each LinkedHashMap to the bridge's static
 * mapBecauseYouRead.
 */
package zalsavel;

import com.zalsavel.mangarock.android.reactnative.bridge.NativeMangaDataManagerBridge;

import java.util.LinkedHashMap;
import io.reactivex.functions.Function;

public final class LinkedMapConverter implements Function {

    /**
     * One shared instance is enough because apply reads no fields.
     */
    public static final LinkedMapConverter INSTANCE = new LinkedMapConverter();

    @Override
    public final Object apply(Object linkedHashMap) throws Exception {
        return NativeMangaDataManagerBridge.mapBecauseYouRead((LinkedHashMap) linkedHashMap);
    }
}
