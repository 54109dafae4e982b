/*
 * Opens the reader for one downloaded manga through the ReaderHelper singleton.
 */
package zalsavel;

import android.content.Context;
import android.view.View;

final class OpenMangaReaderListener implements View.OnClickListener {
    private final Context context;
    private final DownloadMangaInfo info;

    public OpenMangaReaderListener(Context context, DownloadMangaInfo downloadMangaInfo) {
        this.context = context;
        info = downloadMangaInfo;
    }

    @Override
    public void onClick(View v) {
        // Only the manga id and the downloads source tag are given; the other arguments are passed
        // as null, -1 and false.
        ReaderHelper.getInstance().openReader(context, info.mangaId, null, -1, null, -1, "downloads", false);
    }
}
