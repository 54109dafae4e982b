/*
 * Function adapter that casts an emitted token to String and hands it to
 * PushSubscriptionManager.subscribeTokenIfEnabled, which yields FALSE or a subscribe that has not
 * run yet.
 */
package zalsavel;

import io.reactivex.functions.Function;

public final class TokenCheckFunction implements Function
{

    private final PushSubscriptionManager manager;

    public TokenCheckFunction(final PushSubscriptionManager cls)
    {
        this.manager = cls;
    }

    @Override
    public final Object apply(final Object obj)
    {
        return PushSubscriptionManager.subscribeTokenIfEnabled(this.manager, (String) obj);
    }
}
