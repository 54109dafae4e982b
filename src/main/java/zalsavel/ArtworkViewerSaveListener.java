/*
 * Click listener that routes a tap on the save control to the artwork viewer fragment's static
 * save handler, along with the fragment given at construction.
 */
package zalsavel;

import android.view.View;

import com.zalsavel.mangarock.android.manga_info.artwork_viewer.ArtworkViewerFragment;

public final class ArtworkViewerSaveListener implements View.OnClickListener {

    private final ArtworkViewerFragment receiver;

    public ArtworkViewerSaveListener(ArtworkViewerFragment receiver) {
        this.receiver = receiver;
    }

    @Override
    public final void onClick(View view) {
        ArtworkViewerFragment.handleSave(this.receiver, view);
    }
}
