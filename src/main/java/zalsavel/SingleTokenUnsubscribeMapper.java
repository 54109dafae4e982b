/*
 * Maps a push token to an Observable that unsubscribes that token through the
 * PushSubscriptionManager. It is the flatMap step of loadPushSettings.
 */
package zalsavel;

import io.reactivex.functions.Function;
import io.reactivex.Observable;

final class SingleTokenUnsubscribeMapper implements Function
{

    private final PushSubscriptionManager manager;

    public SingleTokenUnsubscribeMapper(final PushSubscriptionManager cls)
    {
        this.manager = cls;
    }

    @Override
    public final Object apply(final Object obj)
    {
        final PushSubscriptionManager subscriptionManager = this.manager;
        String str = (String) obj;
        // A null or empty token yields FALSE with nothing queued. Otherwise fromCallable holds
        // back the unsubscribe until flatMap subscribes, which happens on the io scheduler.
        if (str == null || "".equals(str))
            return Observable.just(Boolean.FALSE);
        else
            return Observable.fromCallable(new UnsubscribeTokenCallable(subscriptionManager, str));
    }
}
