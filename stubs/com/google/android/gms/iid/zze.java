// Stand-in for Play services' internal zze: a service that handles each intent it is sent, one at a time.
package com.google.android.gms.iid;

import android.app.Service;
import android.content.Intent;

public abstract class zze extends Service {
    public abstract void handleIntent(Intent intent);

    /** Marks the intent as handled; the stand-in holds no wake lock, so there is nothing to release. */
    public static void ॱ(zze service, Intent intent) {
    }
}
