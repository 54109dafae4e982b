/*
 * Handles a tap on a promotion banner. It logs a checkout event with the source name, the section
 * id, the banner image URL and the shouldUpdateLink flag. It then opens the banner's app link in
 * the holder's context, adding the locale first when the flag is set.
 */
package zalsavel;

import android.view.View;

final class ForYouLinkClickListener implements View.OnClickListener {
  private final PromotionStripAdapter.PromotionViewHolder holder;
  private final String sourceName;
  private final Section trackingInfo;
  private final AppLinkBanner item;
  private final boolean shouldUpdateLink;

  public ForYouLinkClickListener(PromotionStripAdapter.PromotionViewHolder holder, String sourceName, Section
      trackingInfo, AppLinkBanner item, boolean shouldUpdateLink) {
    this.holder = holder;
    this.sourceName = sourceName;
    this.trackingInfo = trackingInfo;
    this.item = item;
    this.shouldUpdateLink = shouldUpdateLink;
  }

  @Override
  public void onClick(View view) {
    FirebaseEventLogger.logForYouCheckout(
        sourceName,
        trackingInfo.sectionId,
        null,
        item.bannerUrl,
        shouldUpdateLink
    );

    String url = item.appLink;
    // A null link skips addLocale and reaches openLink as null. A non-null link gets the locale
    // only when the flag is true.
    if (url != null && shouldUpdateLink) {
      url = UrlUtils.addLocale(url);
    }

    LinkOpener.openLink(holder.itemView.getContext(), url, null);
  }
}
