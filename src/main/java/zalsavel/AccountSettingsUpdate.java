package zalsavel;

/**
 * Told when an account operation (a profile or settings change, a provider sign-in) fails.
 */
public interface AccountSettingsUpdate {
    void onError(AccountError error);
}
