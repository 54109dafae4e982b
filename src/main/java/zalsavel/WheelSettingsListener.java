package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.wheel.WheelActivity;

public final class WheelSettingsListener implements SettingsToggle.ToggleListener {
    private final WheelActivity activity;

    public WheelSettingsListener(WheelActivity activity) {
        this.activity = activity;
    }

    /**
     * The toggle state is not forwarded; the activity always receives true.
     */
    @Override
    public final void onToggle(boolean checked) {
        WheelActivity.onSettingsToggled(this.activity, true);
    }
}
