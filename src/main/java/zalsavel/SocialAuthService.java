/*
 * Declares the account contract. Synchronous getters report login state, ids, tokens and profile
 * fields, while Rx streams cover login, registration, linking, session and account changes.
 * Provider authorization uses void, callback-based methods that take an Activity and listeners
 * instead of returning a stream. setAuthCallback registers an AuthCallback, whose single method is
 * onAuthComplete.
 */
package zalsavel;

import android.app.Activity;

import java.util.Collection;
import java.util.List;
import java.util.Map;
import io.reactivex.Flowable;
import io.reactivex.Observable;

public interface SocialAuthService {
    boolean isLoggedIn();

    Flowable<Boolean> logOutAsync();

    boolean isGuest();

    Flowable<String> getAccountToken();

    SubscriptionStatus getSettings();

    Flowable<Boolean> syncAccount();

    Flowable<Boolean> hasAccountLinked();

    Flowable<String> getDisplayName();

    String getUserId();

    Flowable<Map<String, Object>> getProfile(String profileId);

    Flowable<Boolean> refreshSession();

    Flowable<Boolean> changePassword(String currentPassword, String newPassword);

    Flowable<List<String>> fetchFriends(List<String> profileIds);

    boolean isSharingEnabled();

    Flowable<Boolean> clearSession();

    String getAvatarUrl();

    String getEmail();

    /**
     * Takes a token and emits a Boolean, whereas loginWithCredentials takes an email and password
     * and emits a String.
     */
    Flowable<Boolean> login(String token);

    Flowable<String> loginWithCredentials(String email, String password);

    Flowable<Boolean> registerAccount(String userId, String email, String firstName, String lastName, String password);

    Flowable<Boolean> uploadAvatar(String fileName, String md5, String mimeType, byte[] data);

    Flowable<Boolean> setSharingEnabled(boolean isEnabled);

    /**
     * Returns nothing, so its outcome can reach the caller only through the Runnable, the
     * AccountSettingsUpdate and the ActionListener passed in.
     */
    void authorizeProvider(final Activity activity, final Collection<String> requestedPermissions,
                           final Runnable onSuccess, final AccountSettingsUpdate accountUpdate,
                           final AuthHelper.ActionListener listener);

    void setAuthCallback(AuthCallback mAuthCallback);

    Flowable<Boolean> unlinkAccount();

    Flowable<Boolean> deleteAccount();

    String getAuthToken();

    /**
     * Like authorizeProvider, it is void and reports only through its Runnable, its
     * AccountSettingsUpdate and its ResultListener.
     */
    void shareAuthorize(Activity activity, Runnable onSuccessHandler,
                               AccountSettingsUpdate accountUpdate,
                               AuthHelper.ResultListener authResultListener);

    Flowable<Boolean> linkAccount(String token, String serviceName);

    Flowable<Boolean> hasFacebookLinked();

    Flowable<Boolean> hasTwitterLinked();

    Flowable<Boolean> isVerified();

    int getProviderCode();

    Flowable<Boolean> hasPasswordSet();

    String getUsername();

    Flowable<Boolean> isEmailConfirmed();

    /**
     * Brings back the account's recorded export: its titles become favorites here. merge keeps the
     * present favorites; otherwise the others are removed.
     */
    Observable<Boolean> importData(boolean merge);

    /**
     * A single-method callback installed through setAuthCallback.
     */
    interface AuthCallback {
        void onAuthComplete();
    }

    /**
     * Three constants: the two named providers, plus DoNotCare for callers that accept either one.
     */
    enum SocialProvider {
        Facebook,
        Twitter,
        DoNotCare
    }
}
