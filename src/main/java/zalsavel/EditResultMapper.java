package zalsavel;

import java.util.List;

final class EditResultMapper implements cbk {
    public static final EditResultMapper INSTANCE = new EditResultMapper();

    public EditResultMapper() {}

    /**
     * Pairs the raw manga list with items built from it, via SearchResultCombiner.
     */
    @Override
    public final Object ˎ(Object o) {
        List mangas = (List) o;
        return caE.ॱ(caE.ˊ(mangas), caE.ॱ(new DownloadItemsCallable(mangas)), SearchResultCombiner.INSTANCE);
    }
}
