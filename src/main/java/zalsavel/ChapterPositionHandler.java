/*
 * On each subscription, passes the repository, the stored position and the emitter to the
 * repository's static downloaded-size routine, which then decides what the Observable emits.
 */
package zalsavel;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

final class ChapterPositionHandler implements ObservableOnSubscribe {

    private final DownloadRepositoryImpl owner;

    private final int position;

    public ChapterPositionHandler(DownloadRepositoryImpl owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public final void subscribe(ObservableEmitter emitter) {
        DownloadRepositoryImpl.emitDownloadedSize(owner, position, emitter);
    }
}
