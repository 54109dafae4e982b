package zalsavel;

/**
 * Settings result carrying a ViewerSettingsSnapshot.
 */
public final class ResultEvent extends SettingsResult
{
    public final ViewerSettingsSnapshot result;

    public ResultEvent(final ViewerSettingsSnapshot result)
    {
        Intrinsics.ˋ(result, "result");
        super();
        this.result = result;
    }
}
