/*
 * Opens SettingsActivity from the captured context. DownloadProgressHolder attaches it to the
 * pause warning's Settings action.
 */
package zalsavel;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.zalsavel.mangarock.android.screens.settings.SettingsActivity;

final class OpenSettingsListener implements View.OnClickListener {
    private final Context context;

    public OpenSettingsListener(Context context) {
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        context.startActivity(new Intent(context, SettingsActivity.class));
    }
}
