/*
 * A list item for a favorite with new chapters. getText exposes two text slots: slot 0 is the
 * new-chapter count and slot 1 is the author.
 */
package zalsavel;

public final class FavoriteUpdateItem extends RecyclerItem
{
    public String abbr;
    public String author;
    public int newChapterCount;
    public String sourceName;
    
    @Override
    public final String getText(final int n) {
        String string = null;
        switch (n) {
            case 0: {
                // Slot 0 is filled only for a positive count: 3 gives "3", while 0 or a negative
                // count gives null. Slot 1 gives author, which may itself be null. Any other slot
                // number gives null.
                if (this.newChapterCount > 0) {
                    string = this.newChapterCount + "";
                    break;
                }
                break;
            }
            case 1: {
                string = this.author;
                break;
            }
        }
        return string;
    }
}
