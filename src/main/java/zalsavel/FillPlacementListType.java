/*
 * Type token capturing List<ArticleRef>, used for PlacementSettings' placements list.
 */
package zalsavel;

import com.google.gson.reflect.TypeToken;

import java.util.List;

public final class FillPlacementListType extends TypeToken<List<ArticleRef>> {
}
