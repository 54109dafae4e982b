/*
 * Counts items per mangaTitle and builds one DownloadHeaderItem per distinct title, with its count
 * and a localized summary line.
 */
package zalsavel;

import android.content.Context;

import com.zalsavel.mangarock.android.app.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class MangaSourceSummary {
  static List<DownloadHeaderItem> summarizeSources(List<MangaDownloadItem> items) {
    List<DownloadHeaderItem> list = new ArrayList<>();
    // keys keeps first-seen order, which the HashMap alone would not. For example, titles A, B, A
    // give headers for A then B, with counts 2 and 1.
    List<String> keys = new ArrayList<>();
    Map<String, Integer> mangaSources = new HashMap<>();
    for (int k = 0; k < items.size(); k++) {
      MangaDownloadItem item = items.get(k);
      String source = item.mangaTitle;
      if (!keys.contains(source)) {
        keys.add(source);
      }
      if (mangaSources.get(source) == null) {
        mangaSources.put(source, 1);
      } else {
        mangaSources.put(source, mangaSources.get(source) + 1);
      }
    }
    // Read even for an empty list, which yields an empty result.
    Context context = Injector.appComponent.appContext.getContext();
    for (String key : keys) {
      int count = mangaSources.get(key);
      list.add(new DownloadHeaderItem(count,
          context.getString(R.string.manga_list_MangaSource_has_d_manga, key, count)));
    }
    return list;
  }
}
