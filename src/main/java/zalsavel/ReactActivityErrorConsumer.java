/*
 * Consumer bound to one account activity that casts each emitted value to Throwable and passes it,
 * together with the activity, to the static onLoginError.
 */
package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.react_activity.account.MRCloudReactNativeActivity;
import io.reactivex.functions.Consumer;

public final class ReactActivityErrorConsumer implements Consumer {


    private final MRCloudReactNativeActivity activity;

    public ReactActivityErrorConsumer(MRCloudReactNativeActivity mrCloudReactNativeActivity) {
        this.activity = mrCloudReactNativeActivity;
    }

    @Override
    public final void accept(Object obj) {
        MRCloudReactNativeActivity.onLoginError(this.activity, (Throwable) obj);
    }
}
