/*
 * Shows a horizontal strip of cards in a RecyclerView, with one card view for each remaining item.
 * The constructor copies the given list, drops each card whose action link contains "wallpaper",
 * and runs the supplied callback at once if nothing is left, so the owner can remove the section.
 * Binding fills each card's texts and image, then attaches a click listener that carries the
 * section and the card.
 */
package zalsavel;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.zalsavel.mangarock.android.app.R;
import com.zalsavel.mangarock.android.common_ui.component.CardBaseView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class CardListAdapter extends RecyclerView.Adapter<CardListAdapter.CardViewHolder> {

    private Section data;
    private String campaignKey;
    private List<CardItem> items;
    private String sectionKey;

    public CardListAdapter(final List<CardItem> list, final String campaignKey, final String sectionKey, final Section data, final Runnable r) {
        // The list is copied, so the removals below leave the caller's list alone. Each card needs
        // a non-null actionLink for the contains check in the filter.
        items = new ArrayList<CardItem>(list);
        this.campaignKey = campaignKey;
        this.sectionKey = sectionKey;
        this.data = data;
        Injector.instance.component.configManager().getConfig("server-wallpaper-config", AddonsConfig.class);
        for (final Iterator<CardItem> iterator = items.iterator(); iterator.hasNext(); ) {
            if (iterator.next().actionLink.contains("wallpaper")) {
                iterator.remove();
            }
        }
        // This runs during construction, before the adapter is attached. For example, two cards
        // that both link to wallpaper leave zero items, so the callback fires.
        if (items.size() == 0 && r != null) {
            r.run();
        }
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final void onBindViewHolder(final CardViewHolder cardViewHolder, final int n) {
        CardViewHolder holder = cardViewHolder;
        CardItem cardItem = items.get(n);
        String campaignKey = this.campaignKey;
        String sectionKey = this.sectionKey;
        Section data = this.data;
        // The second constructor argument selects the localized title, description and
        // call-to-action text. bindCardSection passes the language code here.
        holder.card.setTextTitle(cardItem.getLocalizedTitle(campaignKey));
        holder.card.setTextDescription(cardItem.getLocalizedDescription(campaignKey));
        String localizedCta = cardItem.getLocalizedCta(campaignKey);
        // A null or empty call-to-action falls back to the fixed label, so the action never shows
        // up blank.
        final boolean b = localizedCta == null || "".equals(localizedCta);
        String actionText = localizedCta;
        if (b) {
            actionText = "Check it out";
        }
        holder.card.setTextAction(actionText);
        holder.card.setThumnailUrl(cardItem.cardImageUrl);
        holder.card.setOnClickListener(new ForYouCardClickListener(holder, sectionKey, data, cardItem));
    }

    @Override
    public final CardViewHolder onCreateViewHolder(final ViewGroup viewGroup, final int n) {
        ViewGroup parent = viewGroup;
        // attachToRoot is false because the RecyclerView adds the item view itself.
        return new CardViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.v3_item_strip_card, parent, false));
    }

    public static final class CardViewHolder extends RecyclerView.ViewHolder {

        CardBaseView card;

        public CardViewHolder(final View inflate) {
            super(inflate);
            card = ButterKnife.findById(inflate, R.id.item_strip_card);
        }
    }
}
