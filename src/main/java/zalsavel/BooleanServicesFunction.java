/*
 * A stateless, shared mapper: INSTANCE can be reused by any stream, and apply passes each Boolean
 * to BaseAccountServices.mapBooleanResult.
 */
package zalsavel;

import com.zalsavel.mangarock.android.repository.account.BaseAccountServices;
import io.reactivex.functions.Function;

public final class BooleanServicesFunction
    implements Function
{
    public static final BooleanServicesFunction INSTANCE = new BooleanServicesFunction();

    @Override
    public final Object apply(final Object arguments)
    {
        return BaseAccountServices.mapBooleanResult((Boolean)arguments);
    }
}
