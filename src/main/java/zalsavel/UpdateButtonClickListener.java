/*
 * Plain view click listener for the forced-update dialog's positive button, which starts the
 * Intent that ActivityFinisher.createIntent builds from the activity and the release url.
 */
package zalsavel;

import android.view.View;

import com.zalsavel.mangarock.android.screens_v3.a_base.BaseActivity;

final class UpdateButtonClickListener implements View.OnClickListener {

    private final BaseActivity activity;
    private final ReleaseInfo info;

    public UpdateButtonClickListener(BaseActivity activity, ReleaseInfo info) {
        this.activity = activity;
        this.info = info;
    }

    @Override
    public final void onClick(View v) {
        activity.startActivity(ActivityFinisher.createIntent(activity, info.url));
    }

}
