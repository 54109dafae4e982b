/*
 * Shared Consumer whose accept ignores whatever error it receives.
 */
package zalsavel;

import io.reactivex.functions.Consumer;

final class ErrorLogCallback implements Consumer {
    public static final ErrorLogCallback INSTANCE =  new ErrorLogCallback();

    public ErrorLogCallback() {
    }

    @Override
    public final void accept(Object error) {
    }
}
