/*
 * Declares targeted-content lookups: genre names, recommendation banners, targeted collections and
 * targeted manga as Flowables, with boolean options passed through, and audience names as the only
 * Observable.
 */
package zalsavel;

import com.zalsavel.mangarock.android.lib.model.targeted.TargetedCollection;
import com.zalsavel.mangarock.android.lib.model.targeted.TargetedManga;

import java.util.List;
import io.reactivex.Flowable;
import io.reactivex.Observable;

public interface TargetedMangaStore {
    Flowable<List<String>> getGenreNames();

    Flowable<List<AppLinkBanner>> getRecommendations(boolean refresh);

    Flowable<List<TargetedCollection>> getTargetedCollections(boolean refresh);

    /**
     * Both parameters are booleans, so swapping them compiles silently; check their order at each
     * call site.
     */
    Flowable<List<TargetedManga>> getTargetedManga(boolean refresh, boolean family);

    /**
     * The audiences the server puts the user in, as "mru-audience-<digits>" entries.
     */
    Observable<List<String>> getAudiences();
}
