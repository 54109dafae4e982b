/*
 * Callback a chapter row uses to report a pick to its screen.
 */
package zalsavel;

public interface ChapterRangeListener {

    void onChaptersSelected(int firstChapterDate, int secondChapterDate, int newChapterCount, boolean checked);
}
