/*
 * Provides one shared consumer that does nothing; PremiumPurchaseHelper.onPurchaseFinished passes
 * it as the error handler of its verification Flowable.
 */
package zalsavel;

import io.reactivex.functions.Consumer;

final class IgnoredErrorConsumer implements Consumer {
    public static final IgnoredErrorConsumer INSTANCE;

    static {
        INSTANCE = new IgnoredErrorConsumer();
    }

    public IgnoredErrorConsumer() {
    }

    @Override
    public final void accept(Object obj) {
        // errors of the verification stream are ignored
    }
}
