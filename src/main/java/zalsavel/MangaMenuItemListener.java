/*
 * Menu item click listener that starts a download of the stored manga through DownloadHelper. It
 * passes the manga's mid, followed by 0, null and true.
 */
package zalsavel;

import android.content.Context;
import android.view.MenuItem;

import com.zalsavel.mangarock.android.lib.model.targeted.TargetedManga;

final class MangaMenuItemListener implements MenuItem.OnMenuItemClickListener {
    private final Context context;
    private final TargetedManga manga;

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        Context context = this.context;
        DownloadHelper.getInstance().startDownload(context, manga.mid, 0, null, true);
        // Returning true marks the click as consumed.
        return true;
    }

    public MangaMenuItemListener(Context context, TargetedManga manga) {
        this.context = context;
        this.manga = manga;
    }
}
