/*
 * Forwards each Boolean from a settings switch stream to the advanced download settings screen's
 * static change handler, using one shared instance that holds no state.
 */
package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.main.download.enhance.setting.DownloadAdvancedSettingActivity;
import io.reactivex.functions.Consumer;

public final class AdvancedSettingSwitchObserver implements Consumer {
    public static final AdvancedSettingSwitchObserver INSTANCE = new AdvancedSettingSwitchObserver();

    @Override
    public final void accept(Object o) {
        DownloadAdvancedSettingActivity.onSwitchChanged((Boolean) o);
    }
}
