package zalsavel;

/**
 * A user whose shown name can be changed, e.g. to the name of the friend who referred them.
 */
public interface IMutableUser {
    void setDisplayName(String displayName);
}
