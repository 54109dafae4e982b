/*
 * Declares success and error callbacks for favorite actions, and a remover that takes manga ids.
 */
package zalsavel;

import java.util.Collection;

public interface FavoriteActions {
    interface ActionCallbacks<T> {
        void onSuccess();
        void onError();
    }

    interface ItemRemover {
        void removeItems(Collection<Integer> mangaIds);
    }
}
