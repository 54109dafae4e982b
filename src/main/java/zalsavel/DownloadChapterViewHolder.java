/*
 * Row holder that draws a downloaded chapter in a DownloadingChapterView. bind sets the selection
 * mode from the item's range flag, maps the numeric downloadState to a chapter state and label,
 * hides the trash and more controls, and installs a click listener. A click goes through
 * onDownloadItemClick to the selectionListener inherited from the base holder, using the position
 * that bind stored on the item.
 */
package zalsavel;

import android.content.Context;
import android.view.View;

import com.zalsavel.mangarock.android.app.R;
import com.zalsavel.mangarock.android.common_ui.download.DownloadingChapterView;
import com.zalsavel.mangarock.android.screens_v3.chapter.chapter_selection_v3.base.BaseChapterListSelectionHolder;

public final class DownloadChapterViewHolder extends BaseChapterListSelectionHolder {

    private DownloadingChapterView chapterView;

    public DownloadChapterViewHolder(View itemView) {
        super(itemView);
        this.chapterView = (DownloadingChapterView) itemView;
    }

    @Override
    public final boolean isSelectable() {
        return false;
    }

    @Override
    public final void bind(Object itemObj, boolean readOnly, boolean listenerAttached) {
        // Objects of any other type are ignored, and the view keeps whatever it showed before.
        if (itemObj instanceof DownloadChapterItem) {
            final DownloadChapterItem item = (DownloadChapterItem) itemObj;
            // Stored so the click handler can report the row's current adapter position.
            item.position = this.getAdapterPosition();
            final boolean rangeSelection = item.rangeSelection;

            if (rangeSelection) {
                this.chapterView.setSelectionMode(SelectionMode.RANGE);
                this.chapterView.setRangeIndicatorVisible(false);
            } else {
                this.chapterView.setSelectionMode(SelectionMode.MULTIPLE);
                this.chapterView.setCheckboxVisible(false);
            }

            final Context context = this.itemView.getContext();
            // Codes 10, 31 and 12 show downloading, queuing and failed with a label. Codes 22, 21
            // and 20 show wait-delete, read and unread without one. Any other value leaves the
            // previous state on the view.
            switch (item.downloadState) {
                case 10:
                    this.chapterView.setChapterState(DownloadingChapterView.ChapterState.DOWNLOADING, context.getString(R.string.download_downloading_item_Downloading));
                    break;
                case 31:
                    this.chapterView.setChapterState(DownloadingChapterView.ChapterState.QUEUING, context.getString(R.string.download_downloading_item_Queuing));
                    break;
                case 12:
                    this.chapterView.setChapterState(DownloadingChapterView.ChapterState.FAILED, context.getString(R.string.download_state_failed));
                    break;
                case 22:
                    this.chapterView.setChapterState(DownloadingChapterView.ChapterState.WAIT_DELETE, null);
                    break;
                case 21:
                    this.chapterView.setChapterState(DownloadingChapterView.ChapterState.READ, null);
                    break;
                case 20:
                    this.chapterView.setChapterState(DownloadingChapterView.ChapterState.UNREAD, null);
                    break;
            }

            this.chapterView.trashIcon.setVisibility(View.GONE);
            this.chapterView.setVisibleButtonMore(false);
            // Clearing the listener keeps a reused view from reacting to trash taps set up by an
            // earlier bind.
            this.chapterView.setOnTrashIconClickListener(null);
            this.chapterView.setCheck(listenerAttached);

            this.chapterView.setChapterName(item.title);
            this.chapterView.setNewChapter(item.checked);
            this.chapterView.setOnClickListener(new ChapterItemClickListener(this, item, rangeSelection));
        }
    }

    static void onDownloadItemClick(DownloadChapterViewHolder holder, DownloadChapterItem item, boolean rangeSelection, View view) {
        // Passes the item's mangaId, chapterId and stored position, in that order, with the range
        // flag captured at bind time.
        holder.selectionListener.onChaptersSelected(item.mangaId, item.chapterId, item.position, rangeSelection);
    }
}
