package zalsavel;

/**
 * How a sign-in that asked for permissions ended.
 */
public enum PermissionOutcome {
    GRANTED,
    DENIED,
    CANCELLED
}
