/*
 * Shows reader pages in a ViewerRecyclerView as a BaseReader fragment. Subclasses supply the
 * layout manager, the page layout type and the settings mode. onCreateView must run first, because
 * it fills the lateinit adapter, recyclerView, layoutManager and viewModel that every other method
 * reads. Two scroll listeners work together: one preloads and refreshes the visible pages and
 * tracks the scroll state in isScrolling and scrollDone. The other moves viewModel.currentPage to
 * the page reported by pageIndexAt. Page data reaches the adapter only through
 * dispatchPageChanges, which replays pageState on the next frame. onDestroyView releases the
 * adapter's held views.
 */
package com.zalsavel.mangarock.android.viewer.reader.recyclerview

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.zalsavel.mangarock.android.app.R
import com.zalsavel.mangarock.android.viewer.ViewerActivity
import com.zalsavel.mangarock.android.viewer.interact.AnimatedImageView
import com.zalsavel.mangarock.android.viewer.interact.ViewerRecyclerView
import com.zalsavel.mangarock.android.viewer.reader.BaseReader
import com.zalsavel.mangarock.android.viewer.settings.RxViewerSettings
import com.zalsavel.mangarock.android.viewer.view.ImagePageView
import com.zalsavel.mangarock.android.viewer.view.PageView
import com.zalsavel.mangarock.android.viewer.view.ReadingBreakPageView

import zalsavel.ChangeType
import zalsavel.ChapterInfo
import zalsavel.DeviceInfo
import zalsavel.FragmentHolderImpl
import zalsavel.Logger
import zalsavel.PageChange
import zalsavel.ReaderPageAdapter
import io.reactivex.disposables.Disposable
import zalsavel.ReaderPage
import android.arch.lifecycle.ViewModelProviders

abstract class RecyclerViewReader : BaseReader() {

    companion object {
        /**
         * One logger shared by all reader instances, tagged "ReaderView".
         */
        private val logger = Logger.builder().tag("ReaderView").build()
    }

    abstract fun getPageLayoutType(): Int

    protected lateinit var adapter: ReaderPageAdapter
    lateinit var recyclerView: ViewerRecyclerView
    /**
     * Internal so PageOpenRunnable can look up item views by position.
     */
    internal lateinit var layoutManager: PageLayoutManager

    lateinit var viewModel: ReaderViewModel

    /**
     * Set by PageOpenRunnable to its load subscription; both that subscription and its delayed
     * fallback dispose it.
     */
    internal lateinit var disposable: Disposable

    /**
     * Created with the constructing thread's looper; PageOpenRunnable posts its 1500 ms fallback
     * here.
     */
    internal val handler = Handler()

    // device info
    private lateinit var deviceLevel: DeviceInfo.Level

    // scroll track
    private var scrollDone = true

    /**
     * True while a drag or a programmatic smooth scroll is in progress, and cleared when the list
     * goes idle; it is passed to preloadPageRange.
     */
    protected var isScrolling = false

    abstract fun createLayoutManager(context: Context): PageLayoutManager

    abstract fun getViewerSettings(): RxViewerSettings.Mode

    /**
     * The index must lie in 0..pages.size-1. With 10 pages, 0..9 is accepted, and with no pages
     * the range 0..-1 is empty, so nothing happens.
     */
    override fun scrollToPage(index: Int) {
        if (index in 0..(pages.size - 1)) {
            recyclerView.post {

                // Detached during the jump so the intermediate scroll does not trigger preloading
                // and refreshes; it is re-attached in both branches below.
                recyclerView.removeOnScrollListener(scrollListener)

                // Index 0 is placed with a 1 px offset, and every other index with 0.
                layoutManager.scrollToPositionWithOffset(index, if (index == 0) 1 else 0)


                // A second post waits for the layout pass after the jump, so the visible range and
                // pageIndexAt reflect the new position.
                recyclerView.post {

                    val start = layoutManager.findFirstVisibleItemPosition()
                    val end = layoutManager.findLastVisibleItemPosition()
                    val current = layoutManager.pageIndexAt(recyclerView.width, recyclerView.height)

                    if (start != RecyclerView.NO_POSITION && end != RecyclerView.NO_POSITION && current != RecyclerView.NO_POSITION) {

                        preloadPageRange(start, end, current, false, false)

                        // assign back listener for scroll track
                        recyclerView.addOnScrollListener(scrollListener)

                        // The !! requires isAnimating to already hold a value. While an animation
                        // runs, currentPage is left unchanged.
                        val isAnimation = viewModel.isAnimating.value!!
                        if (!isAnimation) {

                            var item: ReaderPage? = null

                            if ((current >= 0) && current <= (pageState.pages.size - 1) ) {
                                item = pageState.pages[current]
                            }

                            item?.let {
                                // Assigned only when it differs, so observers are not notified
                                // again for the same page.
                                if (it != viewModel.currentPage.value) {
                                    viewModel.currentPage.value = it
                                }
                            }
                        }
                    } else {
                        logger.debug("invalid index item. no need refresh page")
                        recyclerView.addOnScrollListener(scrollListener)
                    }
                }
            }
        }
    }

    /**
     * Marks scrolling before starting, so the scroll listener preloads in scrolling mode from the
     * first frame.
     */
    fun smoothScrollByOffset(dx: Int, dy: Int) {
        isScrolling = true
        recyclerView.smoothScrollBy(dx, dy)
    }

    /**
     * Does nothing unless the list is idle. scrollDone stays false from here until the one-shot
     * listener below sees the next idle state.
     */
    override fun alignToView(currentView: View) {

        // on idle state
        if (recyclerView.scrollState == RecyclerView.SCROLL_STATE_IDLE) {

            // scrolling track mode
            isScrolling = true
            scrollDone = false

            recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {

                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {

                    super.onScrollStateChanged(recyclerView, newState)

                    when (newState) {
                        RecyclerView.SCROLL_STATE_IDLE -> {
                            // restore preload state once scrolling has stopped
                            recyclerView.removeOnScrollListener(this)
                            scrollDone = true
                        }
                    }
                }
            })

            if (layoutManager.orientation == LinearLayoutManager.HORIZONTAL) {
                scrollHorizontally()
            } else {    // vertical
                val decorHeight = layoutManager.getBottomDecorationHeight(currentView)

                val location = IntArray(2)
                currentView.getLocationOnScreen(location)
                val itemTop = location[1]
                // The sum is the screen y just below the view and its bottom decoration. For
                // example, a top at -200, a height of 1000 and a decoration of 20 give 820, so an
                // 820 px scroll moves that point to screen y 0.
                val distance = itemTop + currentView.height + decorHeight

                isScrolling = true
                recyclerView.smoothScrollBy(0, distance)
            }
        }
    }

    /**
     * Returns null when the fragment is not attached to an activity. viewModel and layoutManager
     * are created before recyclerView.apply, which reads both.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        val activity = activity ?: return null

        // default viewModel for viewer package
        viewModel = ViewModelProviders.of(activity).get(ReaderViewModel::class.java)

        // initial device level for recyclerview
        deviceLevel = DeviceInfo.getLevel(activity.applicationContext)

        adapter = ReaderPageAdapter(FragmentHolderImpl(this))
        // Stable ids let the RecyclerView keep item views matched to pages across data changes.
        adapter.setHasStableIds(true)

        recyclerView = ViewerRecyclerView(activity)

        // Resets only the first ReadingBreakPageView found among the visible positions, then
        // returns; it does nothing when no pages are loaded.
        recyclerView.setComputeScrollRunnable(Runnable {

            if (pageState.pages.isNotEmpty()) {

                val start = layoutManager.findFirstVisibleItemPosition()
                val end = layoutManager.findLastVisibleItemPosition()

                if (start != RecyclerView.NO_POSITION && end != RecyclerView.NO_POSITION) {
                    for (i in start..end) {

                        var holder = recyclerView.findViewHolderForAdapterPosition(i)
                        if (holder is ReaderPageAdapter.PageViewHolder) {

                            var view = holder.itemView as PageView<*, *>
                            if (view is ReadingBreakPageView) {
                                view.resetView()
                                return@Runnable
                            }
                        }
                    }
                }
            }
        })

        layoutManager = createLayoutManager(activity)

        // update animated image view for recycler view
        (activity as? ViewerActivity)?.run { recyclerView.setInOutImageView(findViewById<AnimatedImageView>(R.id.animateOutId)) }
        recyclerView.setGestureListener(createGestureListener())

        recyclerView.apply {

            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT)

            // No item animator, so PageChange dispatches update the list without change
            // animations.
            itemAnimator = null
            layoutManager = this@RecyclerViewReader.layoutManager
            adapter = this@RecyclerViewReader.adapter
            setViewModel(viewModel)
            setOnScrollingRunnable(Runnable {
                (this@RecyclerViewReader.activity as? ViewerActivity)?.refresh()
            })
            addOnScrollListener(scrollListener)
        }

        // The second listener only moves viewModel.currentPage to the page at pageIndexAt. It
        // skips the update while an animation runs, or when the index falls outside
        // pageState.pages.
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {

                super.onScrolled(recyclerView, dx, dy)

                val isAnimation = viewModel.isAnimating.value!!

                if (!isAnimation) {

                    val index = layoutManager.pageIndexAt(recyclerView.width, recyclerView.height)
                    if (index == RecyclerView.NO_POSITION) {
                        logger.debug("invalid index item. no need refresh page")
                    } else {

                        var item: ReaderPage? = null

                        if ((index >= 0) && index <= (pageState.pages.size - 1) ) {
                            item = pageState.pages[index]
                        }

                        item?.let {
                            if (it != viewModel.currentPage.value) {
                                viewModel.currentPage.value = it
                            }
                        }
                    }
                }
            }
        })

        recyclerView.adapter = adapter

        return recyclerView
    }

    /**
     * Main scroll listener, detached and re-attached by scrollToPage.
     */
    private val scrollListener = object : RecyclerView.OnScrollListener() {

        override fun onScrolled(view: RecyclerView, dx: Int, dy: Int) {

            super.onScrolled(view, dx, dy)

            if (pageState.pages.isNotEmpty()) {

                val start = layoutManager.findFirstVisibleItemPosition()
                val end = layoutManager.findLastVisibleItemPosition()
                val current = layoutManager.pageIndexAt(recyclerView.width, recyclerView.height)

                if (start != RecyclerView.NO_POSITION && end != RecyclerView.NO_POSITION && current != RecyclerView.NO_POSITION) {

                    // scrollDone is false during an alignToView scroll and isScrolling is true
                    // during any scroll; preloadPageRange receives both.
                    preloadPageRange(start, end, current, scrollDone, isScrolling)

                    for (i in start..end) {

                        var holder = recyclerView.findViewHolderForAdapterPosition(i)

                        if (holder is ReaderPageAdapter.PageViewHolder) {

                            var view = holder.itemView as PageView<*, *>

                            // low end devices only refresh reading break pages while scrolling
                            if (deviceLevel == DeviceInfo.Level.MEDIUM ||
                                    deviceLevel == DeviceInfo.Level.HIGH_END ||
                                    view is ReadingBreakPageView) {

                                view.refresh()
                            }

                            when {

                                (i == end) -> {
                                    // Overscroll is allowed only when the last visible item is a
                                    // reading break page. For visible positions 4..6 where 6 is a
                                    // break page, OVER_SCROLL_ALWAYS is set, and otherwise
                                    // OVER_SCROLL_NEVER.
                                    if (view is ReadingBreakPageView) {
                                        recyclerView.overScrollMode = RecyclerView.OVER_SCROLL_ALWAYS
                                    } else {
                                        recyclerView.overScrollMode = RecyclerView.OVER_SCROLL_NEVER
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }


        override fun onScrollStateChanged(view: RecyclerView, newState: Int) {

            super.onScrollStateChanged(view, newState)

            when (newState) {

                // On idle, each visible page view receives the new scroll state.
                RecyclerView.SCROLL_STATE_IDLE -> {

                    isScrolling = false

                    val start = layoutManager.findFirstVisibleItemPosition()
                    val end = layoutManager.findLastVisibleItemPosition()

                    for (i in start..end) {

                        val holder = recyclerView.findViewHolderForAdapterPosition(i)

                        if (holder is ReaderPageAdapter.PageViewHolder) {

                            val view = holder.itemView as PageView<*, *>

                            view.setScrollState(newState)
                        }
                    }
                }

                // A user drag marks scrolling and refreshes the activity.
                RecyclerView.SCROLL_STATE_DRAGGING -> {

                    isScrolling = true

                    (activity as? ViewerActivity)?.refresh()
                }
            }
        }
    }

    override fun clearPages() {
        super.clearPages()
        // The adapter's own list is cleared as well, so the next dispatchPageChanges starts with
        // an INIT change.
        adapter.pages.clear()
        adapter.notifyDataSetChanged()
    }

    /**
     * Runs only when the fragment has a view. It posts to the next frame, then picks one of three
     * cases. An empty adapter gets a full INIT. Pending actions are replayed in order. With no
     * actions, a size mismatch also forces INIT: an adapter holding 10 pages against a state with
     * 12 is replaced by all 12.
     */
    override fun dispatchPageChanges() {

        if (view != null) {

            recyclerView.post {

                // set new data
                val newState = pageState

                val mv = recyclerView
                val ls = adapter.pages
                val mAdapter = adapter

                if (ls.isEmpty()) {
                    PageChange().apply {
                        action = ChangeType.INIT
                        offset = 0
                        pages.addAll(newState.pages)
                    }.dispatch(mv, ls, mAdapter)
                } else if (newState.actions.isNotEmpty()) {
                    newState.actions.forEach {
                        it.dispatch(mv, ls, mAdapter)
                    }
                } else if (ls.size != newState.pages.size) {
                    // error protection
                    PageChange().apply {
                        action = ChangeType.INIT
                        offset = 0
                        pages.addAll(newState.pages)
                    }.dispatch(mv, ls, mAdapter)
                }
                // Pending actions are cleared after every dispatch, so each action is applied only
                // once.
                newState.actions.clear()
            }
        }
    }

    /**
     * Checks the first visible position and the five after it, and stops at the first image page
     * whose zoom is not 1. If none is found, no page is tapped.
     */
    override fun resetZoomOnVisiblePage() {

        val first = layoutManager.findFirstVisibleItemPosition()

        if (RecyclerView.NO_POSITION != first) {

            // After the loop, itemView holds the view where it stopped. That is the zoomed page,
            // or the view at first+5 when none matched, hence the check below.
            var itemView: View? = layoutManager.findViewByPosition(first)

            // look ahead up to six pages for a zoomed image page
            for (position in first until first + 6) {
                itemView = layoutManager.findViewByPosition(position)
                if (itemView is ImagePageView && itemView.page.zoom != 1f) {
                    break
                }
            }

            if (itemView is ImagePageView && itemView.page.zoom != 1f) {
                itemView.imageView.simulateTap()
            }
        }
    }

    override fun onDestroyView() {

        // Each held page view loses its listener and is released before the fragment view is torn
        // down.
        adapter.viewHolders.forEach {
            val view = it.pageView
            view.listener = null
            view.release()
        }

        adapter.viewHolders.clear()

        super.onDestroyView()
    }

    /**
     * Does nothing by default; subclasses may override it to react to the previous chapter.
     */
    open fun onPreviousChapter(prevChapter: ChapterInfo) {
    }
}
