/*
 * Last Rx step for invitation links: saves the map under the preferences key that
 * shareFriendInvitation reads back, then passes it to the listener when one was given.
 */
package zalsavel;

import java.util.Map;
import io.reactivex.functions.Consumer;

final class LinkCacheConsumer implements Consumer {
    private final FriendInvitation.LinksListener listener;

    @Override
    public final void accept(Object o) {
        FriendInvitation.LinksListener listener = this.listener;
        Map links = (Map) o;
        AppPreferences.putObject("branch-friend-invitation-links", links);
        if (listener != null) {
            listener.onLinksReady(links);
        }
    }

    public LinkCacheConsumer(FriendInvitation.LinksListener listener) {
        this.listener = listener;
    }
}
