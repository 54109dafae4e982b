/*
 * Advanced reader settings dialog: each switch is a boolean preference, read when the dialog is
 * built and written back the moment it is toggled. Injection in onCreate fills rxPreferences
 * before onCreateDialog reads it. Dismissing the dialog, whether by Done or in any other way,
 * hands the stored snapshot to the viewer activity so its choices are applied again.
 */
package com.zalsavel.mangarock.android.viewer.settings;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;

import com.zalsavel.mangarock.android.app.R;
import com.zalsavel.mangarock.android.viewer.ViewerActivity;

import javax.inject.Inject;

import zalsavel.Injector;
import zalsavel.RxPreferences;
import zalsavel.ViewerSettingsSnapshot;

/**
 * The reader's advanced settings, opened from the settings panel: switches for how the reader
 * behaves, written as they are turned. On closing, the panel's choices (snapshot) are applied;
 * flag tells whether the title reads as a webtoon.
 */
public final class RxAdvancedSettings extends DialogFragment {
    /**
     * KEYS and TITLES are parallel arrays: the item at index i shows TITLES[i] and is stored under
     * KEYS[i]. Both arrays must keep the same order and the same length.
     */
    static final String[] KEYS = {"viewer-auto-lock-zoom", "viewer-smart-reading", "viewer-show-new-chapter",
            "viewer-auto-lock-screen-dim", "viewer-volume-navigation"};
    static final int[] TITLES = {R.string.settings_viewer_auto_lock_zoom, R.string.settings_viewer_smart_reading,
            R.string.settings_viewer_show_new_chapter, R.string.settings_viewer_screen_dim,
            R.string.settings_viewer_volume_navigation};

    @Inject
    public RxPreferences rxPreferences;
    public ViewerSettingsSnapshot snapshot;
    public boolean flag;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Injector.instance.inject(this);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        CharSequence[] titles = new CharSequence[KEYS.length];
        boolean[] checked = new boolean[KEYS.length];
        for (int i = 0; i < KEYS.length; i++) {
            titles[i] = getString(TITLES[i]);
            // The current value of each preference becomes the starting tick of its item.
            checked[i] = rxPreferences.getBoolean(KEYS[i]).get();
        }
        // The multi-choice listener writes each toggle to its preference at once, keyed by the
        // item index. Done has no listener and only closes the dialog.
        return new AlertDialog.Builder(requireContext())
                .setTitle(R.string.viewer_Advanced_Settings)
                .setMultiChoiceItems(titles, checked,
                        (dialog, which, isChecked) -> rxPreferences.getBoolean(KEYS[which]).set(isChecked))
                .setPositiveButton(R.string.common_Done, null)
                .create();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Nothing is applied when no snapshot was given or when the dialog sits over another
        // activity.
        if (snapshot != null && getActivity() instanceof ViewerActivity) {
            ViewerActivity.applySettings((ViewerActivity) getActivity(), snapshot);
        }
    }
}
