/*
 * Flowable source that requests one short share link each time it is subscribed. It builds link
 * properties from the configured desktop URL, the title as feature and the lower-cased channel
 * name as channel, then passes the emitter and channel to LinkCreatedListener, which receives the
 * callback from generateShortUrl.
 */
package zalsavel;

import android.content.Context;

import io.branch.indexing.BranchUniversalObject;
import io.branch.referral.util.LinkProperties;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.FlowableEmitter;

public final class ShareLinkAction implements FlowableOnSubscribe {
    private final FriendInvitation.ShareChannel channel;
    private final String title;
    private final BranchUniversalObject shareObject;

    @Override
    public final void subscribe(final FlowableEmitter callback) {
        final String channelName = channel.name();
        LinkProperties lp = new LinkProperties();
        // The referral config is read on every subscribe, so a changed desktop URL applies to the
        // next link requested.
        FriendReferralContainer friendReferralContainer = (FriendReferralContainer) AppComponents.instance.services.configStore().getObject("server-friend-referral-config", FriendReferralContainer.class);
        String desktopUrl = friendReferralContainer.friendReferralConfig.desktopUrl;
        lp.addControlParameter("$desktop_url", desktopUrl);
        lp.setFeature(this.title);
        // For example FACEBOOK_MESSENGER is sent as facebook_messenger.
        lp.setChannel(channelName.toLowerCase());
        Context context = AppComponents.instance.application.getContext();

        LinkCreatedListener func = new LinkCreatedListener(callback, this.channel);
        shareObject.generateShortUrl(context, lp, func);
    }

    public ShareLinkAction(FriendInvitation.ShareChannel channel, String title, BranchUniversalObject shareObject) {
        this.channel = channel;
        this.title = title;
        this.shareObject = shareObject;
    }
}
