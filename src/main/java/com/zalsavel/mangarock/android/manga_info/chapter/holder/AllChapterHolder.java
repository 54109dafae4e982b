package com.zalsavel.mangarock.android.manga_info.chapter.holder;

import android.support.v4.content.ContextCompat;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zalsavel.mangarock.android.app.R;
import com.zalsavel.mangarock.android.common_ui.chapter.ChapterListItem;

import zalsavel.ItemViewHolder;
import zalsavel.ChapterClickListener;
import zalsavel.ChapterItem;


/**
 * Binds a ChapterItem into the chapter row and forwards clicks on it to the listener field.
 */
public final class AllChapterHolder extends ItemViewHolder<View.OnClickListener> {
    @Bind(R.id.chapter_list_item)
    public ChapterListItem mChapterListItem;
    public ChapterClickListener listener;

    public AllChapterHolder(View view) {
        super(view);
        ButterKnife.bind(AllChapterHolder.this, view);
        view.setClickable(true);
    }

    @Override
    public final void bind(final Object item, boolean checked, boolean editMode) {
        // Items that are not a ChapterItem are ignored, so the row keeps whatever an earlier bind
        // left on it.
        if (item instanceof ChapterItem) {
            ChapterListItem chapterListItem = mChapterListItem;
            chapterListItem.setChapterName(((ChapterItem) item).chapterName);
            ChapterListItem chapterListItem2 = mChapterListItem;
            chapterListItem2.setIsNewChapter(((ChapterItem) item).isNewChapter);
            ChapterListItem chapterListItem3 = mChapterListItem;
            chapterListItem3.setUnreadChapter(!((ChapterItem) item).isRead);
            ChapterListItem chapterListItem4 = mChapterListItem;
            // A fresh click listener replaces the old one on every bind. It reads the listener
            // field at click time, so the field may be set or cleared after binding, and a null
            // field makes the click do nothing.
            chapterListItem4.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View v) {
                    ChapterClickListener listener = AllChapterHolder.this.listener;
                    if (listener != null) {
                        listener.onChapterClick((ChapterItem) item);
                    }
                }
            });
            // Forced items get a trailing warning icon with 8dp padding; the return skips the
            // reset below.
            if (((ChapterItem) item).hasWarning) {
                ChapterListItem chapterListItem5 = mChapterListItem;
                chapterListItem5.textView.setCompoundDrawablePadding(chapterListItem5.getResources()
                        .getDimensionPixelOffset(com.zalsavel.mangarock.android.common_ui.R.dimen.common_8dp));
                chapterListItem5.textView.setCompoundDrawablesWithIntrinsicBounds(null, null,
                        ContextCompat.getDrawable(chapterListItem5.getContext(),
                        com.zalsavel.mangarock.android.common_ui.R.drawable.vector_ic_force_used_warning), null);
                return;
            }
            // Rows are recycled, so the icon and padding must be cleared here or a row reused
            // after a forced item would keep its warning.
            ChapterListItem chapterListItem6 = mChapterListItem;
            chapterListItem6.textView.setCompoundDrawablePadding(0);
            chapterListItem6.textView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }
    }
}
