package zalsavel

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.support.v7.widget.RecyclerView

/**
 * The space around a list's items: vertical at its top and bottom, horizontal at its sides,
 * between items, and above the last page's row.
 */
data class RecyclerSpacing(val vertical: Int = 0,
                           val horizontal: Int = 0,
                           val between: Int = 0,
                           val lastPageTopMargin: Int = 0)

/**
 * Gives a list its look: a thin scrollbar drawn over its right edge in the two colours (handle on
 * track) while the list is scrollable, and its spacing as padding.
 */
class RecyclerStyle(val recyclerView: RecyclerView,
                    val scrollbarHandleColor: Int,
                    val scrollbarColor: Int,
                    val spacing: RecyclerSpacing? = null) {
    var scrollable = false
        set(value) {
            field = value
            recyclerView.invalidate()
        }

    private val handlePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = scrollbarHandleColor }
    private val trackPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = scrollbarColor }
    private val width = recyclerView.resources.displayMetrics.density * 3

    init {
        spacing?.let {
            recyclerView.setPadding(it.horizontal, it.vertical, it.horizontal, it.vertical)
            recyclerView.clipToPadding = false
        }
        recyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun onDrawOver(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
                val range = parent.computeVerticalScrollRange()
                val extent = parent.computeVerticalScrollExtent()
                if (!scrollable || range <= extent) {
                    return
                }
                val offset = parent.computeVerticalScrollOffset()
                val right = parent.width.toFloat()
                val height = parent.height.toFloat()
                canvas.drawRect(RectF(right - width, 0f, right, height), trackPaint)
                val top = height * offset / range
                val bottom = height * (offset + extent) / range
                canvas.drawRect(RectF(right - width, top, right, bottom), handlePaint)
            }
        })
    }
}
