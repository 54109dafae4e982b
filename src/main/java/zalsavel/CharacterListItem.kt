/*
 * Builds a horizontally scrolling row of characters in the same way as the author row. createView
 * sets up the inflated RecyclerView once, and bindBinding gives it a new CharacterAdapter built
 * from characters each time it binds.
 */
package zalsavel

import android.databinding.ViewDataBinding
import android.graphics.Rect
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import com.zalsavel.mangarock.android.app.R
import com.zalsavel.mangarock.android.common.lib.model.Character

abstract class CharacterListItem: DataBindingItem() {

    var characters: List<Character>? = null

    override fun createView(parent: ViewGroup): View {
        val view = super.createView(parent)
        // The !! throws if the layout has no recycler_view view.
        val recyclerView = view.findViewById<RecyclerView>(R.id.recycler_view)!!
        val context = parent.context
        RecyclerHelper().attach(recyclerView)
        val padding = context.resources.getDimensionPixelOffset(R.dimen.common_12dp)
        // The anonymous decoration captures padding, which was resolved once from the parent's
        // resources when the view was created.
        val decoration = object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                    outRect: Rect,
                    view: View,
                    parent: RecyclerView,
                    state: RecyclerView.State
            ) {
                super.getItemOffsets(outRect, view, parent, state)
                // Under RTL the padding goes on the left edge and otherwise on the right, so each
                // item, the last included, gets a trailing gap.
                if (AppComponents.appComponent.context.resources.configuration.layoutDirection ==
                        View.LAYOUT_DIRECTION_RTL) {
                    outRect.left = padding
                } else {
                    outRect.right = padding
                }
            }
        }
        recyclerView.addItemDecoration(decoration)
        recyclerView.layoutManager =
                LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        recyclerView.setHasFixedSize(true)
        return view
    }

    override fun bindBinding(binding: ViewDataBinding?) {
        // The cast assumes a PersonsBinding. A new adapter is built on every bind, so the
        // characters list must be assigned before this runs.
        val recyclerView = (binding as PersonsBinding).recyclerView
        recyclerView.adapter = CharacterAdapter(binding.root.context, characters)
    }

    override fun isHorizontal(): Boolean {
        return true
    }


}
