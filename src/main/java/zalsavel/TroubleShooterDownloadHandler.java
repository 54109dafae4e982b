/*
 * Stateless consumer, shared as one instance, that casts each emitted item to DownloadState and
 * passes it to the static TroubleShooterActivity.onDownloadState handler.
 */
package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.trouble_shoot.TroubleShooterActivity;
import io.reactivex.functions.Consumer;

public final class TroubleShooterDownloadHandler implements Consumer {
    public static final TroubleShooterDownloadHandler INSTANCE = new TroubleShooterDownloadHandler();

    @Override
    public final void accept(Object obj) {
        TroubleShooterActivity.onDownloadState((DownloadState) obj);
    }
}
