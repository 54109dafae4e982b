/*
 * Shows one chapter row in a list. bind fills the bound ChapterListItem from a ChapterItem's name,
 * new flag and read flag, routes the row's click to the holder's listener field, and adds or
 * removes a trailing warning icon. The listener is read when the click happens, not when bind
 * runs, so it can be set or replaced after binding. Items that are not a ChapterItem leave the row
 * as it was.
 */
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


public final class AllChapterHolder extends ItemViewHolder<View.OnClickListener> {
    @Bind(R.id.chapter_list_item)
    public ChapterListItem mChapterListItem;
    public ChapterClickListener listener;

    public AllChapterHolder(View view) {
        super(view);
        // Fills mChapterListItem through the generated binder; it must run before bind touches
        // that field.
        ButterKnife.bind(AllChapterHolder.this, view);
        view.setClickable(true);
    }

    @Override
    public final void bind(final Object item, boolean checked, boolean editMode) {
        if (item instanceof ChapterItem) {
            ChapterListItem chapterListItem = mChapterListItem;
            chapterListItem.setChapterName(((ChapterItem) item).chapterName);
            chapterListItem.setIsNewChapter(((ChapterItem) item).isNewChapter);
            // The row takes an unread flag, so the item's read flag is inverted.
            chapterListItem.setUnreadChapter(!((ChapterItem) item).isRead);
            chapterListItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View v) {
                    // With no listener set, the click does nothing.
                    ChapterClickListener listener = AllChapterHolder.this.listener;
                    if (listener != null) {
                        listener.onChapterClick((ChapterItem) item);
                    }
                }
            });
            // A recycled row may still show a previous item's icon, so both branches set padding
            // and drawables explicitly; the warning branch returns early to skip the reset below.
            if (((ChapterItem) item).hasWarning) {
                chapterListItem.textView.setCompoundDrawablePadding(chapterListItem.getResources()
                        .getDimensionPixelOffset(com.zalsavel.mangarock.android.common_ui.R.dimen.common_8dp));
                chapterListItem.textView.setCompoundDrawablesWithIntrinsicBounds(null, null,
                        ContextCompat.getDrawable(chapterListItem.getContext(),
                        com.zalsavel.mangarock.android.common_ui.R.drawable.vector_ic_force_used_warning), null);
                return;
            }
            chapterListItem.textView.setCompoundDrawablePadding(0);
            chapterListItem.textView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }
    }
}
