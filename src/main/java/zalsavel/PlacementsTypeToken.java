package zalsavel;

import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * The TypeToken subclass keeps List<ArticleRef> available at runtime despite erasure. It captures
 * the same type as PrefetchPlacementListToken.
 */
public final class PlacementsTypeToken extends TypeToken<List<ArticleRef>>
{

    public PlacementsTypeToken()
    {
        return;
    }
}
