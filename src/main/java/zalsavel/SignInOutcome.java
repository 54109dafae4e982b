package zalsavel;

/**
 * How a provider sign-in ended.
 */
public enum SignInOutcome {
    SIGNED_IN,
    FAILED,
    CANCELLED
}
