/*
 * Handles a tap on a card. It first logs a checkout event with the source name, the section id and
 * the card image URL. It then opens the card's action link from the holder's context.
 */
package zalsavel;

import android.view.View;

final class ForYouCardClickListener implements View.OnClickListener {
  private final CardListAdapter.CardViewHolder holder;
  private final String sourceName;
  private final Section trackingInfo;
  private final CardItem item;

  public ForYouCardClickListener(CardListAdapter.CardViewHolder holder, String sourceName, Section trackingInfo, CardItem item) {
    this.holder = holder;
    this.sourceName = sourceName;
    this.trackingInfo = trackingInfo;
    this.item = item;
  }

  @Override
  public void onClick(View view) {
    // The third argument is null and the last is fixed to false, unlike the banner listener, which
    // forwards its own flag.
    FirebaseEventLogger.logForYouCheckout(
        sourceName,
        trackingInfo.sectionId,
        null,
        item.cardImageUrl,
        false
    );

    LinkOpener.openLink(holder.itemView.getContext(), item.actionLink, null);
  }
}
