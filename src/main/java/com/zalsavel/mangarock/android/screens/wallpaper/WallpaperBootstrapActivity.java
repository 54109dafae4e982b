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
import zalsavel.u3ba;

/**
 * This screen only shows an error dialog; its click handler closes it.
 */
public class WallpaperBootstrapActivity extends BaseActivity {

    @Bind(R.id.btn_wallpaper_start_browsing) Button mBtnStartBrowsing;
    @Bind(com.zalsavel.mangarock.android.R.id.toolbar) Toolbar mToolbar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTheme(ThemeHelper.getThemeResId(true));
        // Wallpapers are unavailable: show a non-cancelable error dialog instead
        u3ba.u131 u = DialogHelper.createDialogBuilder(this);
        u.ˎ.ʽ = u.ˎ.ॱ.getText(R.string.common_Error);
        u.ˎ.ʼ = u.ˎ.ॱ.getText(R.string.wallpaper_no_available);
        u.ˎ.ॱᐝ = false;
        u.ˎ.ॱˊ = u.ˎ.ॱ.getText(R.string.common_Close);
        u.ˎ.ˊॱ = new CloseDialogListener(this);
        u.ˎ();
    }

    //----------------------------------------------------------------------------------------------
    // Click listeners
    //----------------------------------------------------------------------------------------------
    public static void onErrorDialogClick(WallpaperBootstrapActivity activity, DialogInterface dialog, int which) {
        // Any button finishes the activity, whatever the value of which.
        activity.finish();
    }
}
