package zalsavel;

/**
 * Holder of the app's controllers that the launcher is given by injection. No caller reads a
 * member of it.
 */
public final class ControllerProvider {
}
