/*
 * Click listener that forwards each click on its view to the artwork viewer fragment's static
 * click handler, along with the fragment it was built with.
 */
package zalsavel;

import android.view.View;

import com.zalsavel.mangarock.android.manga_info.artwork_viewer.ArtworkViewerFragment;

public final class ArtworkViewerClickListener implements View.OnClickListener {
  private final ArtworkViewerFragment receiver;

  public ArtworkViewerClickListener(ArtworkViewerFragment receiver) {
    this.receiver = receiver;
  }

  @Override
  public final void onClick(View view) {
    ArtworkViewerFragment.handleClick(this.receiver, view);
  }
}
