/*
 * View click listener that forwards each click and its view to
 * BaseChapterListSelectionDialogFragment.handleClick, together with the fragment given at
 * construction.
 */
package zalsavel;

import android.view.View;

import com.zalsavel.mangarock.android.screens_v3.chapter.chapter_selection_v3.base.BaseChapterListSelectionDialogFragment;

public final class ChapterSelectionFragmentClickListener implements View.OnClickListener {

    private final BaseChapterListSelectionDialogFragment fragment;

    public ChapterSelectionFragmentClickListener(BaseChapterListSelectionDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        BaseChapterListSelectionDialogFragment.handleClick(fragment, view);
    }
}
