/*
 * Builds the invite-friends screen from two background loads started in onCreate: the referral
 * code, taken from the signed-in account, and the user's rock transactions. The static on...
 * methods take an activity and update its fields and views with the loaded code, share links,
 * transactions and friend names. Once a code is ready, FriendInvitation is asked for the share
 * links, and the share buttons turn on only when links are present. share and copyCode also check
 * the referralCode and links fields, so taps before loading finishes do nothing.
 */
package com.zalsavel.mangarock.android.screens_v3.invite_friends;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.zalsavel.mangarock.android.app.R;
import com.zalsavel.mangarock.android.lib.parse.RockTransaction;
import com.zalsavel.mangarock.android.screens_v3.a_base.BaseActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.inject.Inject;

import io.reactivex.Observable;
import zalsavel.ServerConfigStore;
import zalsavel.FriendInvitation;
import zalsavel.Injector;
import zalsavel.InviteFriendsClickListener;
import zalsavel.InviteFriendsErrorCallback;
import zalsavel.InviteFriendsErrorLogger;
import zalsavel.InviteFriendsItemsCallback;
import zalsavel.InviteFriendsListCallback;
import zalsavel.InviteFriendsLoadErrorCallback;
import zalsavel.InviteFriendsMapCallback;
import zalsavel.InviteFriendsStringCallback;
import zalsavel.Logger;
import zalsavel.RemoteConfig;
import zalsavel.RxComposerHolder;
import zalsavel.SocialAuthService;
import zalsavel.WallpaperRockRepository;

/**
 * Invite friends: the user's referral code, buttons that share an invitation link by each channel
 * (the links carry the code), how many friends signed up with it and the rocks that brought, and
 * the way to the invitation history. A user who is not signed in has no code and is told so.
 */
public class InviteFriendsActivity extends BaseActivity {
    /**
     * Every error from this screen is logged under one tag.
     */
    static final Logger log = Logger.builder().tag("InviteFriends").build();

    @Inject
    public WallpaperRockRepository mPurchaseRepository;
    @Inject
    public SocialAuthService mAccountRepository;
    @Inject
    public ServerConfigStore mServerConfig;

    TextView codeView;
    TextView rewardView;
    TextView summaryView;
    TextView friendsView;
    View copyButton;
    View historyButton;
    /** The share buttons, by the channel each shares to. */
    final Map<View, FriendInvitation.ShareChannel> shareButtons = new HashMap<>();

    String referralCode;
    /** The invitation link of each channel (by channel name), once made. */
    Map<String, String> links;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must run before anything below uses the repositories.
        Injector.instance.inject(this);
        setContentView(R.layout.v3_activity_invite_friends);
        setTitle(R.string.invite_friends_title);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        codeView = (TextView) findViewById(R.id.invite_code);
        rewardView = (TextView) findViewById(R.id.invite_reward);
        summaryView = (TextView) findViewById(R.id.invite_summary);
        friendsView = (TextView) findViewById(R.id.invite_friends);
        copyButton = findViewById(R.id.invite_copy_code);
        historyButton = findViewById(R.id.invite_history);
        // The keys are the button views themselves, so handleClick finds the channel by looking up
        // the tapped view.
        shareButtons.put(findViewById(R.id.invite_share_sms), FriendInvitation.ShareChannel.SMS);
        shareButtons.put(findViewById(R.id.invite_share_email), FriendInvitation.ShareChannel.EMAIL);
        shareButtons.put(findViewById(R.id.invite_share_facebook), FriendInvitation.ShareChannel.FACEBOOK);
        shareButtons.put(findViewById(R.id.invite_share_messenger), FriendInvitation.ShareChannel.FACEBOOK_MESSENGER);
        shareButtons.put(findViewById(R.id.invite_share_twitter), FriendInvitation.ShareChannel.TWITTER);
        shareButtons.put(findViewById(R.id.invite_share_more), FriendInvitation.ShareChannel.OTHERS);
        InviteFriendsClickListener listener = new InviteFriendsClickListener(this);
        copyButton.setOnClickListener(listener);
        historyButton.setOnClickListener(listener);
        for (View button : shareButtons.keySet()) {
            button.setOnClickListener(listener);
        }
        // The share buttons start disabled, and so does copy, because referralCode is still null.
        setSharingEnabled(false);
        // The reward shows 0 when the server config does not give one.
        rewardView.setText(getString(R.string.invite_friends_reward, inviteReward()));

        // loadReferralCode runs inside the Observable, so its exception for a signed-out user goes
        // to the error consumer instead of being thrown from onCreate.
        Observable.fromCallable(this::loadReferralCode)
                .compose(this.<String>bindToLifecycle())
                .compose(RxComposerHolder.<String>applySchedulers())
                .subscribe(new InviteFriendsStringCallback(this), new InviteFriendsErrorCallback(this));
        mPurchaseRepository.getTransactions()
                .compose(this.<List<RockTransaction>>bindToLifecycle())
                .compose(RxComposerHolder.<List<RockTransaction>>applySchedulers())
                .subscribe(new InviteFriendsItemsCallback(this), new InviteFriendsLoadErrorCallback(this));
    }

    /** The rocks an invitation brings, from the server's app config. */
    int inviteReward() {
        // Any level of the config may be null, and any missing level gives a reward of 0.
        RemoteConfig config = (RemoteConfig) mServerConfig.getObject("server-app-config", RemoteConfig.class);
        return config == null || config.currencySettings == null || config.currencySettings.rock == null
                ? 0 : config.currencySettings.rock.inviteFriendReward;
    }

    /** The signed-in user's referral code: their account id, upper case as codes are redeemed. */
    String loadReferralCode() {
        // A signed-out user is treated as having no id, the same as an empty one.
        String userId = mAccountRepository.isLoggedIn() ? mAccountRepository.getUserId() : null;
        if (TextUtils.isEmpty(userId)) {
            // Thrown so that the code load ends with an error instead of a code.
            throw new IllegalStateException("Not logged in");
        }
        // Locale.US makes the upper-casing the same whatever the device locale is (for example,
        // the Turkish dotted i).
        return userId.toUpperCase(Locale.US);
    }

    void setSharingEnabled(boolean enabled) {
        for (View button : shareButtons.keySet()) {
            button.setEnabled(enabled);
        }
        // Copy depends only on whether the code is known, not on the enabled argument.
        copyButton.setEnabled(referralCode != null);
    }

    public static void onCodeReady(InviteFriendsActivity activity, String code) {
        activity.referralCode = code;
        activity.codeView.setText(code);
        activity.copyButton.setEnabled(true);
        String name = activity.mAccountRepository.getUsername();
        // A missing username is passed as an empty string.
        FriendInvitation.shareFriendInvitation(code, name == null ? "" : name, new InviteFriendsMapCallback(activity));
    }

    public static void onCodeError(InviteFriendsActivity activity, Throwable throwable) {
        logError(throwable);
        // Any failure of the code load, not only a signed-out user, shows the sign-in text.
        activity.codeView.setText(R.string.invite_friends_sign_in);
    }

    public static void onLinksLoaded(InviteFriendsActivity activity, Map links) {
        activity.links = links;
        // A null links map keeps sharing off.
        activity.setSharingEnabled(links != null);
    }

    /**
     * The invitation rewards: how many friends signed up with the code and the rocks they brought;
     * the friends' names follow once known.
     */
    public static void onItemsLoaded(InviteFriendsActivity activity, List transactions) {
        // Amounts are summed and null ones skipped. For example, amounts 50, null and 50 give 100
        // rocks over 3 transactions.
        int rocks = 0;
        List<String> friendIds = new ArrayList<>();
        for (Object item : transactions) {
            RockTransaction transaction = (RockTransaction) item;
            if (transaction.amount != null) {
                rocks += transaction.amount;
            }
            if (transaction.extra != null && transaction.extra.friendId != null) {
                friendIds.add(transaction.extra.friendId);
            }
        }
        // transactions.size() picks the plural form and is the first format argument; the rock
        // total is the second.
        activity.summaryView.setText(activity.getResources().getQuantityString(R.plurals.invite_friends_summary,
                transactions.size(), transactions.size(), rocks));
        // Names are fetched only when at least one transaction names a friend.
        if (!friendIds.isEmpty()) {
            activity.mAccountRepository.fetchFriends(friendIds)
                    .compose(activity.<List<String>>bindToLifecycle())
                    .compose(RxComposerHolder.<List<String>>applyFlowableComposer())
                    .subscribe(new InviteFriendsListCallback(activity), InviteFriendsErrorLogger.INSTANCE);
        }
    }

    public static void onFriendsLoaded(InviteFriendsActivity activity, List names) {
        activity.friendsView.setText(TextUtils.join(", ", names));
        // An empty list of names hides the view.
        activity.friendsView.setVisibility(names.isEmpty() ? View.GONE : View.VISIBLE);
    }

    public static void onLoadError(InviteFriendsActivity activity, Throwable throwable) {
        logError(throwable);
        // A failure to load transactions replaces the summary with a general error.
        activity.summaryView.setText(R.string.error_some_thing_wrong_message);
    }

    public static void logError(Throwable throwable) {
        log.e(throwable, "invite friends");
    }

    public static void handleClick(InviteFriendsActivity activity, View view) {
        // Views are compared by identity; a view that matches none of these does nothing.
        if (view == activity.historyButton) {
            activity.startActivity(new Intent(activity, InviteHistoryActivity.class));
        } else if (view == activity.copyButton) {
            activity.copyCode();
        } else if (activity.shareButtons.containsKey(view)) {
            activity.share(activity.shareButtons.get(view));
        }
    }

    void copyCode() {
        ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        // Nothing is copied or announced before the code has loaded.
        if (clipboard != null && referralCode != null) {
            clipboard.setPrimaryClip(ClipData.newPlainText(getString(R.string.invite_friends_title), referralCode));
            Toast.makeText(this, R.string.invite_friends_code_copied, Toast.LENGTH_SHORT).show();
        }
    }

    /** Shares the invitation with the channel's link: by text message, e-mail, or any app. */
    void share(FriendInvitation.ShareChannel channel) {
        // Sharing waits until both the code and the links are known.
        if (links == null || referralCode == null) {
            return;
        }
        // Links are keyed by the enum constant's name, for example "SMS"; a channel with no link
        // puts null into the message text.
        String link = links.get(channel.name());
        String reward = String.valueOf(inviteReward());
        Intent intent;
        switch (channel) {
            case SMS:
                // smsto: and mailto: with no recipient leave the recipient to the user in the
                // chosen app.
                intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:"));
                intent.putExtra("sms_body", getString(R.string.invite_intent_messenger_text, referralCode, reward, link));
                break;
            case EMAIL:
                intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
                intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.invite_intent_email_subject));
                intent.putExtra(Intent.EXTRA_TEXT, getString(R.string.invite_intent_email_text, link, referralCode, reward));
                break;
            case FACEBOOK_MESSENGER:
                // Messenger uses the same message text as SMS, but goes through a plain-text send.
                intent = new Intent(Intent.ACTION_SEND).setType("text/plain");
                intent.putExtra(Intent.EXTRA_TEXT, getString(R.string.invite_intent_messenger_text, referralCode, reward, link));
                break;
            // FACEBOOK, TWITTER and OTHERS share only the link, using the social text.
            default:
                intent = new Intent(Intent.ACTION_SEND).setType("text/plain");
                intent.putExtra(Intent.EXTRA_TEXT, getString(R.string.invite_intent_social_text, link));
                break;
        }
        // A chooser is shown every time, even if only one app matches.
        startActivity(Intent.createChooser(intent, getString(R.string.invite_intent_chooser_title)));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The Up arrow finishes this activity rather than opening a parent screen.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
