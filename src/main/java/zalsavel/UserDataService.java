/*
 * Declares the Rx streams for the user's library items, sync state, unread count, announcements,
 * settings, flags and reading history. Each one is returned as a Flowable.
 */
package zalsavel;

import java.util.List;

import org.json.JSONObject;
import io.reactivex.Flowable;

public interface UserDataService {

    Flowable<List<LibraryItem>> loadLibraryItems();

    Flowable<Boolean> removeLibraryItems(List<String> ids);

    Flowable<Boolean> hasPendingSync();

    Flowable<Integer> getUnreadCount();

    /**
     * The announcements to show in News, newest first (pinned ones flagged).
     */
    Flowable<List<NewsAnnouncementModel>> getAnnouncements();

    /**
     * Takes the settings as an org.json JSONObject, so callers build the JSON before saving.
     */
    Flowable<Boolean> saveUserSettings(JSONObject settingsJson);

    Flowable<Boolean> saveUserFlag(String flagName, boolean flagValue);

    Flowable<Boolean> putUserFlag(String name, boolean value);

    Flowable<List<Page>> loadHistory(boolean andMerge);
}
