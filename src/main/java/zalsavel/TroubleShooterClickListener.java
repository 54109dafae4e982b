/*
 * Click listener that forwards each click and its view to TroubleShooterActivity.onButtonClick for
 * the activity captured at construction.
 */
package zalsavel;

import android.view.View;

import com.zalsavel.mangarock.android.screens_v3.trouble_shoot.TroubleShooterActivity;

public final class TroubleShooterClickListener implements View.OnClickListener {
    private final TroubleShooterActivity activity;

    public TroubleShooterClickListener(TroubleShooterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        TroubleShooterActivity.onButtonClick(this.activity, view);
    }
}
