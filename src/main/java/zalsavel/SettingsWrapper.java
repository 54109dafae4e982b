/*
 * Holds a non-null ViewerSettingsSnapshot; unlike SettingsSuccess it does not extend
 * SettingsResult.
 */
package zalsavel;

import kotlin.jvm.internal.Intrinsics;

public final class SettingsWrapper {
    
    public SettingsWrapper(ViewerSettingsSnapshot result) {
        Intrinsics.checkParameterIsNotNull(result, "result");
        
        this.settings = result;
    }

    public final ViewerSettingsSnapshot settings;
}
