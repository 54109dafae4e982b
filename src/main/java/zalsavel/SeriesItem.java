/*
 * Holds one series entry for the strips. The four-argument constructor sets the id, count, title
 * and thumbnail, leaving rank and timestamp at zero.
 */
package zalsavel;

public class SeriesItem {
    public int mangaId;
    public int rank;
    public int count;
    public String title;
    public long timestamp;
    public String thumbnailUrl;

    public SeriesItem() {}

    public SeriesItem(int mangaId, int count, String title, String thumbnailUrl) {
        this.mangaId = mangaId;
        this.count = count;
        this.title = title;
        this.thumbnailUrl = thumbnailUrl;
    }
}
