/*
 * A settings result carrying public loading and spinner flags, both fixed at construction.
 */
package zalsavel;

public final class LoadingEvent extends SettingsResult
{
    public final boolean loading;
    public final boolean spinner;

    public LoadingEvent(boolean loading, boolean spinner)
    {
        this.loading = loading;
        this.spinner = spinner;
    }
}
