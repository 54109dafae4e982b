/*
 * Builds a horizontally scrolling row of authors inside a list item. createView lets the
 * superclass inflate the layout, then sets up its RecyclerView once: it attaches a RecyclerHelper,
 * adds trailing spacing of common_12dp per item and uses a horizontal LinearLayoutManager.
 * bindBinding later gives the list a new AuthorAdapter made from authors as it stands at bind
 * time, so authors should be set before binding.
 */
package zalsavel

import android.databinding.ViewDataBinding
import android.graphics.Rect
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import com.zalsavel.mangarock.android.app.R
import com.zalsavel.mangarock.android.common.lib.model.Author

abstract class AuthorListItem: DataBindingItem() {

    var authors: List<Author>? = null

    override fun createView(parent: ViewGroup): View {
        val view = super.createView(parent)
        // The !! throws if the inflated layout has no recycler_view view.
        val recyclerView = view.findViewById<RecyclerView>(R.id.recycler_view)!!
        val context = parent.context
        RecyclerHelper().attach(recyclerView)
        val padding = context.resources.getDimensionPixelOffset(R.dimen.common_12dp)
        recyclerView.addItemDecoration(SpacingDecoration(padding))
        recyclerView.layoutManager =
                LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        // Declares that adapter content changes do not change the RecyclerView's own size, which
        // lets it skip a full relayout when items change.
        recyclerView.setHasFixedSize(true)
        return view
    }

    override fun bindBinding(binding: ViewDataBinding?) {
        // The cast assumes the layout inflated here yields a PersonsBinding; any other binding
        // type throws ClassCastException.
        val recyclerView = (binding as PersonsBinding).recyclerView
        recyclerView.adapter = AuthorAdapter(binding.root.context, authors)
    }

    override fun isHorizontal(): Boolean {
        return true
    }

    private class SpacingDecoration(
            private val spacing: Int
    ) : RecyclerView.ItemDecoration() {

        override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
        ) {
            super.getItemOffsets(outRect, view, parent, state)
            // Layout direction comes from the app-level context, not from the parent view. Under
            // RTL the gap goes on the left, otherwise on the right, so it always trails in reading
            // order, and every item, including the last, gets it.
            if (AppComponents.appComponent.context.resources.configuration.layoutDirection ==
                    View.LAYOUT_DIRECTION_RTL) {
                outRect.left = spacing
            } else {
                outRect.right = spacing
            }
        }
    }
}
