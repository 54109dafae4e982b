/*
 * A stateless error consumer, shared through the single instance field, that casts each item to
 * Throwable and passes it to MainActivity.reportFailure.
 */
package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.main.MainActivity;
import io.reactivex.functions.Consumer;

public final class MainErrorHandler implements Consumer {
    public static final MainErrorHandler instance = new MainErrorHandler();

    @Override
    public final void accept(final Object obj) {
        final Throwable throwable = (Throwable) obj;
        MainActivity.reportFailure(throwable);
    }
}
