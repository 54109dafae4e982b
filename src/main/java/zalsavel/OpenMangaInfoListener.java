/*
 * Opens MangaInfoActivity for one downloaded manga from the context captured at construction.
 */
package zalsavel;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.zalsavel.mangarock.android.manga_info.MangaInfoActivity;

final class OpenMangaInfoListener implements View.OnClickListener {
    private final Context context;
    private final DownloadMangaInfo info;

    public OpenMangaInfoListener(Context context, DownloadMangaInfo downloadMangaInfo) {
        this.context = context;
        this.info = downloadMangaInfo;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(context, MangaInfoActivity.class);
        // The id goes under manga_id, and the location-tracking extra tells the screen the user
        // came from downloads.
        intent.putExtra("manga_id", info.mangaId);
        intent.putExtra("location-tracking", "downloads");
        context.startActivity(intent);
    }
}
