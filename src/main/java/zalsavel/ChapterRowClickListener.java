/*
 * Click handler for one chapter row: the chapter id and block are captured when the row is built,
 * and a click hands that id to the block's fragment through onReadClick.
 */
package zalsavel;

import android.view.View;
import com.airbnb.epoxy.EpoxyController;

final class ChapterRowClickListener implements View.OnClickListener {
    final int chapterId;
    final ChapterBlock chapterBlock;
    final EpoxyController controller;

    ChapterRowClickListener(int id, ChapterBlock mangaBlock, EpoxyController epoxyController) {
        this.chapterId = id;
        this.chapterBlock = mangaBlock;
        this.controller = epoxyController;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.chapterBlock.fragment.onReadClick(this.chapterId);
    }
}
