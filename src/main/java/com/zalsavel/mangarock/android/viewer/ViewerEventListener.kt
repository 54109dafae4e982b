/*
 * Turns bottom-bar events into actions on the host viewer activity, after casting each value to
 * BottomBarEvent. Next and previous call moveNext or movePrevious, and do nothing when there is no
 * reader. Grid mode prepares the grid and remembers the reader's chapter. It then starts a page
 * transition from the animated page, using that page's on-screen bounds and bitmap when its view
 * is laid out.
 */
package com.zalsavel.mangarock.android.viewer

import android.graphics.Point
import com.zalsavel.mangarock.android.viewer.reader.recyclerview.RecyclerViewReader
import com.zalsavel.mangarock.android.viewer.view.PageView
import zalsavel.BottomBarEvent
import io.reactivex.functions.Consumer
import zalsavel.GridModeEvent
import zalsavel.NextPageEvent
import zalsavel.PreviousPageEvent

internal class ViewerEventListener<T>(private val activity: ViewerActivity) : Consumer<T> {
    override fun accept(o: T) {
        val dn = o as BottomBarEvent
        when (dn) {
            is NextPageEvent -> {
                activity.reader?.let { reader ->
                    if (reader.reversed)
                        activity.movePrevious()
                    else
                        activity.moveNext()
                }
            }
            is PreviousPageEvent -> {
                activity.reader?.let { reader ->
                    if (reader.reversed)
                        activity.moveNext()
                    else
                        activity.movePrevious()
                }
            }
            is GridModeEvent -> {
                activity.prepareForGrid()
                activity.reader?.let { reader ->
                    reader.chapter?.let { chapter ->
                        activity.rememberChapter(chapter)

                        (activity.reader as RecyclerViewReader?)?.apply {
                            val model = viewModel

                            // With no animated page the whole accept call returns here. By then
                            // prepareForGrid and rememberChapter have already run, but no
                            // transition starts.
                            val animatedPage = model.animatedPage.value ?: return
                            val index = pages.indexOf(animatedPage)
                            // The page's index in pages is used as its layout position. When no
                            // view is attached at that position, the transition starts with null
                            // bounds and a null bitmap.
                            val view = layoutManager.findViewByPosition(index)
                            // `activity` here is the reader fragment's host activity
                            if (view != null) {
                                // The page view fills startBounds with its on-screen bounds, so
                                // the transition can animate from where the page currently sits.
                                val startBounds = Point()
                                val boundsOnScreen = (view as PageView<*, *>).getBoundsOnScreen(startBounds)
                                (activity as? ViewerActivity)?.startPageTransition(boundsOnScreen, (view as PageView<*, *>).bitmap, animatedPage)
                            } else {
                                (activity as? ViewerActivity)?.startPageTransition(null, null, animatedPage)
                            }
                        }
                    }
                }
            }
        }
    }
}
