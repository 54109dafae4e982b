/*
 * Toolbar menu listener that passes each clicked item to
 * BaseChapterListSelectionDialogFragment.handleMenuItemClick with the stored fragment, and returns
 * that method's result as the handled flag.
 */
package zalsavel;

import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import com.zalsavel.mangarock.android.screens_v3.chapter.chapter_selection_v3.base.BaseChapterListSelectionDialogFragment;

public final class ChapterSelectionMenuListener implements Toolbar.OnMenuItemClickListener {

    private final BaseChapterListSelectionDialogFragment fragment;

    public ChapterSelectionMenuListener(BaseChapterListSelectionDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        return BaseChapterListSelectionDialogFragment.handleMenuItemClick(fragment, menuItem);
    }
}
