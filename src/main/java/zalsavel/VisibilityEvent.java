/*
 * A settings result carrying a single public visibility flag fixed at construction.
 */
package zalsavel;

public final class VisibilityEvent extends SettingsResult
{
    public final boolean visible;

    public VisibilityEvent(boolean visible)
    {
        this.visible = visible;
    }
}
