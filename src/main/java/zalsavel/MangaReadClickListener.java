/*
 * Starts the reader for the tapped card's manga, passing both its mid and oid plus the fixed
 * for-you tracking tag.
 */
package zalsavel;

import android.content.Context;
import android.view.View;

import com.zalsavel.mangarock.android.lib.model.targeted.TargetedManga;

final class MangaReadClickListener implements View.OnClickListener {
    private final TargetedMangaStripAdapter.MangaViewHolder holder;
    private final TargetedManga manga;

    @Override
    public final void onClick(View it) {
        TargetedMangaStripAdapter.MangaViewHolder holder = this.holder;
        TargetedManga manga = this.manga;
        {
            Context context = holder.itemView.getContext();
            // The two -1 values and the null are the same for every card, so only the manga ids
            // vary between taps.
            ReaderHelper.getInstance().openReader(context, manga.mid, manga.oid, -1, null, -1, "discover_for_you", true);
        }
    }

    public MangaReadClickListener(TargetedMangaStripAdapter.MangaViewHolder mangaViewHolder, TargetedManga manga) {
        this.holder = mangaViewHolder;
        this.manga = manga;
    }
}
