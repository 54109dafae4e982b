package zalsavel;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zalsavel.mangarock.android.screens_v3.news.NewsFragment;

import org.json.JSONObject;

import java.io.IOException;
import java.net.URL;
import java.util.List;

import io.reactivex.Flowable;

/**
 * The user data the home screen's badges show: whether the user's library still waits for a sync
 * (the last initial sync failed, "initial-sync-failed" in the sync state store), the announcements
 * of News (GET "announcements" under the API server endpoint, through the app's API client) and
 * the number of them not yet read on this device (as News marks them read). The other operations
 * have no caller here and are not offered.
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

    /** The announcements shown in News (hidden ones are not) that were not read on this device. */
    @Override
    public Flowable<Integer> getUnreadCount() {
        return getAnnouncements().map(announcements -> {
            List<String> readKeys = NewsFragment.readKeys();
            int unread = 0;
            for (NewsAnnouncementModel announcement : announcements) {
                if (!announcement.isHidden && !announcement.isRead && !readKeys.contains(NewsFragment.keyOf(announcement))) {
                    unread++;
                }
            }
            return unread;
        });
    }

    /**
     * The server's answer is the envelope of the app's servers ({"code": 0, "data": [...]}); a
     * nonzero code fails with CodedException carrying it.
     */
    @Override
    public Flowable<List<NewsAnnouncementModel>> getAnnouncements() {
        return Flowable.fromCallable(() -> {
            String endpoint = Injector.instance.getApiEndpoints().getString("rofmr_api_server_endpoint");
            if (!endpoint.endsWith("/")) {
                endpoint += "/";
            }
            HttpResponse answer = Injector.instance.provide(HttpClient.class)
                    .request(new URL(endpoint + "announcements"), HttpMethod.GET, null);
            Gson gson = new Gson();
            PaymentResult result = gson.fromJson(answer.content, PaymentResult.class);
            if (result == null) {
                throw new IOException("Response empty");
            }
            if (result.code != 0) {
                throw new CodedException(result.code, String.valueOf(result.data));
            }
            return gson.<List<NewsAnnouncementModel>>fromJson(gson.toJsonTree(result.data),
                    new TypeToken<List<NewsAnnouncementModel>>() { }.getType());
        });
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
