package com.zalsavel.mangarock.android.manga_info;

import java.util.List;
import java.util.concurrent.Callable;

import zalsavel.LoadState;
import zalsavel.MangaBlock;


/**
 * Reduces the block list to one state. A recorded loadError wins. Otherwise the first hidden block
 * with state 0 gives LOADING and one with state 1 gives ERROR. Visible blocks and an empty list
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
        if (block.state == 0) {
          return LoadState.LOADING;
        }
        if (block.state == 1) {
          return LoadState.ERROR;
        }
      }
    }
    return LoadState.SUCCESS;
  }
}
