/*
 * Callback that a chapter row invokes with the chapter item the user tapped.
 */
package zalsavel;

public interface ChapterClickListener {

    void onChapterClick(ChapterItem item);
}
