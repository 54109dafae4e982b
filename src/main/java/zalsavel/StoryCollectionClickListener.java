/*
 * Click handler for a story card that logs a checkout event for the section and banner, then
 * starts CollectionDetailActivity with the banner's detail JSON URL and oid.
 */
package zalsavel;

import android.view.View;

import com.zalsavel.mangarock.android.screens_v3.react_activity.mrc_detail.CollectionDetailActivity;

final class StoryCollectionClickListener implements View.OnClickListener {
    private final StoryStripAdapter.StoryViewHolder holder;
    private final String source;
    private final Section section;
    private final BannerItem item;

    @Override
    public final void onClick(View view) {
        // The event is logged first, with null and false as the last two arguments. The activity
        // is then started from the holder's item view context with the fixed origin
        // 'discover_for_you'.
        FirebaseEventLogger.logForYouCheckout(source, section.sectionId, item.oid, null, false);
        holder.itemView.getContext().startActivity(CollectionDetailActivity.createIntent(holder.itemView.getContext(), item.detailJsonUrl, item.oid, "discover_for_you", false));
    }

    public StoryCollectionClickListener(StoryStripAdapter.StoryViewHolder storyViewHolder, String str, Section section, BannerItem bannerItem) {
        holder = storyViewHolder;
        source = str;
        this.section = section;
        item = bannerItem;
    }
}
