/*
 * Builds a cancelable dialog that lists a manga's chapters, loads them asynchronously, sizes the
 * list to the screen and scrolls near the current chapter. The constructor inflates the layout and
 * wires up the views, the scroll listener, the theme colors and dismiss handling. showChapterList
 * then shows the dialog with a loading view and subscribes to the chapter repository. When data
 * arrives it installs a ChapterJumpAdapter, resizes the list through applyDialogHeight and
 * positions it. chapterSelectSubject is shared with the adapter and also receives
 * ChapterDialogDismissed on every dismissal, including the one after a load error.
 */
package zalsavel

import android.app.Activity
import android.content.Context
import android.support.v4.content.ContextCompat
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.util.DisplayMetrics
import android.view.View
import android.widget.RelativeLayout
import com.zalsavel.mangarock.android.app.R
import com.zalsavel.mangarock.android.common.lib.model.MangaChapter
import com.zalsavel.mangarock.android.repository.helper.AppRepositoryManager
import com.zalsavel.mangarock.android.viewer.base.BaseRxActivity
import android.support.v7.app.AlertDialog
import com.trello.rxlifecycle2.android.RxLifecycleAndroid
import io.reactivex.functions.Consumer
import io.reactivex.internal.functions.Functions
import io.reactivex.subjects.PublishSubject

class ChapterJumpDialog(context: Context) {
    val dialog: AlertDialog = AlertDialogHelper.newBuilder(context).setCancelable(true).create()
    /**
     * Handed to each ChapterJumpAdapter made here, and the dismiss listener also pushes
     * ChapterDialogDismissed into it, so subscribers see both selections and closing.
     */
    val chapterSelectSubject: PublishSubject<ItemBase> = PublishSubject.create()
    private val recyclerStyle: RecyclerStyle

    private val topSectionView: View
    private val bottomSectionView: View
    var chapterRecyclerView: RecyclerView
        internal set
    var loadingView: View
        internal set
    var topLineView: View
        internal set

    init {
        val dialogRoot = dialog.layoutInflater.inflate(R.layout.photoviewer_jump_to_chapter_dialog, null, false)
        chapterRecyclerView = dialogRoot.findViewById(R.id.chaptersId)
        loadingView = dialogRoot.findViewById(R.id.loadingId)
        topLineView = dialogRoot.findViewById(R.id.topLineId)
        topSectionView = dialogRoot.findViewById(R.id.topSectionId)
        bottomSectionView = dialogRoot.findViewById(R.id.bottomSectionId)

        val cancelBtn = dialogRoot.findViewById<View>(R.id.cancelId)
        // The tap does not close the dialog at once; delayClose dismisses it 300 ms later.
        cancelBtn.setOnClickListener({ delayClose(it) })

        dialog.setView(dialogRoot)

        chapterRecyclerView.layoutManager = LinearLayoutManager(context)
        chapterRecyclerView.setHasFixedSize(true)
        chapterRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val scrollOffset = recyclerView.computeVerticalScrollOffset()
                // An offset of 0 means the list is at its top, so the divider line shows only once
                // content has scrolled under it.
                topLineView.visibility = if (scrollOffset == 0) View.INVISIBLE else View.VISIBLE
            }
        })

        // Each color is read from the MRStyle attributes, with a color resource as fallback, and
        // the array is recycled right after the read.
        val enable = run {
            val attrs = context.obtainStyledAttributes(R.styleable.MRStyle)
            val color = attrs.getColor(35,
                    ContextCompat.getColor(context, R.color.text_secondary_light))
            attrs.recycle()
            color
        }
        val primary = run {
            val attrs = context.obtainStyledAttributes(R.styleable.MRStyle)
            val color = attrs.getColor(33,
                    ContextCompat.getColor(context, R.color.text_muted_light))
            attrs.recycle()
            color
        }
        this.recyclerStyle = RecyclerStyle(this.chapterRecyclerView, enable, primary)
        // Fires for every dismissal, including delayClose and the error path of showChapterList.
        this.dialog.setOnDismissListener({ this.chapterSelectSubject.onNext(ChapterDialogDismissed()) })
        this.dialog.setCanceledOnTouchOutside(false)
    }

    /**
     * The isShowing check skips the dismiss if the dialog was already closed during the 300 ms
     * wait.
     */
    private fun delayClose(view: View) {
        view.postDelayed({
            if (this.dialog.isShowing) {
                this.dialog.dismiss()
            }
        }, 300)
    }

    /**
     * Sets the recycler's layout height and returns it. Before the sections are laid out (top
     * height 0) it uses 80 dp, e.g. 160 px at density 2.0. Otherwise -1, or any request above 70%
     * of the screen, becomes 70% minus both sections. On a 2000 px screen a request of 4000
     * becomes 1400 - top - bottom, while 800 is kept.
     */
    private fun applyDialogHeight(activity: Activity, preferredHeight: Int): Int {
        var preferredHeight = preferredHeight
        val dm = DisplayMetrics()
        val wm = activity.windowManager
        wm.defaultDisplay.getMetrics(dm)

        val topHeight = this.topSectionView.height
        val bottomHeight = this.bottomSectionView.height

        val params = this.chapterRecyclerView.layoutParams as RelativeLayout.LayoutParams
        val portion70 = (dm.heightPixels * 0.7).toInt()

        if (topHeight == 0) { // view heights have not been resolved yet
            val onePieceDefaultHeight = 80
            val px = (activity.applicationContext.resources.displayMetrics.density * onePieceDefaultHeight + 0.5).toInt()
            preferredHeight = px
        } else if (-1 == preferredHeight || preferredHeight > portion70) {
            preferredHeight = portion70 - topHeight - bottomHeight
        }

        params.height = preferredHeight
        this.chapterRecyclerView.layoutParams = params
        this.chapterRecyclerView.requestLayout()
        this.chapterRecyclerView.invalidate()
        return params.height
    }

    fun showChapterList(activity: BaseRxActivity<*>, mangaId: Int, itemHeight: Int) {
        // The -1 request sizes the dialog before data arrives, and the list stays hidden behind
        // the loading view until chapters are bound.
        this.applyDialogHeight(activity, FIXED_FLUID_HEIGHT)
        this.dialog.show()
        this.topLineView.visibility = View.INVISIBLE
        this.loadingView.visibility = View.VISIBLE
        this.chapterRecyclerView.visibility = View.INVISIBLE
        val manager: AppRepositoryManager = Injector.appComponent.repositoryManager()
        val observable = manager.chapterRepository.loadChapters(mangaId, false)
        // The subscription is bound to the activity lifecycle, so callbacks stop with the
        // activity. An empty or null result changes nothing and leaves the loading view visible.
        observable.compose(RxComposerHolder.composer<List<MangaChapter>>()).compose(RxLifecycleAndroid.bindActivity<List<MangaChapter>>(activity.lifecycle())).subscribe(Consumer<List<MangaChapter>> { chapters ->
            if (!chapters.isNullOrEmpty()) {
                val chapterAdapter = ChapterJumpAdapter(chapters, itemHeight, this.chapterSelectSubject)
                this.chapterRecyclerView.adapter = chapterAdapter
                val style = this.recyclerStyle
                // Only lists of more than 30 chapters are marked scrollable.
                style.scrollable = chapters.size > 30

                // An adapter height of -1 means none was given, so 40 dp is used, e.g. 80 px at
                // density 2.0.
                val chapterListItemHeight = if (-1 != chapterAdapter.itemHeight) chapterAdapter.itemHeight else {
                    val ctx = this.chapterRecyclerView.context
                    val px = (40 * ctx.resources.displayMetrics.density + 0.5).toInt()
                    px
                }

                // request a dialog height that fits all N items
                val height = this.applyDialogHeight(activity, chapterListItemHeight * chapters.size)
                // This is half the number of items that fit, e.g. 400 px / 40 px / 2 = 5.
                val halfScreenItemCount = height / chapterListItemHeight / 2

                val currentIndex = chapterAdapter.currentIndex
                val lastIndex = chapters.size - 1
                if (currentIndex > halfScreenItemCount) {
                    // scroll so the current item sits near the middle of the recyclerview
                    this.chapterRecyclerView.scrollToPosition(currentIndex)
                    val diff = lastIndex - currentIndex
                    val scrollDistance: Int
                    if (diff < 2 * halfScreenItemCount) {
                        // near the end of the list:
                        // let current item AND last item display (roughly) at the same time
                        scrollDistance = (diff - halfScreenItemCount) * chapterListItemHeight / 2
                    } else {
                        // center the current item
                        scrollDistance = halfScreenItemCount * chapterListItemHeight
                    }
                    // With half = 5 and 40 px items, current 20 of last 99 gives diff 79, so the
                    // list moves back 200 px. Current 20 of last 24 gives diff 4 and (4 - 5) * 40
                    // / 2 = -20, so the list moves 20 px forward.
                    this.chapterRecyclerView.scrollBy(0, -scrollDistance)
                }
                this.loadingView.visibility = View.INVISIBLE
                this.chapterRecyclerView.visibility = View.VISIBLE
            }
        }, Consumer<Throwable> {
            // On a load failure the dialog is closed, which also emits ChapterDialogDismissed
            // through the dismiss listener.
            this.loadingView.visibility = View.INVISIBLE
            if (this.dialog.isShowing) {
                this.dialog.dismiss()
            }
        }, Functions.EMPTY_ACTION, Functions.emptyConsumer())
    }

    companion object {
        /**
         * Sentinel that applyDialogHeight turns into the 70%-of-screen height.
         */
        private val FIXED_FLUID_HEIGHT = -1
    }
}
