/*
 * Delays the static NativeMangaDataManagerBridge.getSourceById lookup for the stored int until
 * call runs; exceptions from the lookup pass out of call.
 */
package zalsavel;

import com.zalsavel.mangarock.android.reactnative.bridge.NativeMangaDataManagerBridge;

import java.util.concurrent.Callable;

public final class IntCallable
    implements Callable
{
    private final int number;

    public IntCallable(final int number)
    {
        this.number = number;
    }

    @Override
    public final Object call() throws Exception
    {
        return NativeMangaDataManagerBridge.getSourceById(this.number);
    }
}
