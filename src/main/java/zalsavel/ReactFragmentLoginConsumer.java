/*
 * Consumer bound to one account fragment that casts each emitted value to Boolean and passes it,
 * together with the fragment, to the fragment class's static onLoginResult, not to the activity's
 * method of the same name.
 */
package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.react_activity.account.MRCloudReactNativeActivity;
import io.reactivex.functions.Consumer;

public final class ReactFragmentLoginConsumer implements Consumer {

    private final MRCloudReactNativeActivity.MRCloudReactNativeFragment fragment;

    public ReactFragmentLoginConsumer(MRCloudReactNativeActivity.MRCloudReactNativeFragment mrCloudReactNativeFragment) {
        this.fragment = mrCloudReactNativeFragment;
    }

    @Override
    public final void accept(Object obj) {
        MRCloudReactNativeActivity.MRCloudReactNativeFragment.onLoginResult(this.fragment, (Boolean) obj);
    }
}
