/*
 * Creates a Session for a given Looper and zzhp value, and releases a session that is passed back
 * to it.
 */
package zalsavel;

import android.annotation.TargetApi;
import android.os.Looper;

import com.google.android.gms.internal.ads.zzhp;

@TargetApi(16)
public interface SessionFactory<T extends Payload>
{
    Session<T> create(final Looper looper, final zzhp data);
    
    void release(final Session<T> session);
}
