/*
 * Runnable that calls TroubleShooterActivity.runTask for the activity captured at construction, so
 * that task can be passed wherever a Runnable is expected.
 */
package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.trouble_shoot.TroubleShooterActivity;

public final class TroubleShooterRunnable implements Runnable {
    private final TroubleShooterActivity activity;

    public TroubleShooterRunnable(TroubleShooterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        TroubleShooterActivity.runTask(this.activity);
    }
}
