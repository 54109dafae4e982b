package zalsavel;

import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.UserProfileChangeRequest;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import io.reactivex.Flowable;
import io.reactivex.schedulers.Schedulers;

/**
 * The account's settings: the signed-in user's profile as the screens show it, the user's
 * choices about the account and the provider it signs in with. It also keeps the name an
 * opened invitation came with.
 */
public final class AccountServicesProvider$5 implements AccountSettings, IMutableUser {
    final AccountServicesProvider this$0;
    private volatile String inviterName;

    AccountServicesProvider$5(AccountServicesProvider provider) {
        this.this$0 = provider;
    }

    /**
     * The account's shown name (the More tab shows it).
     */
    @Override
    public String getUserId() {
        return this$0.getUsername();
    }

    @Override
    public String getEmail() {
        return this$0.getEmail();
    }

    /**
     * The account's e-mail (the More tab shows it when the account has no name).
     */
    @Override
    public String getAvatarUrl() {
        return this$0.getEmail();
    }

    @Override
    public boolean isLoggedIn() {
        return this$0.isLoggedIn();
    }

    @Override
    public String getSessionToken() {
        return this$0.getAuthToken();
    }

    /**
     * Whether the account signs in through Facebook (the More tab then shows the Facebook name).
     */
    @Override
    public boolean isVerified() {
        return this$0.hasProvider(com.google.firebase.auth.FacebookAuthProvider.PROVIDER_ID);
    }

    /**
     * Keeps the name of the friend whose invitation link was opened (the launcher's); the
     * account keeps its own name.
     */
    @Override
    public void setDisplayName(String displayName) {
        inviterName = displayName;
    }

    /**
     * The name setDisplayName kept: the invitation dialog says who invited the user.
     */
    @Override
    public String getLocale() {
        return inviterName;
    }

    @Override
    public boolean isNotificationsEnabled() {
        return AppPreferences.getBoolean(AccountServicesProvider.KEY_NOTIFICATIONS_ENABLED, true);
    }

    @Override
    public void setLocale(String locale) throws Exception {
        AppPreferences.putString(AccountServicesProvider.KEY_LOCALE, locale);
    }

    /**
     * Changes the shown name to value (off the main thread); a failure goes to settings.
     */
    @Override
    public void updateProfile(final String value, AccountSettingsUpdate settings) {
        Flowable.fromCallable(new java.util.concurrent.Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                FirebaseUser user = this$0.requireUser();
                AccountServicesProvider.await(user.updateProfile(new UserProfileChangeRequest.Builder().setDisplayName(value).build()));
                Map<String, Object> fields = new HashMap<>();
                fields.put("displayName", value);
                AccountAccessors.writeAccount(user.getUid(), fields);
                return Boolean.TRUE;
            }
        }).subscribeOn(Schedulers.io()).subscribe(new ProfileUpdateResultConsumer(settings), new ErrorConsumerAlt(settings));
    }

    /**
     * Reads the account again (off the main thread); a failure goes to settings.
     */
    @Override
    public void updateSettings(AccountSettingsUpdate settings) {
        Flowable.fromCallable(new SignedInCallable(this)).cast(Boolean.class).subscribeOn(Schedulers.io())
                .subscribe(new BooleanConsumerAlt(settings), new ErrorConsumer(settings));
    }

    @Override
    public void setNotificationsEnabled(boolean enabled) {
        AppPreferences.putBoolean(AccountServicesProvider.KEY_NOTIFICATIONS_ENABLED, enabled);
    }

    @Override
    public boolean isAutoSyncEnabled() {
        return AppPreferences.getBoolean(AccountServicesProvider.KEY_AUTO_SYNC, true);
    }

    @Override
    public void setAutoSync(boolean enabled) throws Exception {
        AppPreferences.putBoolean(AccountServicesProvider.KEY_AUTO_SYNC, enabled);
    }

    @Override
    public String getCountryCode() {
        return Locale.getDefault().getCountry();
    }

    /**
     * Whether the account signs in through Twitter (the More tab then shows the Twitter name).
     */
    @Override
    public boolean isPremium() {
        return this$0.hasProvider(com.google.firebase.auth.TwitterAuthProvider.PROVIDER_ID);
    }

    /**
     * The account's picture (the More tab's avatar).
     */
    @Override
    public String getPlanName() {
        return this$0.getAvatarUrl();
    }

    /**
     * The app keeps no trial period, so none is active.
     */
    @Override
    public boolean isTrialActive() {
        return false;
    }

    @Override
    public String getRegion() {
        return Injector.instance.getLocalSettings().getString("app-country");
    }

    @Override
    public String getTimezone() {
        return TimeZone.getDefault().getID();
    }

    // --- the steps of the streams of the account's sign-ins and changes ---

    /**
     * A step's result: onSuccess runs when it succeeded, else update is told of an unknown error.
     */
    static void access$5000(Runnable onSuccess, AccountSettingsUpdate update, Boolean succeeded) {
        if (succeeded) {
            if (onSuccess != null) {
                onSuccess.run();
            }
        } else if (update != null) {
            update.onError(new AccountError(1002, "Unknown"));
        }
    }

    static void access$5100(AccountSettingsUpdate update, Throwable error) {
        AccountServicesProvider.logger.warn(error, "account sign-in failed");
        if (update != null) {
            update.onError(new AccountError(1002, error.getMessage()));
        }
    }

    /**
     * Reads the signed-in user's documents again; false with nobody signed in.
     */
    static Object access$5200(AccountServicesProvider$5 settings) throws Exception {
        return settings.this$0.verifyCurrentUser();
    }

    /**
     * Whether user is the one signed in.
     */
    static Object access$4900(AccountServicesProvider$5 settings, FirebaseUser user) {
        FirebaseUser current = settings.this$0.currentUser();
        return current != null && user != null && current.getUid().equals(user.getUid());
    }
}
