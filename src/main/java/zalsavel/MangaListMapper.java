/*
 * Adapts the bridge's mapPopularMangas into an RxJava Function, so each emitted List is replaced
 * by the bridge's mapped result.
 */
package zalsavel;

import com.zalsavel.mangarock.android.reactnative.bridge.NativeMangaDataManagerBridge;

import java.util.List;
import io.reactivex.functions.Function;

public final class MangaListMapper implements Function {
    private final NativeMangaDataManagerBridge bridge;

    public MangaListMapper(NativeMangaDataManagerBridge bridge) {
        this.bridge = bridge;
    }

    @Override
    public final Object apply(Object obj) throws Exception {
        // An item that isn't a List fails this cast, and Rx reports the ClassCastException as an
        // error.
        return this.bridge.mapPopularMangas((List) obj);
    }
}
