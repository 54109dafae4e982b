package zalsavel;

import java.util.List;

/**
 * A chapter list ready for its adapter: the groups of chapters and the rows above them (the
 * select-all row, the headers of the blocks of chapters), each heading as many chapters as it
 * counts.
 */
public class ChapterListData extends SectionList {
    public ChapterListData(List<MangaGroupItem> groups, List<DownloadTarget> targets) {
        super(groups, targets);
    }
}
