/*
 * Click handler for a BannerItem in the promotion strip. It logs a checkout event with the source,
 * section id and banner oid, then opens CollectionDetailActivity for that banner.
 */
package zalsavel;

import android.view.View;

import com.zalsavel.mangarock.android.screens_v3.react_activity.mrc_detail.CollectionDetailActivity;

final class PromotionClickListener implements View.OnClickListener {
    private final PromotionStripAdapter.PromotionViewHolder holder;
    private final String source;
    private final Section section;
    private final BannerItem item;

    @Override
    public final void onClick(View view) {
        PromotionStripAdapter.PromotionViewHolder promotionViewHolder = holder;
        String str = source;
        Section section = this.section;
        BannerItem bannerItem = item;
        // The event is logged before the activity starts, with null and false as the last two
        // arguments.
        FirebaseEventLogger.logForYouCheckout(str, section.sectionId, bannerItem.oid, null, false);
        // The intent carries the banner's detail JSON URL, its oid and the fixed origin
        // 'discover_for_you', and is started from the holder's item view context.
        promotionViewHolder.itemView.getContext().startActivity(CollectionDetailActivity.createIntent(promotionViewHolder.itemView.getContext(), bannerItem.detailJsonUrl, bannerItem.oid, "discover_for_you", false));
    }

    public PromotionClickListener(PromotionStripAdapter.PromotionViewHolder promotionViewHolder, String str, Section section, BannerItem bannerItem) {
        holder = promotionViewHolder;
        source = str;
        this.section = section;
        item = bannerItem;
    }
}
