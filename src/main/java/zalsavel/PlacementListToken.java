/*
 * Captures List<ArticleRef> as a generic type token for Gson adapter lookup.
 */
package zalsavel;

import com.google.gson.reflect.TypeToken;

import java.util.List;

public final class PlacementListToken extends TypeToken<List<ArticleRef>> {
}
