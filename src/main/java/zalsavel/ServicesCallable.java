/*
 * Defers the static BaseAccountServices.fetchAccountState for the captured instance until call
 * runs; call declares no checked exception, so none can pass out through it.
 */
package zalsavel;

import com.zalsavel.mangarock.android.repository.account.BaseAccountServices;

import java.util.concurrent.Callable;

public final class ServicesCallable
    implements Callable
{
    private final BaseAccountServices services;

    public ServicesCallable(final BaseAccountServices services)
    {
        this.services = services;
    }

    @Override
    public final Object call()
    {
        return BaseAccountServices.fetchAccountState(this.services);
    }
}
