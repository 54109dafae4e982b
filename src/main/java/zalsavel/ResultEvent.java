/*
 * A settings result wrapping a ViewerSettingsSnapshot, which is checked to be non-null at
 * construction and exposed as a public final field.
 */
package zalsavel;

import kotlin.jvm.internal.Intrinsics;

public final class ResultEvent extends SettingsResult
{
    public final ViewerSettingsSnapshot result;

    public ResultEvent(final ViewerSettingsSnapshot result)
    {
        Intrinsics.checkParameterIsNotNull(result, "result");
        this.result = result;
    }
}
