/*
 * Holds back subscribeTopicsWithToken for a fixed topic list and token until call runs. The list
 * is kept by reference, so changes made to it before call runs are seen by the subscribe.
 */
package zalsavel;

import java.util.List;
import java.util.concurrent.Callable;

final class SubscribeTopicsCallable implements Callable
{

    private final PushSubscriptionManager manager;
    private final List topics;
    private final String token;

    public SubscribeTopicsCallable(final PushSubscriptionManager manager, final List topics,
                                   final String token)
    {
        this.manager = manager;
        this.topics = topics;
        this.token = token;
    }

    @Override
    public final Object call() throws Exception
    {
        return this.manager.subscribeTopicsWithToken(this.topics, this.token);
    }
}
