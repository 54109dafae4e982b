/*
 * Opens the manga detail screen when a targeted manga card is tapped. It first logs a for-you
 * checkout event with the stored location, source and the manga's oid.
 */
package zalsavel;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.zalsavel.mangarock.android.lib.model.targeted.TargetedManga;
import com.zalsavel.mangarock.android.manga_info.MangaInfoActivity;

final class MangaInfoClickListener implements View.OnClickListener {
    private final TargetedMangaStripAdapter.MangaViewHolder holder;
    private final String location;
    private final String source;
    private final TargetedManga manga;

    @Override
    public final void onClick(View it) {
        TargetedMangaStripAdapter.MangaViewHolder holder = this.holder;
        String location = this.location;
        String source = this.source;
        TargetedManga manga = this.manga;
        {
            FirebaseEventLogger.logForYouCheckout(location, source, manga.oid, null, true);
            Context context = holder.itemView.getContext();
            Intent intent = new Intent(context, MangaInfoActivity.class);
            // REORDER_TO_FRONT brings an already running MangaInfoActivity in the task to the
            // front instead of stacking a new copy on top.
            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            // The manga is passed by mid, together with the targeted flag and a fixed tracking tag
            // that does not depend on the location this listener holds.
            intent.putExtra("manga_id", manga.mid);
            intent.putExtra("extra-is-targeted", true);
            intent.putExtra("location-tracking", "discover_for_you");
            context.startActivity(intent);
        }
    }

    public MangaInfoClickListener(TargetedMangaStripAdapter.MangaViewHolder mangaViewHolder, String location, String source, TargetedManga manga) {
        this.holder = mangaViewHolder;
        this.location = location;
        this.source = source;
        this.manga = manga;
    }
}
