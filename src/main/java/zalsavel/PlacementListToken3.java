package zalsavel;

import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * Captures List<ArticleRef> at runtime for Gson, and PrefetchSettings uses it for the placements
 * field.
 */
public final class PlacementListToken3 extends TypeToken<List<ArticleRef>>
{

    public PlacementListToken3()
    {
        return;
    }
}
