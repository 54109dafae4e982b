/*
 * Defers a chapter-row click by 300 ms on the clicked view, then runs ChapterClickRunnable with
 * this listener's adapter and chapter.
 */
package zalsavel;

import android.view.View;

import com.zalsavel.mangarock.android.common.lib.model.MangaChapter;

final class ChapterJumpClickListener implements View.OnClickListener {
    final ChapterJumpAdapter adapter;
    final MangaChapter chapter;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        view.postDelayed(new ChapterClickRunnable(this), 300L);
    }

    ChapterJumpClickListener(ChapterJumpAdapter adapter, MangaChapter mangaChapter) {
        this.adapter = adapter;
        this.chapter = mangaChapter;
    }
}
