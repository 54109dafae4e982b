/*
 * Links a dialog's cancel event to a React Native promise: when the dialog is cancelled, onCancel
 * passes the captured promise and the dialog to the static
 * NativeMangaDataManagerBridge.resolveOnCancel.
 */
package zalsavel;

import android.content.DialogInterface;

import com.facebook.react.bridge.Promise;
import com.zalsavel.mangarock.android.reactnative.bridge.NativeMangaDataManagerBridge;

public final class CancelPromiseListener
    implements DialogInterface.OnCancelListener
{
    private final Promise promise;

    public CancelPromiseListener(final Promise promise)
    {
        this.promise = promise;
    }

    @Override
    public final void onCancel(final DialogInterface dialogInterface)
    {
        NativeMangaDataManagerBridge.resolveOnCancel(this.promise, dialogInterface);
    }
}
