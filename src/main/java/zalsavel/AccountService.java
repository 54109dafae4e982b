/*
 * Declares the account operations offered to callers: session and verification checks, sign-in,
 * sign-up and sign-out, token and user-data lookups, profile and flag updates, backups and linked
 * providers. Two nested listener types carry results back from the activity-based sign-in calls.
 * An ActionListener receives a PermissionOutcome, and a ResultListener receives a SignInOutcome.
 */
package zalsavel;

import android.app.Activity;

import com.zalsavel.mangarock.android.repository.account.model.MRUserDataModel;

import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Map;
import io.reactivex.Observable;

public interface AccountService {
   /**
    * Some lookups declare Exception and return directly, while others return Observable values, so
    * callers must handle both styles.
    */
   boolean isLoggedIn() throws Exception;

   String getUserId();

   Map<String, Object> loadUserData(String key) throws Exception;

   String getEmail();

   String fetchToken() throws Exception;

   int getAccountType();

   String getDisplayName();

   boolean isAnonymous();

   void signOut() throws Exception;

   Observable<Boolean> updateDisplayName(String name);

   boolean isPremium();

   boolean isEmailVerified();

   void uploadBackup(String name, String type, String path, byte[] data) throws Exception;

   boolean signIn(String email, String password) throws Exception;

   boolean refreshAccount() throws Exception;

   Observable<Boolean> restoreBackup(MRUserDataModel.Backup backup);

   void linkProvider(SocialLogin.SocialProvider provider) throws Exception;

   Observable<String> requestValue(String key, String value);

   Observable<Boolean> setFlag(String key, boolean flag);

   /**
    * Besides the activity and the permission names, the caller passes a Runnable, an
    * AccountSettingsUpdate and an ActionListener, whose onAction receives a PermissionOutcome.
    */
   void signInWithPermissions(Activity activity, Collection<String> permissions, Runnable onSuccess, AccountSettingsUpdate update, AccountService.ActionListener listener);

   void clearSession();

   List<String> loadProviders() throws Exception;

   List<MRUserDataModel.Backup> loadBackups() throws Exception;

   boolean deleteAccount() throws Exception;

   /**
    * Same shape as signInWithPermissions but without the permission names, and its listener is a
    * ResultListener that receives a SignInOutcome.
    */
   void signInWithActivity(Activity activity, Runnable onSuccess, AccountSettingsUpdate update, AccountService.ResultListener listener);

   boolean signUp(String email, String password) throws Exception;

   boolean isSessionActive();

   boolean hasBackup();

   boolean verifyAccount() throws Exception;

   boolean hasProvider(String providerId);

   void resetState();

   Date getLastSyncDate();

   Observable<Boolean> syncAccount();

   public interface ActionListener {
      void onAction(PermissionOutcome outcome);
   }

   public interface ResultListener {
      void onResult(SignInOutcome outcome);
   }
}
