/*
 * RxJava Consumer that casts each received value to a raw List and passes it with the captured
 * activity to AdminPageActivity.displayList, without checking the element types here.
 */
package zalsavel;

import com.zalsavel.mangarock.android.screens.business_test.AdminPageActivity;

import java.util.List;
import io.reactivex.functions.Consumer;

public final class AdminPageListHandler implements Consumer {

    private final AdminPageActivity activity;

    public AdminPageListHandler(AdminPageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(Object arg) {
        AdminPageActivity.displayList(activity, (List) arg);
    }

}
