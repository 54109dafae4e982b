package zalsavel;

import java.util.List;

public final class SourceDataPair<T extends SyncItem> {

    public final List<T> mrSourceData;
    public final List<T> otherSourceData;
    /**
     * Both lists are stored as passed, not copied, so later changes made through the caller's
     * references show through.
     */
    public SourceDataPair(List<? extends T> mrSourceData, List<? extends T> otherSourceData) {
        ceF.ˋ(mrSourceData, "mrSourceData");
        ceF.ˋ(otherSourceData, "otherSourceData");
        this.mrSourceData = (List<T>) (List) mrSourceData;
        this.otherSourceData = (List<T>) (List) otherSourceData;
    }
}
