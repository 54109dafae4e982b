/*
 * Dialog click listener that needs no bridge instance: it passes the captured promise, the dialog
 * and the clicked button's value to the static NativeMangaDataManagerBridge.resolveOnClick.
 */
package zalsavel;

import android.content.DialogInterface;

import com.facebook.react.bridge.Promise;
import com.zalsavel.mangarock.android.reactnative.bridge.NativeMangaDataManagerBridge;

public final class ClickPromiseListener
    implements DialogInterface.OnClickListener
{
    private final Promise promise;

    public ClickPromiseListener(final Promise promise)
    {
        this.promise = promise;
    }

    @Override
    public final void onClick(final DialogInterface dialogInterface, final int n)
    {
        NativeMangaDataManagerBridge.resolveOnClick(this.promise, dialogInterface, n);
    }
}
