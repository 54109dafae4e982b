/*
 * Exposes Branch invite links to React Native as the module "NativeBranchSDK". Both React methods
 * start from the signed-in user's referral code, loaded by loadReferralCode inside
 * Flowable.fromCallable. Each stream passes through the bridge's lifecycle composer and then the
 * shared scheduler composer before it is subscribed. getAppInvitationShortURL maps the code to one
 * short URL for a channel and hands it to BranchResolveConsumer; showAppInvitationShareSheet hands
 * the code to BranchSdkConsumer. The public static entry points let the callback classes reach the
 * private steps: building a link, starting an invitation and opening the share chooser with the
 * per-channel links.
 */
package com.zalsavel.mangarock.android.reactnative.bridge;

import android.content.Context;
import android.content.Intent;
import android.support.v4.util.Pair;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.zalsavel.mangarock.android.app.R;

import io.branch.indexing.BranchUniversalObject;

import java.util.Map;

import zalsavel.AccountServicesProvider;
import zalsavel.AccountSettings;
import zalsavel.BranchResolveConsumer;
import zalsavel.BranchSdkConsumer;
import zalsavel.BranchSdkFunction;
import zalsavel.BranchSdkMapCallback;
import zalsavel.AppComponents;
import zalsavel.FriendInvitation;
import zalsavel.FriendReferralConfig;
import zalsavel.FriendReferralContainer;
import io.reactivex.Flowable;
import io.reactivex.functions.Function;
import io.reactivex.internal.functions.Functions;
import zalsavel.Injector;
import io.reactivex.internal.functions.ObjectHelper;
import zalsavel.PromiseFailConsumer;
import zalsavel.RemoteConfig;
import zalsavel.RxComposerHolder;
import zalsavel.RxHooks;
import zalsavel.ShareIntentBuilder;
import zalsavel.ShareIntentFactory;
import zalsavel.ShareLinkAction;
import zalsavel.ShareTargetCopy;
import zalsavel.ShareTargetEmail;
import zalsavel.ShareTargetGmail;
import zalsavel.ShareTargetLink;
import zalsavel.ShareTargetSms;
import zalsavel.ShareTargetText;
import zalsavel.ShareTargetTwitter;
import io.reactivex.BackpressureStrategy;
import io.reactivex.internal.operators.flowable.FlowableMap;


public class NativeBranchSDKBridge extends BaseBridge {

    public NativeBranchSDKBridge(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return "NativeBranchSDK";
    }

    /**
     * Any error reaches PromiseFailConsumer, including the IllegalStateException from
     * loadReferralCode when no user is signed in. Successful values go to BranchResolveConsumer.
     * REQUEST_MAX requests without limit, and completion itself does nothing.
     */
    @ReactMethod
    public void getAppInvitationShortURL(String uuid, String channel, final Promise promise) {
        Flowable referralCodes = Flowable.fromCallable(NativeBranchSDKBridge::loadReferralCode);
        // Maps each referral code to a short URL, then binds the stream to the bridge lifecycle and schedulers
        BranchSdkFunction mapper = new BranchSdkFunction(channel);
        ObjectHelper.requireNonNull(mapper, "mapper is null");
        FlowableMap shortUrls = new FlowableMap<>(referralCodes, mapper);
        Function assemblyHook = RxHooks.onFlowableAssembly;
        Flowable mapped = assemblyHook != null ? (Flowable) RxHooks.apply(assemblyHook, shortUrls) : shortUrls;
        // Lifecycle binding is applied first, so the scheduler composer wraps the lifecycle-bound
        // stream. Each composer must be non-null, or requireNonNull throws NullPointerException.
        Flowable bound = Flowable.fromPublisher(ObjectHelper.requireNonNull(bindToLifecycle(), "composer is null").apply(mapped));
        Flowable.fromPublisher(ObjectHelper.requireNonNull(RxComposerHolder.applySchedulers(), "composer is null").apply(bound))
                .subscribe(
                        new BranchResolveConsumer(promise),
                        new PromiseFailConsumer(promise),
                        Functions.EMPTY_ACTION,
                        Functions.REQUEST_MAX);
    }

    /**
     * Blocks the calling thread until ShareLinkAction emits its first item, and returns the second
     * element of that Pair as the link. The referral code goes both into the canonical identifier
     * and into custom metadata beside the user's name; for example, code AB12 gives
     * "referredCode/AB12". Title, description and image come from the friend-referral config.
     */
    private static String buildShortUrl(String channel, String referralCode) throws Exception {
        String fullName = AccountServicesProvider.getInstance().getUsername();
        FriendReferralConfig referralConfig = ((FriendReferralContainer) AppComponents.instance.configModule.provideConfigs()
                .getConfig("server-friend-referral-config", FriendReferralContainer.class)).friendReferralConfig;
        BranchUniversalObject branchObject = new BranchUniversalObject();
        branchObject.setCanonicalIdentifier("referredCode/" + referralCode);
        branchObject.setTitle(referralConfig.title);
        branchObject.setContentDescription(referralConfig.contentDescription);
        branchObject.setContentImageUrl(referralConfig.imageUrl);
        branchObject.setContentIndexingMode(BranchUniversalObject.CONTENT_INDEX_MODE.PUBLIC);
        branchObject.getContentMetadata().addCustomMetadata("referredCode", referralCode);
        branchObject.getContentMetadata().addCustomMetadata("referredFullname", fullName);
        // Only "email", "facebook" and "message" get their own channel, and any other string, such
        // as "twitter", stays OTHERS.
        FriendInvitation.ShareChannel shareChannel = FriendInvitation.ShareChannel.OTHERS;
        switch (channel) {
            case "email":
                shareChannel = FriendInvitation.ShareChannel.EMAIL;
                break;
            case "facebook":
                shareChannel = FriendInvitation.ShareChannel.FACEBOOK;
                break;
            case "message":
                shareChannel = FriendInvitation.ShareChannel.SMS;
                break;
            default:
                break;
        }
        return (String) ((Pair) Flowable.create(new ShareLinkAction(shareChannel, "Friends Invitation", branchObject), BackpressureStrategy.BUFFER).blockingFirst()).second;
    }

    /**
     * The BranchSdkMapCallback built with this bridge and code is passed as the callback for the
     * invitation.
     */
    private void shareInvitation(String referralCode) throws Exception {
        FriendInvitation.shareFriendInvitation(referralCode, AccountServicesProvider.getInstance().getUsername(), new BranchSdkMapCallback(this, referralCode));
    }

    /**
     * A null map means there are no links, and then no share sheet is shown.
     */
    private void handleInviteChannels(String referralCode, Map urlMap) {
        if (urlMap != null) {
            showAppInvitationShareSheet(referralCode, urlMap);
        }
    }

    /**
     * Fills the invite texts from string resources with the referral code, the reward from the app
     * remote config, and a link looked up in urlMap by ShareChannel name, such as the key "EMAIL".
     * The reward becomes text by concatenation, so 50 gives "50". The targets are added in a fixed
     * order, and then the chooser is built with its title and started from the bootstrap context.
     */
    private void showAppInvitationShareSheet(String referralCode, Map<String, String> urlMap) {
        Context context = Injector.appComponent.appBootstrap.getContext();
        int discount = ((RemoteConfig) Injector.appComponent.services.provideRemoteConfigs().getConfig("server-app-config", RemoteConfig.class)).currencySettings.rock.inviteFriendReward;
        String emailMsg = context.getString(R.string.invite_intent_email_text, urlMap.get(FriendInvitation.ShareChannel.EMAIL.name()), referralCode, discount + "");
        String emailSubject = context.getString(R.string.invite_intent_email_subject);
        String messengerMsg = context.getString(R.string.invite_intent_messenger_text, referralCode, discount + "", urlMap.get(FriendInvitation.ShareChannel.OTHERS.name()));
        String socialMsg = context.getString(R.string.invite_intent_email_subject);

        ShareIntentBuilder builder = ShareIntentFactory.create(context);

        builder.targets.add(new ShareTargetText(context.getString(R.string.invite_intent_messenger_text, referralCode, discount + "", urlMap.get(FriendInvitation.ShareChannel.SMS.name()))));
        builder.targets.add(new ShareTargetLink(context.getString(R.string.invite_intent_messenger_text, referralCode, discount + "", urlMap.get(FriendInvitation.ShareChannel.FACEBOOK_MESSENGER.name()))));
        builder.targets.add(new ShareTargetCopy(context.getString(R.string.invite_intent_social_text, urlMap.get(FriendInvitation.ShareChannel.FACEBOOK.name())), false));
        builder.targets.add(new ShareTargetSms(context.getString(R.string.invite_intent_social_text, urlMap.get(FriendInvitation.ShareChannel.TWITTER.name()))));
        builder.targets.add(new ShareTargetTwitter(context.getString(R.string.invite_intent_social_text, urlMap.get(FriendInvitation.ShareChannel.GOOGLE_PLUS.name()))));
        builder.targets.add(new ShareTargetEmail(emailSubject, emailMsg));
        builder.targets.add(new ShareTargetGmail(socialMsg, messengerMsg));

        Intent chooser = builder.build(context.getString(R.string.invite_intent_chooser_title));
        context.startActivity(chooser);
    }

    /**
     * The promise goes only to the failure handler, while a loaded code goes to BranchSdkConsumer
     * built with this bridge. The stream setup is that of getAppInvitationShortURL without the
     * mapping step.
     */
    @ReactMethod
    public void showAppInvitationShareSheet(String referralCode, ReadableMap urlMap, final Promise promise) {
        Flowable referralCodes = Flowable.fromCallable(NativeBranchSDKBridge::loadReferralCode);
        Flowable bound = Flowable.fromPublisher(ObjectHelper.requireNonNull(bindToLifecycle(), "composer is null").apply(referralCodes));
        Flowable.fromPublisher(ObjectHelper.requireNonNull(RxComposerHolder.applySchedulers(), "composer is null").apply(bound))
                .subscribe(
                        new BranchSdkConsumer(this),
                        new PromiseFailConsumer(promise),
                        Functions.EMPTY_ACTION,
                        Functions.REQUEST_MAX);
    }

    /**
     * The signed-in user's referral code: the account id, upper case as codes are redeemed.
     */
    static String loadReferralCode() {
        // Inside fromCallable the IllegalStateException becomes the stream's error signal.
        // Upper-casing with Locale.US keeps the result independent of the device locale, so "ab12"
        // becomes "AB12".
        AccountServicesProvider account = AccountServicesProvider.getInstance();
        String userId = account.isLoggedIn() ? account.getUserId() : null;
        if (userId == null || userId.isEmpty()) {
            throw new IllegalStateException("Not logged in");
        }
        return userId.toUpperCase(java.util.Locale.US);
    }

    // Entry points used by the callback classes
    public static String getShortUrl(String channel, String referralCode) {
        // buildShortUrl declares Exception. rethrow lets the original exception escape unchanged
        // without a checked throws clause.
        try {
            return buildShortUrl(channel, referralCode);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Any exception from shareInvitation propagates as its original type through rethrow.
     */
    public static void onReferralCode(NativeBranchSDKBridge bridge, String referralCode) {
        try {
            bridge.shareInvitation(referralCode);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * handleInviteChannels declares no checked exceptions, so no wrapping is needed, and a null
     * map is ignored there.
     */
    public static void onInviteLinks(NativeBranchSDKBridge bridge, String referralCode, Map urlMap) {
        bridge.handleInviteChannels(referralCode, urlMap);
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased at runtime, so the Throwable is thrown as is and
        // the method never returns. The RuntimeException return type only lets callers write throw
        // rethrow(...) so the compiler sees the path end.
        throw (T) thrown;
    }

}
