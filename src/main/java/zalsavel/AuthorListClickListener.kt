/*
 * Opens AuthorListActivity with the author list, the manga oid and the name in extras under fixed
 * keys. AllInfoBlock attaches it to the authors header's "more" click.
 */
package zalsavel

import android.content.Intent
import android.view.View
import com.zalsavel.mangarock.android.manga_info.list_author.AuthorListActivity
import com.airbnb.epoxy.EpoxyController

internal class AuthorListClickListener (
        private val list: List<*>?,
        private val parent: AllInfoBlock,
        private val controller: EpoxyController) : View.OnClickListener {

    override fun onClick(v: View) {
        val fragment = parent.fragment
        val intent = Intent(fragment.activity, AuthorListActivity::class.java)
        // The list is cast to ArrayList, so the list passed in must already be an ArrayList.
        intent.putExtras(BundleUtils.of(
                "list_author", list as ArrayList<*>,
                "oid", parent.block.mangaOid,
                "name", parent.allInfoViewModel.name))
        fragment.startActivity(intent)
    }
}
