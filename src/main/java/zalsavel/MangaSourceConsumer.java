/*
 * Consumer for a stream of MangaSource values: each one is passed, with the promise and int stored
 * at construction, to the bridge's showBrokenSourceDialog.
 */
package zalsavel;

import com.facebook.react.bridge.Promise;
import com.zalsavel.mangarock.android.common.lib.model.MangaSource;
import com.zalsavel.mangarock.android.reactnative.bridge.NativeMangaDataManagerBridge;
import io.reactivex.functions.Consumer;

public final class MangaSourceConsumer
    implements Consumer
{
    private final NativeMangaDataManagerBridge bridge;
    private final int savedValue;
    private final Promise promise;

    /**
     * The arguments come promise first, then int, matching showBrokenSourceDialog, unlike the
     * int-first order of ClickPromiseIntListener.
     */
    public MangaSourceConsumer(final NativeMangaDataManagerBridge bridge, final Promise promise, final int savedValue)
    {
        this.bridge = bridge;
        this.promise = promise;
        this.savedValue = savedValue;
    }

    @Override
    public final void accept(final Object mangaSource) throws Exception
    {
        this.bridge.showBrokenSourceDialog(this.promise, this.savedValue, (MangaSource)mangaSource);
    }
}
