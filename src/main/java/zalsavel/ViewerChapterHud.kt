/*
 * Shows a chapter counter overlay in the viewer activity and hides it 1500 ms later. It shows only
 * when the current page is at least scrollThreshold pages away from a position passed in a
 * MSG_SHOW_CHAPTER message. Page data comes from the ViewerDelegate. While pendingHide is true the
 * counter is not shown, and the ClearPending runnables reset that flag.
 */
package zalsavel

import android.os.Handler
import android.view.View
import android.widget.TextView
import com.zalsavel.mangarock.android.app.R
import com.zalsavel.mangarock.android.viewer.ViewerActivity
import java.lang.ref.WeakReference

class ViewerChapterHud(activity: ViewerActivity, delegate: ViewerChapterHud.ViewerDelegate) {
    /**
     * Held weakly so the handler does not keep the activity reachable, and each message checks
     * that it is still alive.
     */
    private val activityRef: WeakReference<ViewerActivity> = WeakReference(activity)
    private var newChapterView: TextView = activity.findViewById<View>(R.id.viewer_hud_chapter_new) as TextView
    private var chapterCountView: TextView = activity.findViewById<View>(R.id.viewer_hud_chapter_count) as TextView
    private val hideNewChapterTask: Runnable = Runnable { newChapterView.visibility = View.GONE }
    private val hideChapterCountTask: Runnable = Runnable { chapterCountView.visibility = View.GONE }

    internal var pendingHide: Boolean = false
    private var handler: Handler
    private var scrollThreshold: Int = 5
    private var delegate: ViewerDelegate = delegate

    interface ViewerDelegate {
        fun getCurrentPage(): Int
        fun getPageCount(): Int
        fun getPageIndex(): Int
    }

    init {
        // shows the chapter counter when the page moved far enough from the given position
        handler = Handler(Handler.Callback { msg ->
            when (msg.what) {
                MSG_SHOW_CHAPTER -> {
                    val viewer = activityRef.get()
                    if (viewer != null && !viewer.isFinishing && !viewer.isDestroyed) {
                        // msg.obj must be a boxed Int page position. With threshold 5 and position
                        // 10, page 14 shows nothing while page 15 shows the counter, titled with
                        // page index + 1 and the page count.
                        val scrollTo = msg.obj as Int
                        val page = this.delegate.getCurrentPage()
                        val pageCount = this.delegate.getPageCount()
                        if (page >= 0 && pageCount > 0) {
                            if (!pendingHide && Math.abs(page - scrollTo) >= scrollThreshold) {
                                postHideDelayed(chapterCountView, hideChapterCountTask, 1500)
                                chapterCountView.visibility = View.VISIBLE
                                val title = viewer.getString(R.string.artwork_viewer_title, this.delegate.getPageIndex() + 1, pageCount)
                                chapterCountView.text = title
                            }
                        }
                    }
                }
            }
            // Every message is reported as handled, including unknown what values.
            true
        })
    }

    companion object {
        private val MSG_SHOW_CHAPTER = 1

        private fun postHideDelayed(tv: TextView, task: Runnable, delayMs: Int) {
            // Removing the earlier task first restarts the hide timer, so repeated shows keep the
            // view up until 1500 ms after the latest one.
            tv.removeCallbacks(task)
            tv.postDelayed(task, delayMs.toLong())
        }
    }
}
