/*
 * A deferred action that, when performed, asks its host to start an activity for a result with the
 * stored request code. It does nothing if no intent was given.
 */
package zalsavel;

import android.content.Intent;

final class StartActivityAction extends PendingAction
{
    private final ActivityHost activity;
    private final Intent intent;
    private final int requestCode;


    StartActivityAction(Intent intent, ActivityHost activity, int requestCode)
    {
        this.intent = intent;
        this.activity = activity;
        this.requestCode = requestCode;
    }

    @Override
    public final void perform()
    {
        if (intent != null) {
            activity.startActivityForResult(intent, requestCode);
        }
    }
}
