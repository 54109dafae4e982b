/*
 * Captures List<String> as a runtime type so Gson can supply a list adapter.
 */
package zalsavel;

import com.google.gson.reflect.TypeToken;

import java.util.List;

public final class PrefetchBlacklistNetworksToken extends TypeToken<List<String>>
{

    public PrefetchBlacklistNetworksToken()
    {
        return;
    }
}
