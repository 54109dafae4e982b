package zalsavel;

import org.json.JSONObject;

import java.util.Collections;
import java.util.List;

import io.reactivex.Flowable;

/**
 * The user data the home screen's badges show: whether the user's library still waits for a sync
 * (the last initial sync failed, "initial-sync-failed" in the sync state store) and the number of
 * unread announcements. No announcement source is in this build, so none is unread. The other
 * operations have no caller here and are not offered.
 */
public final class AnnouncementRepository implements UserDataService {
    private final KeyValueStore syncState;

    public AnnouncementRepository(KeyValueStore syncState) {
        this.syncState = syncState;
    }

    @Override
    public Flowable<Boolean> hasPendingSync() {
        return Flowable.fromCallable(() -> syncState.getBoolean("initial-sync-failed"));
    }

    @Override
    public Flowable<Integer> getUnreadCount() {
        return Flowable.just(0);
    }

    /** No announcement source is in this build: there are none. */
    @Override
    public Flowable<List<NewsAnnouncementModel>> getAnnouncements() {
        return Flowable.just(Collections.<NewsAnnouncementModel>emptyList());
    }

    @Override
    public Flowable<List<LibraryItem>> loadLibraryItems() {
        return notOffered();
    }

    @Override
    public Flowable<Boolean> removeLibraryItems(List<String> ids) {
        return notOffered();
    }

    @Override
    public Flowable<Boolean> saveUserSettings(JSONObject settingsJson) {
        return notOffered();
    }

    @Override
    public Flowable<Boolean> saveUserFlag(String flagName, boolean flagValue) {
        return notOffered();
    }

    @Override
    public Flowable<Boolean> putUserFlag(String name, boolean value) {
        return notOffered();
    }

    @Override
    public Flowable<List<Page>> loadHistory(boolean andMerge) {
        return notOffered();
    }

    private static <T> Flowable<T> notOffered() {
        return Flowable.error(new UnsupportedOperationException("not offered by AnnouncementRepository"));
    }
}
