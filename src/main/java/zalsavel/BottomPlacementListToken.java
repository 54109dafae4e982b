/*
 * Subclass that captures List<ArticleRef>, so Gson resolves an adapter for the element type.
 */
package zalsavel;

import com.google.gson.reflect.TypeToken;

import java.util.List;

public final class BottomPlacementListToken extends TypeToken<List<ArticleRef>>{}
