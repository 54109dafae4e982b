package zalsavel;

import android.view.View;

import com.zalsavel.mangarock.android.screens_v3.main.favorite.forced_used.FavoriteForcedUsedFragment;

/**
 * Click listener that binds one MangaSelection to the fragment. A click passes both, along with
 * the clicked view, to FavoriteForcedUsedFragment.onMangaClick.
 */
public final class FavoriteForcedUsedClickListener implements View.OnClickListener {
  private final FavoriteForcedUsedFragment fragment;

  private final MangaSelection selection;

  public FavoriteForcedUsedClickListener(FavoriteForcedUsedFragment fragment, MangaSelection selection) {
    this.fragment = fragment;
    this.selection = selection;
  }

  @Override
  public final void onClick(View rootView) {
    FavoriteForcedUsedFragment.onMangaClick(this.fragment, this.selection, rootView);
  }
}
