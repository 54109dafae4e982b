/*
 * Handles a tap on a person item in a strip. It first logs a For You checkout event with the
 * stored key, the section id and the item's oid. It then opens the collection detail screen for
 * that item, taking the context from the held view holder's item view.
 */
package zalsavel;

import android.view.View;

import com.zalsavel.mangarock.android.screens_v3.react_activity.mrc_detail.CollectionDetailActivity;

final class CollectionClickListener implements View.OnClickListener {

    private final PersonStripAdapter.PersonStripViewHolder holder;
    private final String key;
    private final PersonItem item;
    private final Section data;

    public CollectionClickListener(final PersonStripAdapter.PersonStripViewHolder holder,
                                   final String key,
                                   final Section data,
                                   final PersonItem item) {
        this.holder = holder;
        this.key = key;
        this.data = data;
        this.item = item;
    }

    @Override
    public final void onClick(final View v) {
        final PersonStripAdapter.PersonStripViewHolder viewHolder = this.holder;
        final String s = this.key;
        final Section data = this.data;
        final PersonItem item = this.item;
        // Logging comes before navigation, so the event is recorded before the detail screen
        // starts.
        FirebaseEventLogger.logForYouCheckout(s, data.sectionId, item.oid, null, false);
        viewHolder.itemView.getContext()
                .startActivity(CollectionDetailActivity.createIntent(viewHolder.itemView.getContext(),
                        item.detailJsonUrl, item.oid, "discover_for_you", false));
    }
}
