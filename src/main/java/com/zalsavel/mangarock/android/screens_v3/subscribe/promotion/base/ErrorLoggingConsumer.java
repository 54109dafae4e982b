/*
 * The error callback for the countdown view's event subscription: it logs a fixed message through
 * the view's shared logger and leaves out the received error.
 */
package com.zalsavel.mangarock.android.screens_v3.subscribe.promotion.base;

import io.reactivex.functions.Consumer;

final class ErrorLoggingConsumer<T>
    implements Consumer<Object>
{
    public static final ErrorLoggingConsumer INSTANCE = new ErrorLoggingConsumer();

    @Override
    public final void accept(Object paramObject)
    {
        PromotionCountdownTextView.getLogger().error("Error when receive promotion event", new Object[0]);
    }
}
