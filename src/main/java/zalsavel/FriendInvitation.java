/*
 * Produces friend-invitation share links, one per share channel, and hands the whole map to a
 * listener. Links saved under the preferences key are reused, and if every channel is present the
 * listener gets them at once. Otherwise one content object describes the referral, one Flowable
 * per missing channel requests a short link, and the results are merged into a list.
 * FriendLinkMapper folds that list into the existing map on the io scheduler, and
 * LinkCacheConsumer saves and delivers it on the main thread.
 */
package zalsavel;

import io.branch.indexing.BranchUniversalObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import io.reactivex.Flowable;
import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.BackpressureStrategy;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.internal.operators.flowable.FlowableToListSingle;
import io.reactivex.internal.operators.single.SingleMap;
import io.reactivex.internal.operators.single.SingleObserveOn;
import io.reactivex.internal.operators.single.SingleSubscribeOn;

public final class FriendInvitation {
    public static void shareFriendInvitation(String code, String fullname, LinksListener listener) {
        Map<String, String> map = AppPreferences.getMap("branch-friend-invitation-links", null);
        // The size test is against the channel count: a saved map with SMS, EMAIL, TWITTER and
        // OTHERS leads to requests for only the other 3 channels.
        if (map == null || map.size() < ShareChannel.values().length) {
            if (map == null) {
                map = new HashMap<>();
            }
            // Title, description and image come from server config, and the same content object is
            // shared by every channel's request.
            FriendReferralConfig config = ((FriendReferralContainer) AppComponents.instance.services.configStore().getObject("server-friend-referral-config", FriendReferralContainer.class)).friendReferralConfig;
            BranchUniversalObject branchObjects = new BranchUniversalObject();
            branchObjects.setCanonicalIdentifier("referredCode/" + code);
            branchObjects.setTitle(config.title);
            branchObjects.setContentDescription(config.contentDescription);
            branchObjects.setContentImageUrl(config.imageUrl);
            branchObjects.setContentIndexingMode(BranchUniversalObject.CONTENT_INDEX_MODE.PUBLIC);
            branchObjects.getContentMetadata().addCustomMetadata("referredCode", code);
            branchObjects.getContentMetadata().addCustomMetadata("referredFullname", fullname);
            List<Flowable> shareLinkActions = new ArrayList<>();
            List<ShareChannel> channels = Arrays.asList(ShareChannel.SMS, ShareChannel.FACEBOOK, ShareChannel.FACEBOOK_MESSENGER, ShareChannel.EMAIL, ShareChannel.TWITTER, ShareChannel.GOOGLE_PLUS, ShareChannel.OTHERS);
            for (ShareChannel channel : channels) {
                // Keys are enum names, the same form FriendLinkMapper writes, so a channel whose
                // link is saved is not requested again.
                if (!map.keySet().contains(channel.name())) {
                    shareLinkActions.add(Flowable.create(new ShareLinkAction(channel, "Friends Invitation", branchObjects), BackpressureStrategy.BUFFER));
                }
            }
            // Collect all generated links into one list, add them to the map on the io scheduler
            // and hand the result over on the main thread.
            Flowable merged = Flowable.merge((Iterable) shareLinkActions);
            // The list collector starts with room for 16 links, more than the 7 channels; each
            // stage below is wrapped by the assembly hook only when one is set.
            ObjectHelper.verifyPositive(16, "capacityHint");
            Single linkList = new FlowableToListSingle<>(merged, Functions.createArrayList(16));
            Function listHook = RxHooks.onSingleAssembly;
            Single hookedList = listHook != null ? (Single) RxHooks.apply(listHook, linkList) : linkList;
            // The mapper writes into the same map read or created above, so links saved earlier
            // stay in the result.
            FriendLinkMapper mapper = new FriendLinkMapper(map);
            ObjectHelper.requireNonNull(mapper, "mapper is null");
            SingleMap mapped = new SingleMap<>(hookedList, mapper);
            Function mapHook = RxHooks.onSingleAssembly;
            Single hookedMapped = mapHook != null ? (Single) RxHooks.apply(mapHook, mapped) : mapped;
            Scheduler ioScheduler = Schedulers.io();
            ObjectHelper.requireNonNull(ioScheduler, "scheduler is null");
            // The subscription, including each channel's link request, starts on the io scheduler;
            // observeOn moves delivery to the main thread.
            SingleSubscribeOn subscribed = new SingleSubscribeOn<>(hookedMapped, ioScheduler);
            Function subscribeHook = RxHooks.onSingleAssembly;
            Single hookedSubscribed = subscribeHook != null ? (Single) RxHooks.apply(subscribeHook, subscribed) : subscribed;
            Scheduler mainScheduler = AndroidSchedulers.mainThread();
            ObjectHelper.requireNonNull(mainScheduler, "scheduler is null");
            Single observed = new SingleObserveOn<>(hookedSubscribed, mainScheduler);
            Function observeHook = RxHooks.onSingleAssembly;
            final LinksListener errorListener = listener;
            // A failure is told to the listener as no links (null).
            (observeHook != null ? (Single) RxHooks.apply(observeHook, observed) : observed).subscribe(new LinkCacheConsumer(listener), new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    // Flowable.merge stops on the first error, so links already made by other
                    // channels are neither saved nor reported.
                    errorListener.onLinksReady(null);
                }
            });
        } else {
            // With every channel cached there is no network work, and the listener runs at once on
            // the caller's thread.
            listener.onLinksReady(map);
        }
    }

    public enum ShareChannel {
        SMS,
        FACEBOOK,
        FACEBOOK_MESSENGER,
        EMAIL,
        TWITTER,
        GOOGLE_PLUS,
        OTHERS
    }

    public interface LinksListener {
        void onLinksReady(Map<String, String> map);
    }
}
