/*
 * RxJava Consumer that casts each value to String and hands it with the captured activity to
 * AdminPageActivity.showStatus, and a null value passes the cast unchanged.
 */
package zalsavel;

import com.zalsavel.mangarock.android.screens.business_test.AdminPageActivity;
import io.reactivex.functions.Consumer;

public final class AdminPageStatusHandler implements Consumer {

    private final AdminPageActivity activity;

    public AdminPageStatusHandler(AdminPageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(Object arg) {
        AdminPageActivity.showStatus(activity, (String) arg);
    }

}
