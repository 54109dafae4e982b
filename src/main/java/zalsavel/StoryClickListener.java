/*
 * Opens the collection detail screen for a tapped story card once a for-you checkout event is
 * logged with the stored location, the tracking section id and the collection's oid. It behaves
 * like PersonClickListener apart from the holder type.
 */
package zalsavel;

import android.view.View;

import com.zalsavel.mangarock.android.lib.model.targeted.TargetedCollection;
import com.zalsavel.mangarock.android.screens_v3.react_activity.mrc_detail.CollectionDetailActivity;

final class StoryClickListener implements View.OnClickListener {
    private final StripAdapter.StoryViewHolder holder;
    /**
     * StripAdapter fills this slot with its own source value, not its location.
     */
    private final String location;
    private final Section trackingInfo;
    private final TargetedCollection item;

    @Override
    public final void onClick(View it) {
        StripAdapter.StoryViewHolder holder = this.holder;
        String location = this.location;
        Section trackingInfo = this.trackingInfo;
        TargetedCollection item = this.item;
        {
            FirebaseEventLogger.logForYouCheckout(location, trackingInfo.sectionId, item.getOid(), null, true);
            String title = "discover_for_you";
            // The intent is built from the detail JSON url and oid, with the fixed tag and a true
            // flag, and launched from the card's own context.
            holder.itemView.getContext().startActivity(CollectionDetailActivity.createIntent(holder.itemView.getContext(), item.getDetailJsonUrl(), item.getOid(), title, true));
        }
    }

    public StoryClickListener(StripAdapter.StoryViewHolder storyViewHolder, String location, Section trackingInfo, TargetedCollection item) {
        this.holder = storyViewHolder;
        this.location = location;
        this.trackingInfo = trackingInfo;
        this.item = item;
    }
}
