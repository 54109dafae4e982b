/*
 * Tells the user that wallpapers are unavailable. On create it applies the theme and shows an
 * error dialog that offers only a Close button.
 */
package com.zalsavel.mangarock.android.screens.wallpaper;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.widget.Button;

import butterknife.Bind;

import com.zalsavel.mangarock.android.app.R;
import com.zalsavel.mangarock.android.screens_v3.a_base.BaseActivity;

import zalsavel.CloseDialogListener;
import zalsavel.DialogHelper;
import zalsavel.ThemeHelper;
import android.support.v7.app.AlertDialog;


public class WallpaperBootstrapActivity extends BaseActivity {

    @Bind(R.id.btn_wallpaper_start_browsing) Button mBtnStartBrowsing;
    @Bind(com.zalsavel.mangarock.android.R.id.toolbar) Toolbar mToolbar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTheme(ThemeHelper.getThemeStyle(true));
        // Wallpapers are unavailable: show a non-cancelable error dialog instead
        AlertDialog.Builder u = DialogHelper.createAlertDialogBuilder(this);
        u.setTitle(R.string.common_Error);
        u.setMessage(R.string.wallpaper_no_available);
        // Not cancelable, so the back key and taps outside the dialog can't dismiss it; the Close
        // button is the only way to leave it.
        u.setCancelable(false);
        u.setNegativeButton(R.string.common_Close, new CloseDialogListener(this));
        u.show();
    }

    //----------------------------------------------------------------------------------------------
    // Click listeners
    //----------------------------------------------------------------------------------------------
    public static void onErrorDialogClick(WallpaperBootstrapActivity activity, DialogInterface dialog, int which) {
        activity.finish();
    }
}
