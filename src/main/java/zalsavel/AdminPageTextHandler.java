/*
 * RxJava Consumer that casts each value to String and hands it with the captured activity to
 * AdminPageActivity.displayText, so a value of any other type throws ClassCastException.
 */
package zalsavel;

import com.zalsavel.mangarock.android.screens.business_test.AdminPageActivity;
import io.reactivex.functions.Consumer;

public final class AdminPageTextHandler implements Consumer {

    private final AdminPageActivity activity;

    public AdminPageTextHandler(AdminPageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(Object arg) {
        AdminPageActivity.displayText(activity, (String) arg);
    }

}
