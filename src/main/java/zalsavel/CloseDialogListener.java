package zalsavel;

import android.content.DialogInterface;

import com.zalsavel.mangarock.android.screens.wallpaper.WallpaperBootstrapActivity;

/**
 * The wallpaper error dialog's button: hands the dialog and button to
 * WallpaperBootstrapActivity.onErrorDialogClick, with the activity captured at construction.
 */
public final class CloseDialogListener implements DialogInterface.OnClickListener {
    private final WallpaperBootstrapActivity activity;

    public CloseDialogListener(WallpaperBootstrapActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        WallpaperBootstrapActivity.onErrorDialogClick(activity, dialog, which);
    }
}
