package zalsavel;

/**
 * The providers an account can sign in with besides its e-mail and password.
 */
public final class SocialLogin {
    private SocialLogin() {
    }

    public enum SocialProvider {
        Facebook,
        Twitter
    }
}
