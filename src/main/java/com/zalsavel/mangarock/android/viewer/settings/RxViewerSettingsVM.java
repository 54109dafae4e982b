/*
 * View model holding LiveData for the viewer's orientation, direction, page-number visibility, LTR
 * flag and brightness, with vertical and LTR as the plain field defaults.
 */
package com.zalsavel.mangarock.android.viewer.settings;

import android.arch.lifecycle.MutableLiveData;

import zalsavel.AppPreferences;
import android.arch.lifecycle.ViewModel;

public final class RxViewerSettingsVM extends ViewModel {
    final MutableLiveData<RxViewerSettings.Mode> orientationLive = new MutableLiveData<>();
    final MutableLiveData<RxViewerSettings.Direction> directionLive = new MutableLiveData<>();
    final MutableLiveData<Boolean> showPageNumberLive = new MutableLiveData<>();
    final MutableLiveData<Boolean> isLTR = new MutableLiveData<>();
    final MutableLiveData<Integer> brightnessLive = new MutableLiveData<>();

    RxViewerSettings.Mode orientation = RxViewerSettings.Mode.VERTICAL;
    RxViewerSettings.Direction direction = RxViewerSettings.Direction.LTR;
    /**
     * Read once when the view model is built: a theme preference of 1 means dark, and an unset
     * value counts as 0, so not dark.
     */
    final boolean darkTheme = AppPreferences.getInt("app-theme-config-value", 0) == 1;
}
