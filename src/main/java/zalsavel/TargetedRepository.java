package zalsavel;

import com.google.gson.Gson;
import com.zalsavel.mangarock.android.lib.model.targeted.TargetedCollection;
import com.zalsavel.mangarock.android.lib.model.targeted.TargetedManga;

import org.json.JSONArray;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

import io.reactivex.Flowable;
import io.reactivex.Observable;

/**
 * What the app's campaign API picks for the user: series, collections, promotion banners and the
 * audiences the user is in. The lists are kept once fetched; a refresh fetches them again.
 */
public final class TargetedRepository implements TargetedMangaStore {
    private final CampaignApi api;
    private final Gson gson;
    private List<TargetedManga> series;
    private List<TargetedCollection> collections;
    private List<AppLinkBanner> promotions;

    public TargetedRepository(CampaignApi api, Gson gson) {
        this.api = api;
        this.gson = gson;
    }

    /**
     * The key genres of the picked series, each once, in the order they first come.
     */
    @Override
    public Flowable<List<String>> getGenreNames() {
        return getTargetedManga(false, false).map(list -> {
            LinkedHashSet<String> names = new LinkedHashSet<>();
            for (TargetedManga manga : list) {
                if (manga.genres != null) {
                    names.addAll(manga.genres);
                }
            }
            return new ArrayList<>(names);
        });
    }

    @Override
    public Flowable<List<AppLinkBanner>> getRecommendations(boolean refresh) {
        return Flowable.fromCallable(() -> {
            synchronized (this) {
                if (refresh || promotions == null) {
                    promotions = read(api.getPromotions(), AppLinkBanner.class);
                }
                return promotions;
            }
        });
    }

    @Override
    public Flowable<List<TargetedCollection>> getTargetedCollections(boolean refresh) {
        return Flowable.fromCallable(() -> {
            synchronized (this) {
                if (refresh || collections == null) {
                    collections = read(api.getCollections(), TargetedCollection.class);
                }
                return collections;
            }
        });
    }

    /**
     * The campaign API has one list of series; family is not part of its request.
     */
    @Override
    public Flowable<List<TargetedManga>> getTargetedManga(boolean refresh, boolean family) {
        return Flowable.fromCallable(() -> {
            synchronized (this) {
                if (refresh || series == null) {
                    series = read(api.getSeries(), TargetedManga.class);
                }
                return series;
            }
        });
    }

    @Override
    public Observable<List<String>> getAudiences() {
        return Observable.fromCallable(api::getAudiences);
    }

    private <T> List<T> read(JSONArray array, Class<T> type) {
        List<T> items = new ArrayList<>(array.length());
        for (int i = 0; i < array.length(); i++) {
            items.add(gson.fromJson(array.optJSONObject(i).toString(), type));
        }
        return items;
    }
}
