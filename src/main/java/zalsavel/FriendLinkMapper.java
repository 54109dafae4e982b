/*
 * Rx mapping step that takes the list of channel and link pairs, writes each link into the shared
 * map under the channel's enum name, and returns that same map.
 */
package zalsavel;

import android.support.v4.util.Pair;

import java.util.List;
import java.util.Map;
import io.reactivex.functions.Function;

final class FriendLinkMapper implements Function {
    private final Map map;

    @Override
    public final Object apply(Object o) {
        Map map = this.map;

        for (Pair pair : (List<Pair>) o) {
            map.put(((FriendInvitation.ShareChannel) pair.first).name(), pair.second);
        }

        return map;
    }

    public FriendLinkMapper(Map map) {
        this.map = map;
    }
}
