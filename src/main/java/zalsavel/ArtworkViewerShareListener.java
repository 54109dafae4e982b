/*
 * Click listener that routes a tap on the share control to the artwork viewer fragment's static
 * share handler, along with the fragment given at construction.
 */
package zalsavel;

import android.view.View;

import com.zalsavel.mangarock.android.manga_info.artwork_viewer.ArtworkViewerFragment;

public final class ArtworkViewerShareListener implements View.OnClickListener {

    private final ArtworkViewerFragment receiver;

    public ArtworkViewerShareListener(ArtworkViewerFragment receiver) {
        this.receiver = receiver;
    }

    @Override
    public final void onClick(View view) {
        ArtworkViewerFragment.handleShare(this.receiver, view);
    }
}
