/*
 * Type token capturing List<ArticleRef>, used for AdBannerConfig's placements list.
 */
package zalsavel;

import com.google.gson.reflect.TypeToken;

import java.util.List;

public final class BannerPlacementListType extends TypeToken<List<ArticleRef>> {
}
