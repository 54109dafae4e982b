/*
 * Butter Knife binder for AllChapterHolder: bind finds the required chapter_list_item view, casts
 * it to ChapterListItem and stores it in mChapterListItem, and unbind sets that field back to
 * null.
 */
package com.zalsavel.mangarock.android.manga_info.chapter.holder;

import android.view.View;

import butterknife.ButterKnife;

import com.zalsavel.mangarock.android.app.R;
import com.zalsavel.mangarock.android.common_ui.chapter.ChapterListItem;

public class AllChapterHolder$$ViewBinder<T extends AllChapterHolder> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.chapter_list_item, "field 'mChapterListItem'");
        target.mChapterListItem = (ChapterListItem) finder.castView(view, R.id.chapter_list_item, "field 'mChapterListItem'");
    }

    @Override public void unbind(T target) {
        target.mChapterListItem = null;
    }
}
