package zalsavel;

/**
 * The signed-in state of the app's user for this process: whether a user is logged in, and the
 * mode the launcher put the session in (2 for a logged-in user with a manga source chosen, 1
 * without one).
 */
public final class UserSession {
    private static volatile int mode;

    private UserSession() {
    }

    public static boolean isLoggedIn() {
        return AccountServicesProvider.getInstance().isLoggedIn();
    }

    public static void setMode(int sessionMode) {
        mode = sessionMode;
    }
}
