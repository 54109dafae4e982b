package zalsavel;

/**
 * Base of the events that name a class (a screen to refresh, a type to reload).
 */
public abstract class ClassRefBase {
}
