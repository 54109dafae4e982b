/*
 * Captures a manga's artwork and snapshot URL lists when it is built and exposes them merged into
 * a single list.
 */
package zalsavel;

import com.zalsavel.mangarock.android.common.lib.model.Manga;

import java.util.ArrayList;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class ArtworkUrlHolder extends BaseMangaHolder {
    private List<String> artworkUrls;
    private List<String> snapshotUrls;

    public ArtworkUrlHolder(Manga manga) {
        super(manga);
        Intrinsics.checkParameterIsNotNull(manga, "manga");
        this.artworkUrls = manga.getArtworkUrls();
        this.snapshotUrls = manga.getSnapshotUrls();
    }

    /**
     * Builds a new list on every call, with artwork URLs first and then snapshot URLs. A null list
     * is skipped, so two null lists give an empty result, and URLs found in both lists appear
     * twice.
     */
    public final List<String> getAllUrls() {
        ArrayList arrayList = new ArrayList();
        List names = this.artworkUrls;
        if (names != null) {
            List items = this.artworkUrls;
            if (items == null) {
                Intrinsics.throwNpe();
            }
            arrayList.addAll(items);
        }
        List urls = this.snapshotUrls;
        if (urls != null) {
            List urls2 = this.snapshotUrls;
            if (urls2 == null) {
                Intrinsics.throwNpe();
            }
            arrayList.addAll(urls2);
        }
        return arrayList;
    }
}
