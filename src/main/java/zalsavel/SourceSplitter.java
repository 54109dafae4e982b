/*
 * Splits a list of SyncItem by favoriteType, each side keeping input order. Type 71 goes to the
 * Pair's first list, and anything else, null included, to the second.
 */
package zalsavel;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import android.util.Pair;

final class SourceSplitter implements Callable {
    final List pages;

    @Override
    public final Object call() {
        List<SyncItem> mangaRockSource = new ArrayList();
        List<SyncItem> otherSource = new ArrayList();
        for (SyncItem favoriteItem : (List<SyncItem>) this.pages) {
            Integer type = favoriteItem.favoriteType;
            if (type != null && type.intValue() == 71) {
                mangaRockSource.add(favoriteItem);
            } else {
                otherSource.add(favoriteItem);
            }
        }
        return new Pair<>(mangaRockSource, otherSource);
    }

    SourceSplitter(List list) {
        this.pages = list;
    }
}
