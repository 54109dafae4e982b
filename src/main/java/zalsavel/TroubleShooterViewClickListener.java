/*
 * Click listener that forwards each click and its view to TroubleShooterActivity.onViewClick for
 * the activity captured at construction.
 */
package zalsavel;

import android.view.View;

import com.zalsavel.mangarock.android.screens_v3.trouble_shoot.TroubleShooterActivity;

public final class TroubleShooterViewClickListener implements View.OnClickListener {
    private final TroubleShooterActivity activity;

    public TroubleShooterViewClickListener(TroubleShooterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        TroubleShooterActivity.onViewClick(this.activity, view);
    }
}
