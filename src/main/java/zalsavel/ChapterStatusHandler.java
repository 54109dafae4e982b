/*
 * On each subscription, passes the repository, the stored index and the emitter to the
 * repository's static read-chapters-size routine, which then decides what the Observable emits.
 */
package zalsavel;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

final class ChapterStatusHandler implements ObservableOnSubscribe {

    private final DownloadRepositoryImpl owner;

    private final int index;

    public ChapterStatusHandler(DownloadRepositoryImpl owner, int index) {
        this.owner = owner;
        this.index = index;
    }

    @Override
    public final void subscribe(ObservableEmitter emitter) {
        DownloadRepositoryImpl.emitReadChaptersSize(owner, index, emitter);
    }
}
