/*
 * Binds a ChapterItem to a chapter list row: its name, new flag, unread state, click forwarding
 * and an optional warning icon beside the title.
 */
package zalsavel;

import android.support.v4.content.ContextCompat;
import android.view.View;

import com.zalsavel.mangarock.android.app.R;
import com.zalsavel.mangarock.android.common_ui.chapter.ChapterListItem;

public final class ChapterViewHolder extends ItemViewHolder<View.OnClickListener> {

    public ChapterClickListener listener;
    private ChapterListItem chapterItemView;

    public ChapterViewHolder(View holderView) {
        super(holderView);
        // The root is made clickable, while bind attaches the tap handler to the inner chapter
        // view.
        holderView.setClickable(true);
        View findViewById = holderView.findViewById(R.id.chapter_list_item);
        this.chapterItemView = (ChapterListItem) findViewById;
    }

    @Override
    public final void bind(Object item, boolean selected, boolean highlighted) {
        // Items of any other type are ignored, so the row keeps showing whatever was last bound to
        // it.
        if (item instanceof ChapterItem) {
            this.chapterItemView.setChapterName(((ChapterItem) item).chapterName);
            this.chapterItemView.setIsNewChapter(((ChapterItem) item).isNewChapter);
            this.chapterItemView.setUnreadChapter(!((ChapterItem) item).isRead);
            // A new handler is attached on every bind and reads listener only when tapped. A
            // callback assigned after binding still receives the click, and a null one drops it.
            this.chapterItemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    ChapterClickListener clickListener = ChapterViewHolder.this.listener;
                    if (clickListener != null) {
                        clickListener.onChapterClick((ChapterItem) item);
                    }
                }
            });
            // Both branches set padding and drawable because holders are recycled. Without the
            // reset below, a warning icon from an earlier item would stay on a row without a
            // warning.
            if (((ChapterItem) item).hasWarning) {
                ChapterListItem chapterListItem = this.chapterItemView;
                chapterListItem.textView.setCompoundDrawablePadding(chapterListItem.getResources().getDimensionPixelOffset(com.zalsavel.mangarock.android.common_ui.R.dimen.common_8dp));

                chapterListItem.textView.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(chapterListItem.getContext(), com.zalsavel.mangarock.android.common_ui.R.drawable.vector_ic_force_used_warning), null);
            } else {
                ChapterListItem chapterListItem = this.chapterItemView;
                chapterListItem.textView.setCompoundDrawablePadding(0);
                chapterListItem.textView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            }
        }
    }
}
