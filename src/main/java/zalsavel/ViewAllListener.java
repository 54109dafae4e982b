/*
 * Opens the manga listing for the held items when tapped, using the stored string as the listing
 * title and a fixed campaign key. In createSectionView that string is the localized title of the
 * "because you read" section.
 */
package zalsavel;

import android.content.Context;
import android.view.View;

import java.util.List;

final class ViewAllListener implements View.OnClickListener {
    private final Context context;
    private final List items;
    private final String sectionKey;

    public ViewAllListener(Context context, List items, String sectionKey) {
        this.context = context;
        this.items = items;
        this.sectionKey = sectionKey;
    }

    @Override
    public final void onClick(final View v) {
        ForYouViews.openListing(context, items, sectionKey, "discover_all_for_you_because_you_read");
    }
}
