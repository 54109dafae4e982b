/*
 * Shared click listener set on the settings row of the sync list; its handler takes no action.
 */
package com.zalsavel.mangarock.android.screens_v3.sync;

import android.view.View;

final class SettingsClickListener implements View.OnClickListener {
    public static final SettingsClickListener INSTANCE = new SettingsClickListener();
    @Override
    public final void onClick(View view) {
    }
}
