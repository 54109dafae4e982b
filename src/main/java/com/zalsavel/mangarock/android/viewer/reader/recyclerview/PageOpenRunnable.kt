/*
 * Opens the viewer page for one list position once the reader has laid it out, passing the
 * on-screen location and size of the page's view when it can. It looks up the view by position and
 * stores it in the shared viewRef. With no view, the page opens without geometry. An image page
 * opens at once if flag is set. Otherwise it waits for loadCompleted, with a 1500 ms fallback that
 * opens without geometry. The reader's handler and disposable are shared between the load
 * subscription and the fallback, so whichever fires first cancels the other.
 */
package com.zalsavel.mangarock.android.viewer.reader.recyclerview

import android.graphics.Point
import android.view.View
import com.zalsavel.mangarock.android.viewer.ViewerActivity
import com.zalsavel.mangarock.android.viewer.view.ImagePageView
import com.zalsavel.mangarock.android.viewer.view.PageView
import kotlin.jvm.internal.Ref
import io.reactivex.functions.Consumer
import io.reactivex.internal.functions.Functions
import io.reactivex.Observable
import io.reactivex.internal.functions.ObjectHelper
import zalsavel.PageItem
import zalsavel.RxComposerHolder

/**
 * viewRef and flag are shared references: the found view is written back through viewRef, and flag
 * is read only when run executes, so a caller may still change it after construction.
 */
class PageOpenRunnable(private val reader: RecyclerViewReader,
                       private val viewRef: Ref.ObjectRef<View?>,
                       private val position: Int,
                       private val page: PageItem,
                       private val flag: Ref.BooleanRef) : Runnable {

    override fun run() {

        // Written before the null check so the caller sees the lookup result even when no view is
        // laid out.
        viewRef.element = reader.layoutManager.findViewByPosition(position)

        if (viewRef.element == null) {

            val act = reader.activity as? ViewerActivity

            act?.openPage(targetPage = page)
        } else {

            (viewRef.element as PageView<*, *>).apply {

                if (this is ImagePageView) {    // animated view

                    // flag set means the image is ready to animate from, so its location and size
                    // go to openPage immediately.
                    if (flag.element) {

                        val act = reader.activity as? ViewerActivity
                        act?.openPage(
                                view = getLocation(Point()), size = getSize(),
                                targetPage = this@PageOpenRunnable.page)
                    } else {    // wait for the image to load, with a delayed fallback
                        // removeCallbacksAndMessages(null) drops every pending callback and
                        // message on the reader's handler, which includes the 1500 ms fallback
                        // posted below.
                        val loadDisposable = Observable.wrap(
                                ObjectHelper.requireNonNull(RxComposerHolder.composer(), "composer is null")
                                        .apply(loadCompleted))
                                .subscribe(Consumer { _ ->

                                    reader.handler.removeCallbacksAndMessages(null)

                                    (reader.activity as? ViewerActivity)?.openPage(
                                            view = getLocation(Point()), size = getSize(),
                                            targetPage = this@PageOpenRunnable.page)

                                    reader.disposable.dispose()
                                }, Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION, Functions.emptyConsumer())

                        // Stored on the reader so the fallback can dispose this subscription, and
                        // so a later run replaces it.
                        reader.disposable = loadDisposable

                        // If loadCompleted has not fired within 1500 ms, the load subscription is
                        // disposed and the page opens without view geometry.
                        reader.handler.postDelayed(object : Runnable {
                            override fun run() {

                                reader.disposable.dispose()

                                (reader.activity as? ViewerActivity)?.openPage(
                                        targetPage = this@PageOpenRunnable.page)
                            }
                        }, 1500)
                    }
                } else {
                    (reader.activity as? ViewerActivity)?.openPage(
                            view = getLocation(Point()), size = getSize(),
                            targetPage = this@PageOpenRunnable.page)
                }
            }
        }
    }
}
