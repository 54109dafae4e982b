/*
 * Stateless RxJava consumer that casts each emitted value to Throwable and forwards it to the
 * account fragment's static login-error handler; a value of any other type fails the cast.
 */
package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.react_activity.account.MRCloudReactNativeActivity;
import io.reactivex.functions.Consumer;

public final class MRCloudFragmentErrorConsumer implements Consumer {
    public static final MRCloudFragmentErrorConsumer INSTANCE = new MRCloudFragmentErrorConsumer();

    @Override
    public final void accept(Object obj) {
        MRCloudReactNativeActivity.MRCloudReactNativeFragment.onLoginError((Throwable) obj);
    }
}
