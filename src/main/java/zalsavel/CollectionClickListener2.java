package zalsavel;

import android.view.View;

import com.zalsavel.mangarock.android.screens_v3.react_activity.mrc_detail.CollectionDetailActivity;

final class CollectionClickListener2 implements View.OnClickListener {
    private final StoryStripAdapter.StoryViewHolder holder;
    private final String source;
    private final Section section;
    private final BannerItem item;

    @Override
    public final void onClick(View view) {
        StoryStripAdapter.StoryViewHolder storyViewHolder = holder;
        String str = source;
        Section section = this.section;
        BannerItem bannerItem = item;
        // The event is logged before startActivity, so it is recorded even if starting the
        // activity fails.
        FirebaseEventLogger.logForYouCheckout(str, section.sectionId, bannerItem.oid, null, false);
        // Opens collection detail from the banner's detailJsonUrl and oid. The origin passed is
        // always "discover_for_you", whatever source holds.
        storyViewHolder.itemView.getContext().startActivity(CollectionDetailActivity.createIntent(storyViewHolder.itemView.getContext(), bannerItem.detailJsonUrl, bannerItem.oid, "discover_for_you", false));
    }

    public CollectionClickListener2(StoryStripAdapter.StoryViewHolder storyViewHolder, String str, Section section, BannerItem bannerItem) {
        holder = storyViewHolder;
        source = str;
        this.section = section;
        item = bannerItem;
    }
}
