/*
 * Serializable pairing of a manga and a title, both public and mutable.
 */
package zalsavel;

import com.zalsavel.mangarock.android.common.lib.model.Manga;

import java.io.Serializable;

public final class MangaHolder implements Serializable {
    public Manga manga;
    public String title;
}
