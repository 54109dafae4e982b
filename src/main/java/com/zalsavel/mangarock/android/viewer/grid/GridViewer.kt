/*
 * A fragment that shows reader pages in a grid RecyclerView and keeps the view model's animated
 * page centred in it. onCreateView inflates the binding, gets the activity-scoped ReaderViewModel
 * and styles the grid. onActivityCreated then builds the adapter, layout manager and decoration
 * and observes the view model, so it relies on onCreateView having run first. The index of a page
 * in pages is used as its adapter position by the scrolling, bounds and bitmap lookups. A button
 * scrolls to the animated page and, once scrolling settles, asks the hosting ViewerActivity to
 * show it.
 */
package com.zalsavel.mangarock.android.viewer.grid

import android.graphics.Bitmap
import android.graphics.Rect
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator

import com.zalsavel.mangarock.android.app.R
import com.zalsavel.mangarock.android.screens_v3.a_base.BaseFragment
import com.zalsavel.mangarock.android.viewer.ViewerActivity
import com.zalsavel.mangarock.android.viewer.reader.recyclerview.ReaderViewModel
import com.zalsavel.mangarock.android.viewer.settings.RxViewerSettings

import android.databinding.DataBindingUtil
import zalsavel.FragmentHolderImpl
import zalsavel.FragmentProperty
import zalsavel.FullWidthItem
import zalsavel.GridAdapter
import zalsavel.GridDecoration
import zalsavel.ImageBounds
import zalsavel.ReaderPage
import zalsavel.LayoutViewerGridBinding
import android.arch.lifecycle.Observer
import zalsavel.RecyclerSpacing
import zalsavel.RecyclerStyle
import zalsavel.ViewHolder
import android.arch.lifecycle.ViewModelProviders
import zalsavel.ViewerDimens

class GridViewer : BaseFragment()
{
    var binding by FragmentProperty<LayoutViewerGridBinding>(this)

    var adapter by FragmentProperty<GridAdapter>(this)

    lateinit var viewModel: ReaderViewModel

    var settings: RxViewerSettings.Mode? = null
    lateinit var gridRenderer: RecyclerStyle
    private lateinit var layoutManager: GridLayoutManager
    var selectedIndex = -1
    /** Current pages in the viewer. */
    val pages = ArrayList<ReaderPage>()
    private var lastPage: ReaderPage? = null
    lateinit var decoration: GridDecoration

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View?
    {
        binding = DataBindingUtil.inflate(inflater, R.layout.layout_viewer_grid, container, false)
        binding.setLifecycleOwner(this)

        binding.button.setOnClickListener(ScrollToPageClickListener(this))

        // Scoped to the activity, so every fragment that asks the same activity gets this same
        // ReaderViewModel instance; activity!! throws if the fragment is not attached.
        viewModel = ViewModelProviders.of(activity!!).get(ReaderViewModel::class.java)
        gridRenderer = RecyclerStyle(
                recyclerView = binding.rvGrid,
                scrollbarHandleColor = ContextCompat.getColor(context!!, R.color.text_secondary_dark),
                scrollbarColor = ContextCompat.getColor(context!!, R.color.text_muted_dark),
                spacing = RecyclerSpacing(
                        vertical = resources.getDimensionPixelSize(R.dimen.common_32dp),
                        horizontal = resources.getDimensionPixelSize(R.dimen.common_4dp),
                        between = resources.getDimensionPixelSize(R.dimen.common_1dp),
                        lastPageTopMargin = resources.getDimensionPixelSize(R.dimen.common_3dp)
                )
        )
        return binding.root
    }

    // Releases every view holder of the adapter before the view is destroyed
    override fun onDestroyView()
    {
        adapter.holders.forEach { it.releaseResources() }
        super.onDestroyView()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?)
    {
        super.onActivityCreated(savedInstanceState)
        // Stable ids require the adapter to return a unique, unchanging id per item so
        // RecyclerView can keep item identity across data changes.
        adapter = GridAdapter(FragmentHolderImpl(this))
        adapter.setHasStableIds(true)

        // Set layoutManager and decoration
        decoration = GridDecoration(context!!)
        // Integer division gives the column count, for example 1080 / 300 = 3 columns;
        // GridLayoutManager needs at least one span, so columnWidth must not exceed the view
        // width.
        layoutManager = GridLayoutManager(context, ViewerDimens.viewWidth() / decoration.columnWidth)
        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup()
        {
            // A FullWidthItem fills the whole row, while every other item takes a single column.
            override fun getSpanSize(position: Int): Int =
                    if (adapter.getItem(position) is FullWidthItem) layoutManager.spanCount else 1
        }

        binding.rvGrid.layoutManager = layoutManager
        binding.rvGrid.addItemDecoration(decoration)

        binding.rvGrid.adapter = adapter
        binding.setLifecycleOwner(this)

        // Scroll to the animated page whenever it changes while the viewer is not scrolling
        viewModel.animatedPage.observe(this, Observer {
            if (viewModel.isScrolling.value == false) {
                scrollToPage(it)
            }
        })

        viewModel.isScrolling.observe(this, Observer {
            if (it == false) {
                scrollToPage(viewModel.animatedPage.value)
            }
        })
    }

    /**
     * Returns null when the page is not in pages or its holder is not currently laid out;
     * otherwise the holder fits its content into boundToFit.
     */
    fun getPageBounds(page: ReaderPage, boundToFit: Rect): Rect?
    {
        val index = pages.indexOf(page)
        val holder = binding.rvGrid
                .findViewHolderForAdapterPosition(index) ?: return null
        return (holder as ViewHolder<*>).computeFitRect(boundToFit)
    }

    /**
     * Returns null if the page has no laid-out holder or the holder has no targetView; otherwise
     * the bitmap is captured from that view.
     */
    fun getPageBitmap(page: ReaderPage): Bitmap?
    {
        val index = pages.indexOf(page)
        val holder = binding.rvGrid
                .findViewHolderForAdapterPosition(index) ?: return null
        val view = (holder as ViewHolder<*>).targetView ?: return null
        return ImageBounds.Companion.captureBitmap(view)
    }

    fun scrollToPage(page: ReaderPage?)
    {
        if (page == null || page == lastPage) return

        val position = pages.indexOf(page)
        if (position != -1) {
            // The row height is taken as headerHeight plus the decoration spacing, and the offset
            // centres that row vertically; for example, a 1920 px view with a 300 + 20 px row
            // gives a margin of (1920 - 320) / 2 = 800.
            val itemHeight = adapter.headerHeight + decoration.spacing
            val margin = (ViewerDimens.viewHeight() - itemHeight) / 2
            layoutManager.scrollToPositionWithOffset(position, margin)
        }
    }

    private class ScrollToPageClickListener(private val viewer: GridViewer) : View.OnClickListener
    {
        override fun onClick(v: View)
        {
            viewer.viewModel.animatedPage.value?.let {
                val position = viewer.pages.indexOf(it)
                val view = viewer.layoutManager.findViewByPosition(position)

                val itemHeight = viewer.adapter.headerHeight + viewer.decoration.spacing
                val centerDelta = (ViewerDimens.viewHeight() - itemHeight) * 0.5f

                // A page missing from pages gives no movement. An off-screen page gets an estimate
                // from the number of rows between it and the first fully visible item. A laid-out
                // page uses its top on screen. Estimate example: position 20, first visible 5, 3
                // columns, 320 px rows: 15 / 3 = 5 rows, 5 × 320 - 800 = 800 px.
                val delta = if (position == -1) 0f else if (view == null) {
                    // The page is not laid out, so estimate the offset from the item height and the number of columns.
                    val columnDiff = (position - viewer.layoutManager.findFirstCompletelyVisibleItemPosition())
                            .toFloat()
                    val numRows = columnDiff / (ViewerDimens.viewWidth() / viewer.decoration.columnWidth)
                    itemHeight * numRows - centerDelta
                } else {
                    val location = IntArray(2)
                    view.getLocationOnScreen(location)
                    location[1] - centerDelta
                }

                // The listener is added before scrolling so that the idle state reached after
                // smoothScrollBy triggers it.
                val listener = ScrollSettleListener(this)
                viewer.binding.rvGrid.addOnScrollListener(listener)
                // No need to scroll, just call the next state change
                if (Math.abs(delta) < 10f) {
                    // State 0 is RecyclerView.SCROLL_STATE_IDLE; for moves under 10 px, calling it
                    // directly runs the same removal and show path without scrolling.
                    listener.onScrollStateChanged(viewer.binding.rvGrid, 0)
                } else
                    viewer.binding.rvGrid.smoothScrollBy(
                            0, delta.toInt(), DecelerateInterpolator()
                    )
            }
        }

        // The first idle state unregisters this listener, so it acts once per click. It then reads
        // the animated page again at that moment and posts showPage to run after the current
        // message on the view's thread.
        private class ScrollSettleListener(private val listener: ScrollToPageClickListener)
            : RecyclerView.OnScrollListener()
        {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int)
            {
                super.onScrollStateChanged(recyclerView, newState)
                if (newState == 0) {
                    val viewer = listener.viewer
                    viewer.binding.rvGrid.removeOnScrollListener(this)
                    viewer.viewModel.animatedPage.value?.let { page ->
                        viewer.binding.rvGrid.post {
                            (viewer.activity as? ViewerActivity)?.showPage(page)
                        }
                    }
                }
            }
        }
    }

    companion object
}
