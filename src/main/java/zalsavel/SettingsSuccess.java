/*
 * Settings result carrying a non-null ViewerSettingsSnapshot, rejected with a Kotlin null check at
 * construction.
 */
package zalsavel;

import kotlin.jvm.internal.Intrinsics;

public final class SettingsSuccess extends SettingsResult {
    
    public SettingsSuccess(ViewerSettingsSnapshot result) {
        Intrinsics.checkParameterIsNotNull(result, "result");
        
        this.settings = result;
    }

    public final ViewerSettingsSnapshot settings;

}
