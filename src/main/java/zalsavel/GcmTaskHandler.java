/*
 * Two callbacks taking GCM task inputs, each answering with a boolean.
 */
package zalsavel;

import android.content.ComponentName;

import com.google.android.gms.gcm.Task;

public interface GcmTaskHandler
{
    boolean onBind(final ComponentName component, final String tag);

    boolean onRun(final Task task);
}
