/*
 * Maps each String in a stream through the instance method handleValue on the BaseAccountServices
 * captured at construction, returning its result as the next value.
 */
package zalsavel;

import com.zalsavel.mangarock.android.repository.account.BaseAccountServices;
import io.reactivex.functions.Function;

public final class ServicesFunction
    implements Function
{
    private final BaseAccountServices services;

    public ServicesFunction(final BaseAccountServices services)
    {
        this.services = services;
    }

    @Override
    public final Object apply(final Object arguments)
    {
        return this.services.handleValue((String)arguments);
    }
}
