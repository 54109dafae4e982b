/*
 * Adapts the bridge's mapHotUpdates to RxJava's Function: each Cursor coming down the stream is
 * mapped together with the int fixed at construction. The bridge method's exceptions pass through,
 * since apply declares Exception.
 */
package zalsavel;

import android.database.Cursor;

import com.zalsavel.mangarock.android.reactnative.bridge.NativeMangaDataManagerBridge;
import io.reactivex.functions.Function;

public final class CursorIntFunction
    implements Function
{
    private final NativeMangaDataManagerBridge bridge;

    private final int savedIntegerValue;

    public CursorIntFunction(final NativeMangaDataManagerBridge bridge, final int savedIntegerValue)
    {
        this.bridge = bridge;
        this.savedIntegerValue = savedIntegerValue;
    }

    @Override
    public final Object apply(final Object cursor) throws Exception
    {
        return this.bridge.mapHotUpdates(this.savedIntegerValue, (Cursor)cursor);
    }
}
