/*
 * Binds one downloaded chapter that is waiting to be deleted. It shows the chapter title, and the
 * hours left before deletion on the trash icon. Clicks on the more button and on the row go to
 * listeners that carry the bound item.
 */
package zalsavel;

import android.view.View;

import com.zalsavel.mangarock.android.app.R;
import com.zalsavel.mangarock.android.common_ui.download.DownloadingChapterView;

public final class DownloadDeleteChapterHolder extends ItemViewHolder {

    private DownloadingChapterView chapterView;
    ChapterActionListener listener;

    public DownloadDeleteChapterHolder(View itemView, ChapterActionListener listener) {
        super(itemView);
        this.chapterView = (DownloadingChapterView) itemView;
        // The wait-delete state is set once, at construction; bind never changes it.
        this.chapterView.setChapterState(DownloadingChapterView.ChapterState.WAIT_DELETE, null);
        this.listener = listener;
    }

    @Override
    public final void bind(Object item, boolean multiSelectMode, boolean selected) {
        ItemCountHolder itemHolder = (ItemCountHolder) item;
        // Milliseconds since the item's updatedTime. Example: 3,600,000 ms elapsed gives 86400 -
        // 3600 = 82800 s, and 82800 / 3600 + 1 = 24 before the clamp call with bounds 1 and 24.
        // After more than a day has passed, the value before clamping is 0 or below.
        long leftTime = System.currentTimeMillis() - itemHolder.data.updatedTime;
        //Default 24h = 86400s
        long leftHours = 86400 - leftTime / 1000;

        //leftHours/3600 + 1 to convert seconds to hours
        leftHours = Crc64Helper.clamp(leftHours / 3600 + 1, 1, 24);

        chapterView.setTrashIconText(itemView.getContext().getString(R.string.download_left_hour, leftHours));
        chapterView.setChapterName(itemHolder.data.title);
        // Clears any trash-icon listener, so a recycled view keeps no handler from an earlier
        // bind.
        chapterView.setOnTrashIconClickListener(null);
        chapterView.setOnMoreButtonClickListener(new ChapterMoreClickListener(this, itemHolder));
        chapterView.setOnClickListener(new ChapterIdClickListener(this, itemHolder, leftHours));
    }

}
