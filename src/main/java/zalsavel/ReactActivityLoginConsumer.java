/*
 * Consumer bound to one account activity that casts each emitted value to Boolean and hands it,
 * together with the activity, to the static onLoginResult.
 */
package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.react_activity.account.MRCloudReactNativeActivity;
import io.reactivex.functions.Consumer;

public final class ReactActivityLoginConsumer implements Consumer {

    private final MRCloudReactNativeActivity activity;

    public ReactActivityLoginConsumer(MRCloudReactNativeActivity mrCloudReactNativeActivity) {
        this.activity = mrCloudReactNativeActivity;
    }

    @Override
    public final void accept(Object obj) {
        MRCloudReactNativeActivity.onLoginResult(this.activity, (Boolean) obj);
    }
}
