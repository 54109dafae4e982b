/*
 * Immutable, serializable record of viewer flags and a reading mode, read through public final
 * fields.
 */
package zalsavel;

import com.zalsavel.mangarock.android.viewer.settings.RxViewerSettings;

import java.io.Serializable;
import kotlin.jvm.internal.Intrinsics;

public final class ViewerSettingsSnapshot implements Serializable {
    public ViewerSettingsSnapshot(boolean showPageNumber, boolean showProgress, boolean autoAdvance, RxViewerSettings.Mode oldMode, boolean dualPage) {
        // Only the mode is an object, so it alone gets a null check; primitives cannot be null.
        Intrinsics.checkParameterIsNotNull(oldMode, "oldMode");
        
        this.showPageNumber = showPageNumber;
        this.showProgress = showProgress;
        this.autoAdvance = autoAdvance;
        this.oldMode = oldMode;
        this.dualPage = dualPage;
        
    }

    public final boolean showPageNumber;
    public final boolean showProgress;
    public final boolean autoAdvance;
    public final RxViewerSettings.Mode oldMode;
    public final boolean dualPage;

}
