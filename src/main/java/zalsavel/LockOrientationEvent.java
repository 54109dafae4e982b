package zalsavel;

/**
 * The top bar's lock button: lock or unlock the screen orientation.
 */
public final class LockOrientationEvent extends ItemBase {
}
