/*
 * Click handler bound to one ChapterBlock that asks the block's fragment to show the download
 * dialog for the block's id.
 */
package zalsavel;

import android.view.View;

final class ParentClickListener implements View.OnClickListener {
    final ChapterBlock chapterBlock;

    ParentClickListener(ChapterBlock chapterBlock) {
        this.chapterBlock = chapterBlock;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.chapterBlock.fragment.showDownloadDialog(this.chapterBlock.block.id);
    }
}
