/*
 * View-model bound by PageViewHolder: a source plus an observable DownloadTarget that starts as
 * null.
 */
package zalsavel;

import com.zalsavel.mangarock.android.common.lib.model.MangaSource;

public final class DownloadStateHolder {
  public MangaSource source;
  public LiveValue<DownloadTarget> stateHolder = new LiveValue<>(null);
}
