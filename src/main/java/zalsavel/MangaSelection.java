/*
 * Mutable holder pairing a list of manga ids and Manga objects with a position. It is passed to
 * list callbacks when mangas are added, removed or clicked.
 */
package zalsavel;

import com.zalsavel.mangarock.android.common.lib.model.Manga;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class MangaSelection {

  public MangaSelection(List<Integer> list, List<Manga> mangas, int position) {
    this.mangaIds = list;
    this.mangas = mangas;
    this.position = position;
  }

  public List<Integer> mangaIds;
  public List<Manga> mangas;
  public int position;

  /**
   * Builds a new list from the ids of the mangas list, in iteration order, without reading the
   * mangaIds field. An empty mangas list gives an empty result, and a null one throws
   * NullPointerException.
   */
  public final List<Integer> getMangaIds() {
    List<Integer> list = new ArrayList();
    Iterator iterator = mangas.iterator();

    while(iterator.hasNext()) {
      Object obg = iterator.next();
      list.add(((Manga) obg).getId());
    }

    return list;
  }
}
