/*
 * A stateless RxJava consumer that hands each emitted List to the static
 * FavoriteListPresenter.onGroupsLoaded. It keeps no state, so the single INSTANCE is shared.
 */
package zalsavel;

import java.util.List;
import io.reactivex.functions.Consumer;

final class GroupsLoadedConsumer implements Consumer {
    public static final GroupsLoadedConsumer INSTANCE;
    
    static {
        INSTANCE = new GroupsLoadedConsumer();
    }
    
    public GroupsLoadedConsumer() {
        super();
    }
    
    @Override
    public final void accept(final Object o) {
        FavoriteListPresenter.onGroupsLoaded((List)o);
    }
}
