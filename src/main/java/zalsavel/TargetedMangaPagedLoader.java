/*
 * Pages through manga oids and turns the fetched Manga objects into TargetedManga records for
 * display. Each page of oids is loaded through the manga repository. mapResults then filters the
 * mangas and fills in each record. It makes blocking calls for the favorite flag and the genre
 * metadata, so it holds its thread until those lookups return; PagedLoader subscribes the chain on
 * the background scheduler.
 */
package zalsavel;

import android.arch.lifecycle.MutableLiveData;

import com.google.gson.Gson;
import com.zalsavel.mangarock.android.common.lib.model.Genre;
import com.zalsavel.mangarock.android.common.lib.model.Manga;
import com.zalsavel.mangarock.android.lib.model.targeted.TargetedManga;
import com.zalsavel.mangarock.android.lib.model.targeted.TargetedMangaExtraColor;
import com.zalsavel.mangarock.android.repository.helper.AppRepositoryManager;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import io.reactivex.Observable;
import kotlin.jvm.internal.Intrinsics;

public final class TargetedMangaPagedLoader extends PagedLoader<String, List<Manga>, TargetedManga> {
    /**
     * Cache that supplies each manga's stored chapter count, which is compared against the manga's
     * total.
     */
    private final MangaCache chapterCountService;

    private final Gson gson;
    private final MangaDataStore mangaRepository;

    /**
     * Passed to the text transformer as the full and half slice arguments. It does not set the
     * paging size, which comes from the request count given to load.
     */
    private final int pageSize;

    @Override
    protected final Observable<List<Manga>> fetchItems(List<String> list) {
        Intrinsics.checkParameterIsNotNull(list, "ids");
        Observable<List<Manga>> a = this.mangaRepository.getMultipleInfoFromOids(list);
        Intrinsics.checkExpressionValueIsNotNull(a, "repository.getMultipleInfoFromOids(ids)");
        return a;
    }

    @Override
    protected final List<String> nextIds(int pageSize, ArrayList<String> arrayList) {
        Intrinsics.checkParameterIsNotNull(arrayList, "requests");
        int startIndex = getPage();
        int endIndex = getIds().size();
        setPage(Math.min(getPage() + pageSize, endIndex));
        // Returns a slice of ids without filling the request list. mapResults therefore receives
        // an empty requestIds and works only from the fetched mangas.
        return getIds().subList(startIndex, getPage());
    }

    public TargetedMangaPagedLoader(int pageSize, List<String> ids, Manga manga, MutableLiveData<LoadState> status, MutableLiveData<VisibilityState> moreState) {
        super(ids, manga, status, moreState);
        Intrinsics.checkParameterIsNotNull(ids, "ids");
        Intrinsics.checkParameterIsNotNull(manga, "manga");
        Intrinsics.checkParameterIsNotNull(status, "status");
        Intrinsics.checkParameterIsNotNull(moreState, "moreState");
        this.pageSize = pageSize;
        this.gson = Injector.INSTANCE.appComponent.gson();
        Intrinsics.checkExpressionValueIsNotNull(Injector.INSTANCE.appComponent.controllerManager().getDataComponent(), "Injector.getAppComponent().cacheServiceManager()");
        this.chapterCountService = CacheServices.getInstance().getMangaCache();
        AppRepositoryManager repositoryManager = Injector.INSTANCE.appComponent.repositoryManager();
        Intrinsics.checkExpressionValueIsNotNull(repositoryManager, "Injector.getAppComponent().repositoryManager()");
        MangaDataStore repository = repositoryManager.mangaRepository;
        Intrinsics.checkExpressionValueIsNotNull(repository, "Injector.getAppComponent…Manager().mangaRepository");
        this.mangaRepository = repository;
    }

    @Override
    public final ArrayList<TargetedManga> mapResults(ArrayList<String> arrayList, List<Manga> list) {
        Intrinsics.checkParameterIsNotNull(arrayList, "requestIds");
        Intrinsics.checkParameterIsNotNull(list, "map");
        // The text transformer is looked up once per call and reused for every manga in the list.
        ControllerManager controllerManager = Injector.INSTANCE.appComponent.controllerManager();
        Intrinsics.checkExpressionValueIsNotNull(controllerManager, "Injector.getAppComponent().controllerManager()");
        TextTransformer textTransformer = controllerManager.textTransformer;
        ArrayList<TargetedManga> targetedMangaResults = new ArrayList<>();
        Iterator<Manga> it = list.iterator();
        while (it.hasNext()) {
            Manga manga = (Manga) it.next();
            // Example for the filter below: a cached count of 12 against 15 total chapters keeps
            // the manga, while 15 against 15 drops it. The cached count is cast to int before the
            // comparison.
            String coverUrl = manga.getCoverUrl();
            // Only mangas with a cover whose cached chapter count differs from the total are kept.
            if (!(coverUrl == null || "".equals(coverUrl))
                    && (int) this.chapterCountService.getChapterCount(manga.getId()) != manga.getTotalChapters()) {
                TargetedManga targetedManga = new TargetedManga();
                targetedManga.mid = manga.getId();
                targetedManga.oid = manga.getOid();
                targetedManga.name = manga.getName();
                targetedManga.author = manga.getAuthor();
                if (!(coverUrl == null || "".equals(coverUrl))) {
                    // The loop runs once, building a one-element list that holds the cover URL for
                    // the slice call.
                    Collection url = new ArrayList(1);
                    int it_ = 0;
                    while (it_ <= 0) {
                        url.add(manga.getCoverUrl());
                        it_ = it_ + 1;
                    }
                    // When slicing returns a non-empty list, its first entry becomes coverUrl.
                    // Otherwise coverUrl keeps its default value.
                    List<String> slices = textTransformer.slice((List) url, this.pageSize, this.pageSize / 2);
                    if (!(slices == null || slices.isEmpty())) {
                        Intrinsics.checkExpressionValueIsNotNull(slices, "list");
                        targetedManga.coverUrl = ListHelper.firstOf(slices);
                    }
                }
                // blockingFirst waits for the repository's first emission, once per kept manga. A
                // null emission makes the following non-null check throw.
                Object bool = this.mangaRepository.isMangaFavorite(manga.getId()).blockingFirst();
                Intrinsics.checkExpressionValueIsNotNull(bool, "repository.isMangaFavori…manga.id).blockingFirst()");
                targetedManga.isFavorite = (Boolean) bool;
                targetedManga.isCompleted = manga.completed;
                // Genres start empty and stay empty when the manga has no key genre ids.
                targetedManga.genres = new ArrayList();
                Collection keyGenreIds = manga.getKeyGenreIds();
                if (!(keyGenreIds == null || keyGenreIds.isEmpty())) {
                    // One blocking metadata fetch covers every key genre id of this manga. Names
                    // are added in the order of the genre ids.
                    Map<String, MetaResult> metaResults = (Map) MetaRepository.getInstance().fetchMetas(manga.getKeyGenreIds()).blockingFirst();
                    Iterator<? extends String> genreIds = manga.getKeyGenreIds().iterator();
                    while (genreIds.hasNext()) {
                        String str = (String) genreIds.next();
                        if (!(str == null || "".equals(str))) {
                            MetaResult result = metaResults.get(str);
                            MetaItem metaItem = result != null ? result.item : null;
                            if (!(metaItem instanceof Genre)) {
                                metaItem = null;
                            }
                            Genre genre = (Genre) metaItem;
                            // A name is added only when the item is a Genre and its result state
                            // is SUCCESS. Empty ids and missing entries add nothing.
                            if (genre != null && (result.state != null && result.state == MetaResult.ResultState.SUCCESS)) {
                                targetedManga.genres.add(genre.getName());
                            }
                        }
                    }
                }
                targetedManga.totalChapters = manga.getTotalChapters();
                // Parses the manga's cover-extra string as JSON into a TargetedMangaExtraColor,
                // using the type carried by ExtraColorTypeToken.
                targetedManga.extraCover = (TargetedMangaExtraColor) this.gson.fromJson(manga.getCoverExtra(), new ExtraColorTypeToken().getType());
                targetedMangaResults.add(targetedManga);
            }
        }
        return targetedMangaResults;
    }
}
