/*
 * Binds a MangaChapter to a DownloadingChapterView. The code in readPosition becomes a view state
 * and, for some codes, a status text. Taps, long presses and the more button go to the listener
 * along with the chapter bound at that moment.
 */
package zalsavel;

import android.view.View;

import com.zalsavel.mangarock.android.app.R;
import com.zalsavel.mangarock.android.common_ui.download.DownloadingChapterView;

/**
 * A chapter row of the download detail: its name, its download state when not done (the
 * repository's state of the chapter, in its readPosition), and a "more" button.
 */
public final class DownloadDetailChapterHolder extends ItemViewHolder {
    static final int STATE_DOWNLOADING = 10;
    static final int STATE_FAILED = 12;
    static final int STATE_READ = 21;
    static final int STATE_QUEUING = 31;
    static final int STATE_PAUSED = 32;

    private final DownloadingChapterView chapterView;
    private final DownloadDetailListener listener;

    public DownloadDetailChapterHolder(View itemView, DownloadDetailListener listener) {
        super(itemView);
        // The row's own view must be a DownloadingChapterView, or construction fails with
        // ClassCastException; selection is turned off once here, not on each bind.
        this.chapterView = (DownloadingChapterView) itemView;
        this.chapterView.setSelectionMode(SelectionMode.NONE);
        this.listener = listener;
    }

    @Override
    public void bind(Object item) {
        final MangaChapter chapter = (MangaChapter) item;
        chapterView.setChapterName(chapter.title);
        int state;
        DownloadingChapterView.ChapterState chapterState;
        // Only codes 10, 31, 32 and 12 get a status text. Any other code gets none and shows READ
        // for 21, and UNREAD otherwise.
        switch (chapter.readPosition) {
            case STATE_DOWNLOADING:
                state = R.string.download_downloading_item_Downloading;
                chapterState = DownloadingChapterView.ChapterState.DOWNLOADING;
                break;
            case STATE_QUEUING:
                state = R.string.download_downloading_item_Queuing;
                chapterState = DownloadingChapterView.ChapterState.QUEUING;
                break;
            case STATE_PAUSED:
                state = R.string.download_downloading_item_Paused;
                // Paused shares the QUEUING view state; only the text tells it apart from queuing,
                // e.g. code 32 shows the Paused string with the queuing look.
                chapterState = DownloadingChapterView.ChapterState.QUEUING;
                break;
            case STATE_FAILED:
                state = R.string.download_state_failed;
                chapterState = DownloadingChapterView.ChapterState.FAILED;
                break;
            default:
                state = 0;
                chapterState = chapter.readPosition == STATE_READ ? DownloadingChapterView.ChapterState.READ
                        : DownloadingChapterView.ChapterState.UNREAD;
                break;
        }
        // A state of 0 means no string resource, so null is passed instead of calling
        // getString(0).
        chapterView.setChapterState(chapterState, state != 0 ? itemView.getContext().getString(state) : null);
        chapterView.setVisibleButtonMore(true);
        // Listeners are replaced on every bind and capture this bind's chapter, so a recycled row
        // reports the chapter it shows now.
        chapterView.setOnMoreButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onChapterMore(view, chapter);
            }
        });
        itemView.setTag(chapter);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onChapterClick(view, chapter);
            }
        });
        itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                return listener.onChapterLongClick(view, chapter);
            }
        });
    }
}
