package zalsavel;

import android.view.View;

/**
 * What a chapter row of the download detail reports: a tap, a long press and its "more" button.
 */
public interface DownloadDetailListener {
    void onChapterClick(View view, MangaChapter chapter);

    boolean onChapterLongClick(View view, MangaChapter chapter);

    void onChapterMore(View view, MangaChapter chapter);
}
