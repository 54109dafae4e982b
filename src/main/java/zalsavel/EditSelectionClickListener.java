/*
 * Click listener that passes the BaseChapterListSelectionDialogFragment given at construction,
 * together with each clicked view, to that class's static handleClick method, which receives the
 * view to tell clicks apart.
 */
package zalsavel;

import android.view.View;

import com.zalsavel.mangarock.android.screens_v3.chapter.chapter_selection_v3.base.BaseChapterListSelectionDialogFragment;

public final class EditSelectionClickListener implements View.OnClickListener {
    private final BaseChapterListSelectionDialogFragment fragment;

    public EditSelectionClickListener(BaseChapterListSelectionDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        BaseChapterListSelectionDialogFragment.handleClick(fragment, view);
    }
}
