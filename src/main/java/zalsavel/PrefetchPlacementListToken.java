/*
 * Captures List<ArticleRef> as a runtime type so Gson can supply a list adapter.
 */
package zalsavel;

import com.google.gson.reflect.TypeToken;

import java.util.List;

public final class PrefetchPlacementListToken extends TypeToken<List<ArticleRef>>
{

    public PrefetchPlacementListToken()
    {
        return;
    }
}
