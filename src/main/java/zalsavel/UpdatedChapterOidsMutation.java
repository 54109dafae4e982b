package zalsavel;

import java.util.List;

/**
 * GraphQL mutation that adds chapters, each read at its own time, to the read chapters of another
 * source's title (UpdatedChaptersMutation does source 71's).
 */
public final class UpdatedChapterOidsMutation extends UpdatedChaptersMutation {
  UpdatedChapterOidsMutation(String seriesOID, List<ChapterInput> chapterUpdates) {
    super("addOtherSourceUserReadingHistoryReadChapters", seriesOID, chapterUpdates);
  }

  public static Builder builder() {
    return new Builder(true);
  }
}
