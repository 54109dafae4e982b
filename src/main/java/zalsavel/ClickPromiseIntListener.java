/*
 * Dialog click listener that forwards to an instance method of the bridge: on each click it calls
 * retrySourceChange with the int and promise fixed at construction, plus the dialog and the value
 * identifying the clicked button.
 */
package zalsavel;

import android.content.DialogInterface;

import com.facebook.react.bridge.Promise;
import com.zalsavel.mangarock.android.reactnative.bridge.NativeMangaDataManagerBridge;

public final class ClickPromiseIntListener
    implements DialogInterface.OnClickListener
{
    private final NativeMangaDataManagerBridge bridge;
    private final int savedValue;
    private final Promise promise;

    public ClickPromiseIntListener(final NativeMangaDataManagerBridge bridge, final int savedValue, final Promise promise)
    {
        this.bridge = bridge;
        this.savedValue = savedValue;
        this.promise = promise;
    }

    @Override
    public final void onClick(final DialogInterface dialogInterface, final int n)
    {
        this.bridge.retrySourceChange(this.savedValue, this.promise, dialogInterface, n);
    }
}
