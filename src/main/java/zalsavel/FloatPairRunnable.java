/*
 * Runnable that holds two floats and a bridge and, when run, passes the floats in constructor
 * order to updateProgressDialog, so the call can be queued and made later with the values captured
 * now.
 */
package zalsavel;

import com.zalsavel.mangarock.android.reactnative.bridge.NativeMangaDataManagerBridge;

public final class FloatPairRunnable
    implements Runnable
{
    private final float first;
    private final NativeMangaDataManagerBridge bridge;
    private final float second;

    public FloatPairRunnable(final NativeMangaDataManagerBridge bridge, final float first, final float second)
    {
        this.bridge = bridge;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run()
    {
        this.bridge.updateProgressDialog(this.first, this.second);
    }
}
