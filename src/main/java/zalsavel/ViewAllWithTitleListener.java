/*
 * Opens the manga listing for the held items when tapped. The title is localized at tap time: the
 * stored string, which bindMangaSection fills with the language code, is passed to the section's
 * getLocalizedTitle. The campaign key is passed through unchanged and may be null.
 */
package zalsavel;

import android.content.Context;
import android.view.View;

import java.util.List;

final class ViewAllWithTitleListener implements View.OnClickListener {

    private final Context context;
    private final List items;
    private final Section data;
    private final String sectionKey;
    private final String campaignKey;

    public ViewAllWithTitleListener(final Context context, final List items, final Section data, final String sectionKey, final String campaignKey) {
        this.context = context;
        this.items = items;
        this.data = data;
        this.sectionKey = sectionKey;
        this.campaignKey = campaignKey;
    }

    @Override
    public final void onClick(final View v) {
        final Context context = this.context;
        final List items = this.items;
        final Section data = this.data;
        final String s = sectionKey;
        final String campaignKey = this.campaignKey;
        ForYouViews.openListing(context, items, data.getLocalizedTitle(s), campaignKey);
    }
}
