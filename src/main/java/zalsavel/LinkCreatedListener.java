package zalsavel;

import android.support.v4.util.Pair;

import io.branch.referral.Branch;
import io.branch.referral.BranchError;
import io.reactivex.FlowableEmitter;

/**
 * Hands the share link made for one channel on as a (channel, link) pair, or the failure.
 */
final class LinkCreatedListener implements Branch.BranchLinkCreateListener {
    private final FlowableEmitter callback;
    private final FriendInvitation.ShareChannel channel;

    LinkCreatedListener(FlowableEmitter callback, FriendInvitation.ShareChannel channel) {
        this.callback = callback;
        this.channel = channel;
    }

    @Override
    public void onLinkCreate(String url, BranchError error) {
        if (error != null) {
            callback.onError(new IllegalStateException("link for " + channel + ": " + error.getMessage()));
            return;
        }
        callback.onNext(Pair.create(channel, url));
        callback.onComplete();
    }
}
