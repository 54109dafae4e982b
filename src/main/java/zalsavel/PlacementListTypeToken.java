/*
 * Gson token keeping List of ArticleRef's generic type at runtime.
 */
package zalsavel;

import com.google.gson.reflect.TypeToken;

import java.util.List;

public final class PlacementListTypeToken extends TypeToken<List<ArticleRef>>
{

    public PlacementListTypeToken()
    {
    }
}
