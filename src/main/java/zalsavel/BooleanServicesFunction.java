package zalsavel;

import com.zalsavel.mangarock.android.repository.account.BaseAccountServices;

public final class BooleanServicesFunction
    implements cbk
{
    /**
     * The class holds no state and mapBooleanResult is static, so one shared instance is enough.
     */
    public static final BooleanServicesFunction INSTANCE = new BooleanServicesFunction();

    @Override
    public final Object ˎ(final Object arguments)
    {
        return BaseAccountServices.mapBooleanResult((Boolean)arguments);
    }
}
