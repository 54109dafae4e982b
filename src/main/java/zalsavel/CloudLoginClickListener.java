/*
 * Dialog button listener that opens MRCloudReactNativeActivity from the stored context when
 * clicked; the dialog and the which-button value are ignored.
 */
package zalsavel;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import com.zalsavel.mangarock.android.screens_v3.react_activity.account.MRCloudReactNativeActivity;

final class CloudLoginClickListener implements DialogInterface.OnClickListener {
    private final Context context;

    public CloudLoginClickListener(Context context) {
        this.context = context;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        context.startActivity(new Intent(context, MRCloudReactNativeActivity.class));
    }
}
