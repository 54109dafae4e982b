/*
 * Holds back PushSubscriptionManager.subscribeToken for one token until call runs, for use with
 * Observable.fromCallable; any exception from the subscribe passes out of call.
 */
package zalsavel;

import java.util.concurrent.Callable;

final class SubscribeTokenCallable implements Callable
{

    private final PushSubscriptionManager manager;
    private final String token;

    public SubscribeTokenCallable(final PushSubscriptionManager manager, final String token)
    {
        this.manager = manager;
        this.token = token;
    }

    @Override
    public final Object call()
            throws Exception
    {
        return this.manager.subscribeToken(this.token);
    }
}
