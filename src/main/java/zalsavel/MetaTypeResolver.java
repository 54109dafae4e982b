/*
 * Maps a meta key to a model class by substring, testing in a fixed order so the first match wins:
 * a key containing both "serie" and "author" resolves to Manga. A key matching none throws, and
 * parseMetaItems turns that into a FailedMetaItem.
 */
package zalsavel;

import com.zalsavel.mangarock.android.common.lib.model.Author;
import com.zalsavel.mangarock.android.common.lib.model.Genre;
import com.zalsavel.mangarock.android.common.lib.model.Manga;
import com.zalsavel.mangarock.android.common.lib.model.MangaCollection;

final class MetaTypeResolver {

    static Class resolveClass(String metaType) throws Exception {
        if (metaType.contains("serie")) {
            return Manga.class;
        }
        if (metaType.contains("character")) {
            return com.zalsavel.mangarock.android.common.lib.model.Character.class;
        }
        if (metaType.contains("author")) {
            return Author.class;
        }
        if (metaType.contains("genre")) {
            return Genre.class;
        }
        if (metaType.contains("collection")) {
            return MangaCollection.class;
        }
        throw new Exception("MRMetaService not support this object type");
    }
}
