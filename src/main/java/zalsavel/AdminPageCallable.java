/*
 * Stateless Callable that returns whatever AdminPageActivity.fetchPage produces, so the shared
 * instance can be reused since it holds no fields.
 */
package zalsavel;

import com.zalsavel.mangarock.android.screens.business_test.AdminPageActivity;

import java.util.concurrent.Callable;

public final class AdminPageCallable implements Callable {

    public static final AdminPageCallable instance = new AdminPageCallable();

    @Override
    public final Object call() {
        return AdminPageActivity.fetchPage();
    }

}
