/*
 * A DownloadViewHolder variant whose rows never offer a retry and report no thumb state, returning
 * false and null for every item.
 */
package zalsavel;

import com.zalsavel.mangarock.android.common_ui.manga.MangaThumbItem;

public final class NullThumbMapper extends DownloadViewHolder {
    public NullThumbMapper(CardViewBinding cardViewBinding) {
        super(cardViewBinding);
    }

    @Override
    public boolean isRetryable(MangaDownloadItem downloadItem) {
        return false;
    }

    @Override
    public MangaThumbItem.ThumbState getThumbState(MangaDownloadItem downloadItem) {
        return null;
    }
}
