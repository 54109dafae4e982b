/*
 * Toolbar menu listener that forwards each clicked MenuItem, with the captured
 * BaseChapterListSelectionDialogFragment, to its static handleMenuItemClick and returns that
 * result, which tells the Toolbar whether the click was consumed.
 */
package zalsavel;

import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import com.zalsavel.mangarock.android.screens_v3.chapter.chapter_selection_v3.base.BaseChapterListSelectionDialogFragment;

public final class EditSelectionMenuListener implements Toolbar.OnMenuItemClickListener {
    private final BaseChapterListSelectionDialogFragment fragment;

    public EditSelectionMenuListener(BaseChapterListSelectionDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        return BaseChapterListSelectionDialogFragment.handleMenuItemClick(fragment, item);
    }
}
