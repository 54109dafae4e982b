/*
 * Binds a section header. The title is passed through SyncErrorMessageHolder.format, its margins
 * are reset on every bind, and a view-all button is shown or removed with its listener set. title
 * is lateinit and must be assigned before bind.
 */
package zalsavel

import android.support.constraint.ConstraintLayout
import android.view.View
import android.widget.Button
import android.widget.TextView
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.zalsavel.mangarock.android.app.R

abstract class ViewAllHeaderItem : EpoxyModelWithHolder<ViewAllHeaderItem.HeaderHolder>() {

    lateinit var title: String
    var viewAllVisible: Boolean = false
    var viewAllListener: View.OnClickListener? = null
    /**
     * Converts dp to pixels, rounding to the nearest whole pixel, once per model instance. For
     * example, at density 2.625, 14 × 2.625 + 0.5 = 37.25, which truncates to 37.
     */
    private val topMargin: Int = (14 * Injector.appComponent.context.resources.displayMetrics.density + 0.5).toInt()
    private val sideMargin: Int = (16 * Injector.appComponent.context.resources.displayMetrics.density + 0.5).toInt()
    /**
     * Starts equal to topMargin, and the private setter means only this class can change it.
     */
    var bottomMargin = topMargin
        private set

    override fun bind(holder: HeaderHolder) {
        holder.tvTitle.text = SyncErrorMessageHolder.format(title)
        // Margins are set on every bind, so a recycled holder does not keep values from another
        // model.
        val cMarginLayoutParams = holder.tvTitle.layoutParams as ConstraintLayout.LayoutParams
        cMarginLayoutParams.apply {
            setMargins(sideMargin, topMargin, sideMargin, bottomMargin)
        }
        holder.tvTitle.layoutParams = cMarginLayoutParams
        holder.btnViewAll.visibility = if (viewAllVisible) View.VISIBLE else View.GONE
        // A null listener clears any listener left from an earlier bind of a recycled holder.
        holder.btnViewAll.setOnClickListener(viewAllListener)

    }

    class HeaderHolder : BaseViewHolder() {
        val root: View by bind(R.id.root)
        val tvTitle: TextView by bind(com.zalsavel.mangarock.android.titan.R.id.tvTitle)
        val btnViewAll: Button by bind(R.id.btnViewAll)
    }
}
