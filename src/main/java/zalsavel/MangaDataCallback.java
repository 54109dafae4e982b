/*
 * Callback pair: one method reports a loaded section map together with its key, the other a loaded
 * Manga together with its tab keys.
 */
package zalsavel;

import android.util.SparseArray;

import com.zalsavel.mangarock.android.common.lib.model.Manga;

import java.util.List;

public interface MangaDataCallback {
  void onSectionLoaded(SparseArray<List<Integer>> sections, String sectionKey);

  void onMangaLoaded(Manga manga, List<String> tabKeys);
}
