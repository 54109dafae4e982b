package zalsavel;

/**
 * The callbacks of a provider (Facebook, Twitter) sign-in.
 */
public final class AuthHelper {
    private AuthHelper() {
    }

    /** Told how a sign-in that asked for permissions ended. */
    public interface ActionListener {
        void onAction(PermissionOutcome outcome);
    }

    /** Told how a sign-in ended. */
    public interface ResultListener {
        void onResult(SignInOutcome outcome);
    }
}
