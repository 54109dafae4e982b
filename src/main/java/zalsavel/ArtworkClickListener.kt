/*
 * Opens the full-screen artwork viewer at the tapped position, passing the block's artwork list,
 * the manga oid and name, and the artwork-viewer key from ReportIssueNavigator.
 */
package zalsavel

import com.zalsavel.mangarock.android.manga_info.artwork_viewer.ArtworkViewerActivity

internal class ArtworkClickListener (private val parent: AllInfoBlock) : ArtworkClickCallback {

    override fun onArtworkClicked(position: Int) {
        val fragment = parent.fragment
        // context!! throws if the fragment has no context at click time.
        fragment.startActivity(ArtworkViewerActivity.newIntent(
                fragment.context!!,
                position,
                parent.allInfoViewModel.artworks as ArrayList<String>,
                parent.block.mangaOid,
                parent.allInfoViewModel.name,
                ReportIssueNavigator.mangaArtworkViewerKey))
    }
}
