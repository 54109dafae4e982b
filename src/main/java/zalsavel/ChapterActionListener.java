/*
 * Callbacks a chapter row raises: a plain click carrying the view, and a click carrying a chapter
 * id.
 */
package zalsavel;

import android.view.View;

public interface ChapterActionListener {
    void onChapterClick(View view, ItemCountHolder itemCountHolder);

    void onChapterIdClick(ItemCountHolder itemCountHolder, long j);
}
