package zalsavel;

import android.text.TextUtils;

import com.j256.ormlite.dao.Dao;
import com.zalsavel.mangarock.android.common.lib.model.Genre;
import com.zalsavel.mangarock.android.common.lib.model.MangaSource;
import com.zalsavel.mangarock.android.common.lib.model.SourceCategoryMap;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Callable;

import io.reactivex.Flowable;
import io.reactivex.Observable;

/**
 * The sources as stored in the MangaSource table. The table is filled from the app's API
 * (MangaRockApi.getMangaSources) the first time a source is asked for and it holds none, and again
 * whenever the list of sources is asked for.
 */
public final class MangaSourceStoreImpl implements MangaSourceStore {

    public MangaSourceStoreImpl() {
    }

    private static Dao<MangaSource, Integer> dao() throws SQLException {
        return DatabaseHelperProvider.get(Injector.instance.context()).getDao(MangaSource.class);
    }

    private static MangaRockApi api() {
        return MangaRockApiProvider.get();
    }

    /**
     * Reads the sources from the API, stores each (replacing the stored one) and returns them in the
     * API's order.
     */
    static List<MangaSource> fetchSources() throws Exception {
        List<MangaSource> sources = api().getMangaSources();
        Dao<MangaSource, Integer> dao = dao();
        for (MangaSource source : sources) {
            dao.createOrUpdate(source);
        }
        storeCategories(sources);
        List<MangaSource> stored = new ArrayList<>(sources.size());
        for (MangaSource source : sources) {
            stored.add(dao.queryForId(source.getId()));
        }
        return stored;
    }

    /**
     * Gives each source that has no categories yet the API's genres as its categories
     * (SourceCategoryMap rows; the id is the number after the last '-' of the genre's oid).
     */
    private static synchronized void storeCategories(List<MangaSource> sources) throws Exception {
        Dao<SourceCategoryMap, Integer> maps = DatabaseHelperProvider.get(Injector.instance.context()).getDao(SourceCategoryMap.class);
        List<Genre> genres = null;
        for (MangaSource source : sources) {
            if (maps.queryForEq(SourceCategoryMap.COLUMN_SOURCE_ID, source.getId()).size() > 0) {
                continue;
            }
            if (genres == null) {
                genres = api().getGenres();
            }
            for (Genre genre : genres) {
                String oid = genre.getOid() == null ? "" : genre.getOid();
                String categoryId = oid.substring(oid.lastIndexOf('-') + 1);
                if (!categoryId.isEmpty() && TextUtils.isDigitsOnly(categoryId)) {
                    maps.create(new SourceCategoryMap(source, Integer.parseInt(categoryId), genre.getName()));
                }
            }
        }
    }

    private static List<MangaSource> storedSources() throws Exception {
        List<MangaSource> sources = dao().queryBuilder().orderBy(MangaSource.COLUMN_NAME, true).query();
        if (sources.isEmpty()) {
            sources = fetchSources();
        }
        return sources;
    }

    @Override
    public MangaSource getSource(int sourceId) {
        try {
            MangaSource source = dao().queryForId(sourceId);
            if (source == null && dao().countOf() == 0) {
                fetchSources();
                source = dao().queryForId(sourceId);
            }
            return source;
        } catch (Exception e) {
            throw new IllegalStateException("Cannot read source " + sourceId, e);
        }
    }

    /**
     * The sources whose name holds the query (all for an empty one), keyed by their language.
     */
    @Override
    public Observable<Map<String, List<MangaSource>>> loadGroupedSources(final String query) {
        return Observable.fromCallable(new Callable<Map<String, List<MangaSource>>>() {
            @Override
            public Map<String, List<MangaSource>> call() throws Exception {
                Map<String, List<MangaSource>> groups = new LinkedHashMap<>();
                for (MangaSource source : matching(query)) {
                    String language = source.getLanguage() == null ? "" : source.getLanguage();
                    List<MangaSource> group = groups.get(language);
                    if (group == null) {
                        group = new ArrayList<>();
                        groups.put(language, group);
                    }
                    group.add(source);
                }
                return groups;
            }
        });
    }

    private static List<MangaSource> matching(String query) throws Exception {
        List<MangaSource> found = new ArrayList<>();
        String needle = query == null ? "" : query.toLowerCase(Locale.US);
        for (MangaSource source : storedSources()) {
            String name = source.getSourceName() == null ? "" : source.getSourceName().toLowerCase(Locale.US);
            if (name.contains(needle)) {
                found.add(source);
            }
        }
        return found;
    }

    @Override
    public Observable<List<MangaSource>> searchSources(final String query) {
        return Observable.fromCallable(new Callable<List<MangaSource>>() {
            @Override
            public List<MangaSource> call() throws Exception {
                return matching(query);
            }
        });
    }

    /**
     * Every source the API offers, read again from the API and stored.
     */
    @Override
    public Flowable<List<MangaSource>> getSources(String country) {
        return Flowable.fromCallable(new Callable<List<MangaSource>>() {
            @Override
            public List<MangaSource> call() throws Exception {
                return fetchSources();
            }
        });
    }

    /**
     * The stored sources one by one.
     */
    @Override
    public Observable<MangaSource> getSources() {
        return Observable.defer(new Callable<Observable<MangaSource>>() {
            @Override
            public Observable<MangaSource> call() throws Exception {
                return Observable.fromIterable(storedSources());
            }
        });
    }

    /**
     * The names of the sources, in the order of the ids, joined by the separator.
     */
    @Override
    public Observable<String> loadSourceText(final int[] sourceIds, final String separator) {
        return Observable.fromCallable(new Callable<String>() {
            @Override
            public String call() {
                List<String> names = new ArrayList<>();
                for (int sourceId : sourceIds) {
                    MangaSource source = getSource(sourceId);
                    if (source != null) {
                        names.add(source.getSourceName());
                    }
                }
                return TextUtils.join(separator, names);
            }
        });
    }

    @Override
    public Observable<MangaSource> loadSource(final int sourceId) {
        return Observable.fromCallable(new Callable<MangaSource>() {
            @Override
            public MangaSource call() {
                return require(sourceId);
            }
        });
    }

    private MangaSource require(int sourceId) {
        MangaSource source = getSource(sourceId);
        if (source == null) {
            throw new IllegalStateException("No source " + sourceId);
        }
        return source;
    }

    @Override
    public Flowable<MangaSource> observeSource(final int sourceId) {
        return Flowable.fromCallable(new Callable<MangaSource>() {
            @Override
            public MangaSource call() {
                return require(sourceId);
            }
        });
    }

    /**
     * The first recommended source, or the first source when none is recommended.
     */
    @Override
    public Observable<MangaSource> loadDefaultSource() {
        return Observable.fromCallable(new Callable<MangaSource>() {
            @Override
            public MangaSource call() throws Exception {
                List<MangaSource> sources = storedSources();
                for (MangaSource source : sources) {
                    if (source.recommended) {
                        return source;
                    }
                }
                if (sources.isEmpty()) {
                    throw new IllegalStateException("No source");
                }
                return sources.get(0);
            }
        });
    }

    /**
     * The enabled sources, read again from the API, when the API places the device in that
     * country; none otherwise.
     */
    @Override
    public Flowable<List<MangaSource>> getSourcesByCountry(final String country) {
        return Flowable.fromCallable(new Callable<List<MangaSource>>() {
            @Override
            public List<MangaSource> call() throws Exception {
                List<MangaSource> sources = new ArrayList<>();
                if (country != null && !country.equalsIgnoreCase(api().getCountry())) {
                    return sources;
                }
                for (MangaSource source : fetchSources()) {
                    if (source.getStatus() == SourceStatus.ENABLED) {
                        sources.add(source);
                    }
                }
                return sources;
            }
        });
    }

    @Override
    public Observable<String> getSourceName(final int sourceId) {
        return Observable.fromCallable(new Callable<String>() {
            @Override
            public String call() {
                return require(sourceId).getSourceName();
            }
        });
    }

    /**
     * Tells the API to drop the items from the user's list of that source.
     */
    @Override
    public Observable<Boolean> removeSourceItems(final int sourceId, final int value, final List<String> items) {
        return Observable.fromCallable(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                return api().removeFavorites(sourceId, value, items);
            }
        });
    }

    /**
     * Tells the API to add the items to the user's list of that source.
     */
    @Override
    public Observable<Boolean> addSourceItems(final int sourceId, final int value, final List<String> items) {
        return Observable.fromCallable(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                return api().updateFavorites(sourceId, value, items);
            }
        });
    }
}
