/*
 * Hosts the sync screen. On creation it applies the theme, turns on up navigation and sets the
 * sync title, then replaces the contents of container 16908290 with a new SyncViewFragment tagged
 * "SyncViewFragment".
 */
package com.zalsavel.mangarock.android.screens_v3.sync;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.ActionBar;

import com.zalsavel.mangarock.android.app.R;
import com.zalsavel.mangarock.android.screens_v3.a_base.BaseActivity;

import kotlin.jvm.internal.Intrinsics;
import zalsavel.ThemeHelper;


public final class SyncViewActivity extends BaseActivity {
    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setTheme(ThemeHelper.getThemeStyle(false));
        ActionBar supportActionBar = getSupportActionBar();
        // The action bar is required here; a theme without one fails at once with a
        // NullPointerException instead of later.
        if (supportActionBar == null) {
            Intrinsics.throwNpe();
        }
        supportActionBar.setDisplayHomeAsUpEnabled(true);
        setTitle(R.string.more_sync);
        SyncViewFragment.Builder builder = SyncViewFragment.marker;
        Fragment syncViewFragment = new SyncViewFragment();
        FragmentTransaction beginTransaction = getSupportFragmentManager().beginTransaction();
        // This runs on every onCreate, recreation included, and replace rather than add removes
        // any fragment already in the container, so one SyncViewFragment remains.
        beginTransaction.replace(16908290, syncViewFragment, "SyncViewFragment");
        beginTransaction.commit();
    }
}
