/*
 * Declares three Flowable lookups of banner, ad link and native ad response lists, the first keyed
 * by country, the others by region.
 */
package zalsavel;

import java.util.List;
import io.reactivex.Flowable;

public interface MangaTaxonomyStore
{
    Flowable<List<BannerResponse>> fetchCategories(String country);

    Flowable<List<AdLinkResponse>> fetchTags(String region);

    Flowable<List<NativeAdResponse>> fetchSources(String region);
}
