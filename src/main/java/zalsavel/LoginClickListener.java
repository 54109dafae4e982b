/*
 * On Log in, starts MRCloudReactNativeActivity for a result with request code 9 and then dismisses
 * the dialog. The result returns to the given activity's onActivityResult under that code.
 */
package zalsavel;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import com.zalsavel.mangarock.android.screens_v3.react_activity.account.MRCloudReactNativeActivity;

final class LoginClickListener implements DialogInterface.OnClickListener {

    private final Activity activity;

    public LoginClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final DialogInterface dialog, final int which) {
        activity.startActivityForResult(new Intent(activity, MRCloudReactNativeActivity.class), 9);
        dialog.dismiss();
    }
}
