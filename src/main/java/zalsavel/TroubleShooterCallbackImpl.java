/*
 * Passes each tag chosen through TagPicker's callback to TroubleShooterActivity.showTag, together
 * with the activity captured at construction.
 */
package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.trouble_shoot.TroubleShooterActivity;

public final class TroubleShooterCallbackImpl implements TagPicker.TroubleShooterCallback {
  public TroubleShooterCallbackImpl(TroubleShooterActivity activity) {
    super();
    this.activity = activity;
  }

  private final TroubleShooterActivity activity;

  @Override
  public final void onTagPicked(PickTag tag) {
    TroubleShooterActivity.showTag(this.activity, tag);
  }
}
