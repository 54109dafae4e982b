/*
 * Same mapping as CursorListFunction: each Cursor goes to the bridge's mapFavorites, and the
 * result is returned as the stream's next value.
 */
package zalsavel;

import android.database.Cursor;

import com.zalsavel.mangarock.android.reactnative.bridge.NativeMangaDataManagerBridge;
import io.reactivex.functions.Function;

public final class CursorObjectFunction
    implements Function
{
    private final NativeMangaDataManagerBridge bridge;

    public CursorObjectFunction(final NativeMangaDataManagerBridge bridge)
    {
        this.bridge = bridge;
    }

    @Override
    public final Object apply(final Object cursor) throws Exception
    {
        return this.bridge.mapFavorites((Cursor)cursor);
    }
}
