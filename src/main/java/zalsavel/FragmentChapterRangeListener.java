/*
 * Range listener that hands each chapter pick to the static
 * BaseChapterListSelectionFragment.onChaptersSelected, adding the fragment and adapter it was
 * created with to the three ints and the range flag.
 */
package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.chapter.chapter_selection_v3.base.BaseChapterListSelectionFragment;

public final class FragmentChapterRangeListener implements ChapterRangeListener {

    private final BaseChapterListSelectionFragment fragment;
    private final ChapterSelectionListAdapter adapter;

    public FragmentChapterRangeListener(BaseChapterListSelectionFragment fragment, ChapterSelectionListAdapter adapter) {
        this.fragment = fragment;
        this.adapter = adapter;
    }

    @Override
    public final void onChaptersSelected(int groupId, int headerIpos, int headerPos, boolean rangeSelection) {
        BaseChapterListSelectionFragment.onChaptersSelected(this.fragment, this.adapter, groupId, headerIpos, headerPos, rangeSelection);
    }
}
