package zalsavel;

import android.view.View;

import com.zalsavel.mangarock.android.common.lib.model.MangaChapter;

final class ChapterJumpClickListener implements View.OnClickListener {
    final ChapterListAdapter2 adapter;
    final MangaChapter chapter;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        view.postDelayed(new ChapterClickRunnable(this), 300L);
    }

    ChapterJumpClickListener(ChapterListAdapter2 chapterListAdapter2, MangaChapter mangaChapter) {
        this.adapter = chapterListAdapter2;
        this.chapter = mangaChapter;
    }
}
