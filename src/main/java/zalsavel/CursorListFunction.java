/*
 * Adapts the bridge's mapFavorites to RxJava's Function, so each Cursor in a stream becomes
 * whatever that method returns; an exception it throws passes out of apply into the stream.
 */
package zalsavel;

import android.database.Cursor;

import com.zalsavel.mangarock.android.reactnative.bridge.NativeMangaDataManagerBridge;
import io.reactivex.functions.Function;

public final class CursorListFunction
    implements Function
{
    private final NativeMangaDataManagerBridge bridge;

    public CursorListFunction(final NativeMangaDataManagerBridge bridge)
    {
        this.bridge = bridge;
    }

    @Override
    public final Object apply(final Object cursor) throws Exception
    {
        return this.bridge.mapFavorites((Cursor)cursor);
    }
}
