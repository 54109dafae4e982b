/*
 * Shows a cancelable dialog that lists a manga's chapters, loads them from the chapter repository,
 * and sizes and scrolls the list so the current chapter sits near the middle. The constructor
 * builds the dialog and binds its views. loadChapters shows the dialog with a loading view, and
 * then its subscriber fills the adapter, calls resizeChapterList and scrolls. The events subject
 * is passed to the adapter and also receives a dismissal event, so one subscriber sees both.
 */
package com.zalsavel.mangarock.android.viewer.control.jump

import android.app.Activity
import android.content.Context
import android.support.v4.content.ContextCompat
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.util.DisplayMetrics
import android.view.View
import android.widget.RelativeLayout

import butterknife.Bind
import butterknife.ButterKnife
import butterknife.OnClick

import com.zalsavel.mangarock.android.app.R
import com.zalsavel.mangarock.android.viewer.base.BaseRxActivity

import android.support.v7.app.AlertDialog
import zalsavel.AlertDialogHelper
import zalsavel.ChapterJumpAdapter
import zalsavel.ChapterDialogDismissed
import zalsavel.Injector
import zalsavel.ItemBase
import io.reactivex.subjects.PublishSubject
import com.trello.rxlifecycle2.android.RxLifecycleAndroid
import zalsavel.RxUtils
import zalsavel.RecyclerStyle

class JumpChapterDialog(context: Context) {

	companion object

	/**
	 * These fields are filled by ButterKnife.bind in the init block, and every later use
	 * dereferences them with !!, so binding must happen before any method runs.
	 */
	@Bind(R.id.topLineId) @JvmField var topLine : View? = null
	@Bind(R.id.topSectionId) @JvmField var topSection : View? = null
	@Bind(R.id.bottomSectionId) @JvmField var botSection : View? = null
	@Bind(R.id.chaptersId) @JvmField var chapterRecyclerView: RecyclerView? = null
	@Bind(R.id.loadingId) @JvmField var loadingView : View? = null

	private val sectionDecoration : RecyclerStyle?
	val dialog: AlertDialog
	/**
	 * Each adapter built in loadChapters gets this subject, and a ChapterDialogDismissed is pushed
	 * on dismiss. A PublishSubject does not replay, so subscribers must attach before the dialog
	 * is shown.
	 */
	val events : PublishSubject<ItemBase> = PublishSubject.create()

	init {
		dialog = AlertDialogHelper.newBuilder(context).let { loadingDialogBuilder: AlertDialog.Builder ->
			loadingDialogBuilder.setCancelable(true)
			loadingDialogBuilder.create()
		}

		val contentView = dialog.layoutInflater.inflate(R.layout.photoviewer_jump_to_chapter_dialog, null, false)
		dialog.setView(contentView)
		// Binding must follow inflating and setView, because the fields are looked up inside
		// contentView.
		ButterKnife.bind(this, contentView)

		chapterRecyclerView!!.layoutManager = LinearLayoutManager(context)
		chapterRecyclerView!!.setHasFixedSize(true)

		chapterRecyclerView!!.addOnScrollListener(object : RecyclerView.OnScrollListener() {
			override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
				super.onScrolled(recyclerView, dx, dy)

				val offsetY = recyclerView.computeVerticalScrollOffset()
				// topLine is hidden only at offset 0 and is shown as soon as the list has scrolled
				// at all.
				topLine!!.visibility = if (offsetY == 0) View.INVISIBLE else View.VISIBLE
			}
		})

		// 34 and 32 are attribute indices within R.styleable.MRStyle
		sectionDecoration = with(context.obtainStyledAttributes(R.styleable.MRStyle)) {
			val textColor = getColor(34,
					ContextCompat.getColor(context, R.color.text_secondary_light))
			recycle()
			textColor
		}.let { textColor ->
			with(context.obtainStyledAttributes(R.styleable.MRStyle)) {
				val bgColor = getColor(32,
						ContextCompat.getColor(context, R.color.text_muted_light))
				recycle()
				bgColor
			}.let { bgColor ->
				RecyclerStyle(chapterRecyclerView!!, textColor, bgColor)
			}
		}

		dialog.setOnDismissListener {
			events.onNext(ChapterDialogDismissed())
		}

		// Touches outside do not close the dialog, but back still does because of
		// setCancelable(true).
		dialog.setCanceledOnTouchOutside(false)
	}

	fun loadChapters(rxActivity: BaseRxActivity<*>, mangaId: Int, position: Int) {

		// Called with -1 before show, so no estimate is used. If topSection still reports height
		// 0, the 80 dp fallback applies; otherwise the list gets the capped height.
		resizeChapterList(rxActivity, -1)

		dialog.show()

		topLine!!.visibility = View.INVISIBLE
		loadingView!!.visibility = View.VISIBLE
		chapterRecyclerView!!.visibility = View.INVISIBLE

		Injector.getAppComponent()
		.repositoryManager()
		.chapterRepository
		.loadChapters(mangaId, false)
		.compose(RxUtils.applySchedulers())
		.compose(RxLifecycleAndroid.bindActivity(rxActivity.lifecycle()))
		// A load error closes the dialog
		.subscribe({ list ->
			if (!list.isNullOrEmpty()) {
				// A null or empty list sets no adapter and leaves the loading view shown.
				val adapter = ChapterJumpAdapter(list, position, events)
				chapterRecyclerView!!.adapter = adapter

				// The scrollbar is drawn only for lists over 30 chapters.
				sectionDecoration?.scrollable = list.size > 30

				val chapterCount = list.size

				// Get item height
				val context = chapterRecyclerView!!.context
				// When the adapter reports -1, 40 dp is converted to pixels and rounded.
				val itemHeight = if (-1 == adapter.itemHeight) {
					val displayMetrics = context.resources.displayMetrics
					(40f * displayMetrics.density + 0.5).toInt()
				} else {
					adapter.itemHeight
				}
				// Resize recycler view
				val estimatedHeight = resizeChapterList(rxActivity, itemHeight * chapterCount)
				// Scroll list to current chapter
				val cellCount = estimatedHeight / itemHeight / 2
				val chapterIndex = adapter.currentIndex
				val lastIndex = chapterCount - 1
				// cellCount is half the visible rows. With itemHeight 100 and height 1000,
				// cellCount is 5. For index 20 of 50 chapters, 49 - 20 = 29 ≥ 10, so the list
				// scrolls to 20 and then up 500 px. For index 42, it moves (7 - 5) * 100 / 2 = 100
				// px up. Indexes up to cellCount stay at the top.
				if (chapterIndex > cellCount) {
					chapterRecyclerView!!.scrollToPosition(chapterIndex)
					val intOffset = if ((lastIndex - chapterIndex) >= 2 * cellCount) {
						itemHeight * cellCount
					} else {
						(lastIndex - chapterIndex - cellCount) * itemHeight / 2
					}
					chapterRecyclerView!!.scrollBy(0, -intOffset)
				}

				loadingView!!.visibility = View.INVISIBLE
				chapterRecyclerView!!.visibility = View.VISIBLE
			}
		}, {
			// On a load error the dialog closes if it is still open, and the dismiss listener then
			// emits to events.
			if (dialog.isShowing) {
				dialog.dismiss()
			}
		})
	}

	/**
	 * Sets the list height and returns it. On a 2000 px screen the cap is 1400. An estimate of
	 * 3000 exceeds the cap, so with sections of 200 and 150 the list gets 1400 - 350 = 1050. An
	 * estimate of 1200 is used as it is. A topSection height of 0 always yields 80 dp.
	 */
	private fun resizeChapterList(rxActivity: Activity, estimatedHeight: Int) : Int {
		// Screen height bounds the list height
		val displayMetrics = DisplayMetrics()
		with (rxActivity) {
			windowManager.defaultDisplay.getMetrics(displayMetrics)
		}

		val topSectionHeight = topSection!!.height
		val bottomSectionHeight = botSection!!.height

		val layoutParams: RelativeLayout.LayoutParams = chapterRecyclerView!!
				.layoutParams as RelativeLayout.LayoutParams
		val maxRequiredHeight = (displayMetrics.heightPixels.toDouble() * 0.7).toInt()

		var requiredHeight = if (topSectionHeight == 0) {
			val displayMetrics = rxActivity.applicationContext.resources.displayMetrics
			(80f * displayMetrics.density + 0.5).toInt()
		} else {
			if ((-1 != estimatedHeight) && (estimatedHeight <= maxRequiredHeight)) {
				estimatedHeight
			} else {
				maxRequiredHeight - (topSectionHeight + bottomSectionHeight)
			}
		}

		layoutParams.height = requiredHeight
		chapterRecyclerView!!.layoutParams = layoutParams
		chapterRecyclerView!!.requestLayout()
		chapterRecyclerView!!.invalidate()

		return layoutParams.height
	}

	@OnClick(R.id.cancelId)
	fun onCancel(view :View) {
		// The dismiss runs 300 ms later and checks isShowing, since the dialog may have closed in
		// between.
		view.postDelayed({
			if (dialog.isShowing) {
				dialog.dismiss()
			}
		}, 300)
	}
}
