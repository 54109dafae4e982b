/*
 * A settings result carrying a public enabled flag and an animated flag that only this class
 * reads.
 */
package zalsavel;

public final class EnabledEvent extends SettingsResult
{
    public final boolean enabled;
    private final boolean animated;

    public EnabledEvent(boolean enabled, boolean animated)
    {
        this.enabled = enabled;
        this.animated = animated;
    }
}
