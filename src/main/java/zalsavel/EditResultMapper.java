/*
 * Turns one manga list into an Observable that zips the list with the items DownloadItemsCallable
 * builds from it. Both sources emit once, so one DownloadListResult comes out.
 */
package zalsavel;

import java.util.List;
import io.reactivex.Observable;
import io.reactivex.functions.Function;

final class EditResultMapper implements Function {
    public static final EditResultMapper INSTANCE = new EditResultMapper();

    public EditResultMapper() {}

    @Override
    public final Object apply(Object o) {
        List mangas = (List) o;
        return Observable.zip(Observable.just(mangas), Observable.fromCallable(new DownloadItemsCallable(mangas)), SearchResultCombiner.INSTANCE);
    }
}
