/*
 * Fills JumpChapterDialog's view fields by id from the inflated layout and routes clicks on the
 * cancel view to onCancel through a debouncing listener. unbind clears those fields again.
 */
package com.zalsavel.mangarock.android.viewer.control.jump

import android.view.View

import butterknife.ButterKnife
import butterknife.internal.DebouncingOnClickListener

import com.zalsavel.mangarock.android.app.R

class `JumpChapterDialog$$ViewBinder`<T : JumpChapterDialog> : ButterKnife.ViewBinder<T> {
	override fun bind(finder: ButterKnife.Finder, target: T, source: Any) {
		target.chapterRecyclerView = finder.castView(finder.findRequiredView(source, R.id.chaptersId, "field 'chapterRecyclerView'"), R.id.chaptersId, "field 'chapterRecyclerView'")
		target.loadingView = finder.findRequiredView(source, R.id.loadingId, "field 'loadingView'")
		target.topLine = finder.findRequiredView(source, R.id.topLineId, "field 'topLine'")
		target.topSection = finder.findRequiredView(source, R.id.topSectionId, "field 'topSection'")
		target.botSection = finder.findRequiredView(source, R.id.bottomSectionId, "field 'botSection'")
		(finder.findRequiredView<View>(source, R.id.cancelId, "method 'onCancel'") as View).setOnClickListener(object : DebouncingOnClickListener() {
			override fun doClick(view: View) {
				target.onCancel(view)
			}
		})
	}

	/**
	 * A null dialog throws at the !!. Afterwards the view fields are null, so the dialog's methods
	 * must not run until bind is called again.
	 */
	override fun unbind(dialog: T?) {
		dialog!!.chapterRecyclerView = null
		dialog.loadingView = null
		dialog.topLine = null
		dialog.topSection = null
		dialog.botSection = null
	}
}
