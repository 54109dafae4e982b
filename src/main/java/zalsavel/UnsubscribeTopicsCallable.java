/*
 * Holds a topic list and a token, passes them to unsubscribeTopicsWithToken when call runs, and
 * returns its Boolean. The list is kept by reference, so edits made before call runs are seen.
 */
package zalsavel;

import java.util.List;
import java.util.concurrent.Callable;

final class UnsubscribeTopicsCallable implements Callable
{

    private final PushSubscriptionManager manager;
    private final List topics;
    private final String token;

    public UnsubscribeTopicsCallable(final PushSubscriptionManager manager,
                                     final List topics,
                                     final String token)
    {
        this.manager = manager;
        this.topics = topics;
        this.token = token;
    }

    @Override
    public final Object call() throws Exception
    {
        return this.manager.unsubscribeTopicsWithToken(this.topics, this.token);
    }
}
