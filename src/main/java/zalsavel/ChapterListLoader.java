/*
 * Chapter presenter that loads one manga's chapters from the app-wide chapter repository and maps
 * each emitted list into a group result for the view. load wraps the repository stream in a map
 * step driven by ListMapper. buildItems turns raw chapters into DownloadChapterItems that carry
 * the current isLoadAll setting.
 */
package zalsavel;

import java.util.ArrayList;
import java.util.List;
import io.reactivex.Flowable;
import io.reactivex.functions.Function;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.internal.operators.flowable.FlowableMap;
import io.reactivex.plugins.RxJavaPlugins;

public final class ChapterListLoader extends ChapterPresenter {
    public ChapterListLoader(Mvp.Host<Mvp.View> screen) {
        super(screen);
    }
    
    @Override
    public final boolean isSortAscending() {
        // Fixed at false, so this loader never requests ascending order.
        return false;
    }
    
    @Override
    public final Flowable<MangaGroupWrapper> load() {
        // Queries by the inherited mangaId as it stands when load is called.
        Flowable<List<MangaChapter>> e = Injector.instance.appComponent.getChapterRepository().getChaptersByMangaId(mangaId);
        ListMapper d = new ListMapper(this);
        ObjectHelper.requireNonNull(d, "mapper is null");
        Flowable<MangaGroupWrapper> mapped = new FlowableMap<List<MangaChapter>, MangaGroupWrapper>(e, d);
        // apply the global assembly hook when one is installed
        Function hook = RxJavaPlugins.getOnFlowableAssembly();
        return hook != null ? (Flowable) RxJavaPlugins.onAssembly(mapped) : mapped;
    }
    
    /**
     * Null input gives an empty list instead of an error; otherwise there is one item per chapter,
     * in input order.
     */
    List<DownloadChapterItem> buildItems(List<MangaChapter> list) {
        List arrayList = new ArrayList();
        if (list != null) {
            for (MangaChapter record : list) {
                arrayList.add(new DownloadChapterItem(record, isLoadAll()));
            }
        }
        return arrayList;
    }
}
