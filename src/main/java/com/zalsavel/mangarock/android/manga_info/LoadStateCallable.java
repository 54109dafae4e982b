package com.zalsavel.mangarock.android.manga_info;

import java.util.List;
import java.util.concurrent.Callable;

import zalsavel.LoadState;
import zalsavel.MangaBlock;


/**
 * Reduces the block list to one state. A recorded loadError wins. Otherwise the first hidden block
 * with column 0 gives LOADING and one with column 1 gives ERROR. Visible blocks and an empty list
 * give SUCCESS.
 */
public final class LoadStateCallable implements Callable {
  final List items;
  final MangaInfoViewModel model;

  public LoadStateCallable(List list, MangaInfoViewModel mangaInfoViewModel) { super(); this.items = list; this.model = mangaInfoViewModel; }

  @Override
  public final Object call() {
    if (model.loadError != null) {
      return LoadState.ERROR;
    }
    for (MangaBlock block : (List<MangaBlock>) items) {
      if (block.hidden) {
        if (block.column == 0) {
          return LoadState.LOADING;
        }
        if (block.column == 1) {
          return LoadState.ERROR;
        }
      }
    }
    return LoadState.SUCCESS;
  }
}
