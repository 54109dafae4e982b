/*
 * Lists six change kinds: insertion, update, deletion, initialization, clearing and a decoration
 * refresh.
 */
package zalsavel;

public enum ChangeType
{
    INSERT,
    UPDATE,
    DELETE,
    INIT,
    CLEAR,
    REFRESH_DECORATIONS
}
