/*
 * Maps a push token to an Observable that unsubscribes the stored topics. unsubscribeTopicsAsync
 * builds it for its flatMap step.
 */
package zalsavel;

import java.util.List;
import io.reactivex.functions.Function;
import io.reactivex.Observable;

final class UnsubscribeTopicsMapper implements Function
{

    private final PushSubscriptionManager manager;
    private final List topics;

    public UnsubscribeTopicsMapper(final PushSubscriptionManager cls, final List data)
    {
        this.manager = cls;
        this.topics = data;
    }

    @Override
    public final Object apply(final Object obj)
    {
        final PushSubscriptionManager subscriptionManager = this.manager;
        List list = this.topics;
        String str = (String) obj;

        // A null or empty token gives FALSE with nothing queued. Otherwise the unsubscribe waits
        // in a Callable until flatMap subscribes.
        if (str == null || "".equals(str))
            return Observable.just(Boolean.FALSE);
        else
            return Observable.fromCallable(new UnsubscribeTopicsCallable(subscriptionManager, list, str));
    }
}
