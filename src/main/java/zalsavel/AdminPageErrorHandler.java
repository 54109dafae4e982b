/*
 * RxJava Consumer that casts each received value to Throwable and passes it, with the captured
 * activity, to AdminPageActivity.showError, so a value of any other type throws
 * ClassCastException.
 */
package zalsavel;

import com.zalsavel.mangarock.android.screens.business_test.AdminPageActivity;
import io.reactivex.functions.Consumer;

public final class AdminPageErrorHandler implements Consumer {

    private final AdminPageActivity activity;

    public AdminPageErrorHandler(AdminPageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(Object arg) {
        AdminPageActivity.showError(activity, (Throwable) arg);
    }

}
