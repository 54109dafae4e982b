package zalsavel;

import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * Captures List<ArticleRef> for PrefetchPlacementConfig's placements.
 */
public final class LayoutPlacementListType extends TypeToken<List<ArticleRef>> {
}
