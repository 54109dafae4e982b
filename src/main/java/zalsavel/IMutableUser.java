package zalsavel;

/**
 * Where the launcher leaves the name of the friend whose invitation link was opened.
 */
public interface IMutableUser {
    void setDisplayName(String displayName);
}
