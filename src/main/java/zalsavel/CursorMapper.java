/*
 * Adapts the bridge's mapFavorites into an RxJava Function, so each emitted database Cursor is
 * replaced by the bridge's mapped result.
 */
package zalsavel;

import android.database.Cursor;

import com.zalsavel.mangarock.android.reactnative.bridge.NativeMangaDataManagerBridge;
import io.reactivex.functions.Function;

public final class CursorMapper implements Function {
    private final NativeMangaDataManagerBridge bridge;

    public CursorMapper(NativeMangaDataManagerBridge bridge) {
        this.bridge = bridge;
    }

    @Override
    public final Object apply(Object obj) throws Exception {
        // Any item other than a Cursor fails this cast, and Rx reports that as an error.
        return this.bridge.mapFavorites((Cursor) obj);
    }
}
