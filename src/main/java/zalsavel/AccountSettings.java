/*
 * Declares an account settings store: getters for identity, session, plan, region and locale data,
 * setters for display name, locale, notifications and auto sync, and two update methods taking an
 * AccountSettingsUpdate.
 */
package zalsavel;

public interface AccountSettings
{
    String getUserId();

    String getEmail();

    String getAvatarUrl();

    boolean isLoggedIn();

    String getSessionToken();

    boolean isVerified();

    void setDisplayName(String displayName);

    String getLocale();

    boolean isNotificationsEnabled();

    /**
     * Only setLocale and setAutoSync declare a checked Exception, so their callers must catch or
     * rethrow it.
     */
    void setLocale(String locale) throws Exception;

    void updateProfile(String value, AccountSettingsUpdate settings);

    void updateSettings(AccountSettingsUpdate settings);

    void setNotificationsEnabled(boolean enabled);

    boolean isAutoSyncEnabled();

    void setAutoSync(boolean enabled) throws Exception;

    String getCountryCode();

    boolean isPremium();

    String getPlanName();

    boolean isTrialActive();

    String getRegion();

    String getTimezone();
}
