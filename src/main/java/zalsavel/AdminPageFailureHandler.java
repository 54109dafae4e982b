/*
 * RxJava Consumer with the same cast-and-forward shape as the error handler, but the Throwable
 * goes to AdminPageActivity.showFailure, and a value of any other type fails the cast.
 */
package zalsavel;

import com.zalsavel.mangarock.android.screens.business_test.AdminPageActivity;
import io.reactivex.functions.Consumer;

public final class AdminPageFailureHandler implements Consumer {

    private final AdminPageActivity activity;

    public AdminPageFailureHandler(AdminPageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(Object arg) {
        AdminPageActivity.showFailure(activity, (Throwable) arg);
    }

}
