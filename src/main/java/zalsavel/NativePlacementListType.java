package zalsavel;

import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * Captures List<ArticleRef> for FullPlacementConfig's placements.
 */
public final class NativePlacementListType extends TypeToken<List<ArticleRef>> {
}
