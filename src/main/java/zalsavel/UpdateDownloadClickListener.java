/*
 * Dialog listener for the optional-update dialog's positive button, which starts the Intent that
 * ActivityFinisher.createIntent builds from the activity and the release url, after which the
 * dialog dismisses itself.
 */
package zalsavel;

import android.content.DialogInterface;

import com.zalsavel.mangarock.android.screens_v3.a_base.BaseActivity;

final class UpdateDownloadClickListener implements DialogInterface.OnClickListener {

    private final BaseActivity activity;
    private final ReleaseInfo info;

    public UpdateDownloadClickListener(BaseActivity activity, ReleaseInfo info) {
        this.activity = activity;
        this.info = info;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        activity.startActivity(ActivityFinisher.createIntent(activity, info.url));
    }

}
