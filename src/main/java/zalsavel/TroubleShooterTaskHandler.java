/*
 * Stateless consumer, shared as one instance, that casts each emitted item to DownloadTask and
 * passes it to the static TroubleShooterActivity.onDownloadTask.
 */
package zalsavel;

import com.zalsavel.mangarock.android.lib.downloads.DownloadTask;
import com.zalsavel.mangarock.android.screens_v3.trouble_shoot.TroubleShooterActivity;
import io.reactivex.functions.Consumer;

public final class TroubleShooterTaskHandler implements Consumer {
    public static final TroubleShooterTaskHandler INSTANCE = new TroubleShooterTaskHandler();

    @Override
    public final void accept(Object obj) {
        TroubleShooterActivity.onDownloadTask((DownloadTask) obj);
    }
}
