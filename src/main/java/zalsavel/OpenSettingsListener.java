package zalsavel;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.zalsavel.mangarock.android.screens.settings.SettingsActivity;

/**
 * Opens SettingsActivity; DownloadProgressHolder attaches it to the pause banner's action.
 */
final class OpenSettingsListener implements View.OnClickListener {
    private final Context context;

    public OpenSettingsListener(Context context2) {
        context = context2;
    }

    @Override
    public void onClick(View v) {
        Context context2 = context;
        context2.startActivity(new Intent(context2, SettingsActivity.class));
    }
}
