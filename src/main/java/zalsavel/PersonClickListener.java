/*
 * Opens the collection detail screen for a tapped person card after logging a for-you checkout
 * event. The event carries the stored location, the section id from the tracking info and the
 * collection's oid.
 */
package zalsavel;

import android.view.View;

import com.zalsavel.mangarock.android.lib.model.targeted.TargetedCollection;
import com.zalsavel.mangarock.android.screens_v3.react_activity.mrc_detail.CollectionDetailActivity;

final class PersonClickListener implements View.OnClickListener {
    private final StripAdapter.PersonViewHolder holder;
    /**
     * StripAdapter fills this slot with its own source value, not its location.
     */
    private final String location;
    private final Section trackingInfo;
    private final TargetedCollection item;

    @Override
    public final void onClick(View it) {
        StripAdapter.PersonViewHolder holder = this.holder;
        String location = this.location;
        Section trackingInfo = this.trackingInfo;
        TargetedCollection item = this.item;
        {
            FirebaseEventLogger.logForYouCheckout(location, trackingInfo.sectionId, item.getOid(), null, true);
            String title = "discover_for_you";
            // The detail screen is built from the collection's detail JSON url and oid, with the
            // fixed for-you tag and a true flag; the context comes from the card's view.
            holder.itemView.getContext().startActivity(CollectionDetailActivity.createIntent(holder.itemView.getContext(), item.getDetailJsonUrl(), item.getOid(), title, true));
        }
    }

    public PersonClickListener(StripAdapter.PersonViewHolder personViewHolder, String location, Section trackingInfo, TargetedCollection item) {
        this.holder = personViewHolder;
        this.location = location;
        this.trackingInfo = trackingInfo;
        this.item = item;
    }
}
