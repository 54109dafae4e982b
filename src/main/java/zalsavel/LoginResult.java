package zalsavel;

/**
 * Posted on the sheet bus when the login screen the post-purchase sheet opened returns: whether
 * the user is signed in now.
 */
public final class LoginResult {
    public final boolean loggedIn;

    public LoginResult(boolean loggedIn) {
        this.loggedIn = loggedIn;
    }
}
