package zalsavel;

import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * A second Gson type token for List of ArticleRef, used by PlacementSettings2.
 */
public final class WheelInterstitialPlacementListToken extends TypeToken<List<ArticleRef>>
{

    public WheelInterstitialPlacementListToken()
    {
    }
}
