/*
 * Click listener bound to one chapter row. It captures the view holder, the row's
 * DownloadChapterItem and a selection flag when created, then passes them with the clicked View to
 * DownloadChapterViewHolder.onDownloadItemClick.
 */
package zalsavel;

import android.view.View;

final class ChapterItemClickListener implements View.OnClickListener {
    private final DownloadChapterViewHolder host;
    private final DownloadChapterItem item;
    private final boolean selected;
    
    public ChapterItemClickListener(DownloadChapterViewHolder viewHolder, DownloadChapterItem chapterItem, boolean flag) {
        host = viewHolder;
        item = chapterItem;
        selected = flag;
    }
    
    @Override
    public final void onClick(View view) {
        DownloadChapterViewHolder.onDownloadItemClick(host, item, selected, view);
    }
}
