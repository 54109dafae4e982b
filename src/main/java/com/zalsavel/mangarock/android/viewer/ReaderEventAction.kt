/*
 * Handles reader events. A user interaction restarts a delayed handler message, and a
 * DimensionItem whose width carries a chapter id switches chapters. The switch resets and clears
 * the current reader and closes the chapter jump dialog. It then opens an adjacent chapter
 * directly; for any other chapter it cancels pending downloads, clears the loaded chapters and
 * opens the chosen one.
 */
package com.zalsavel.mangarock.android.viewer

import zalsavel.ChapterInfo
import zalsavel.ChapterJumpDialog
import io.reactivex.functions.Consumer
import zalsavel.DimensionItem
import zalsavel.ItemBase
import zalsavel.UserInteractionEvent

class ReaderEventAction(private val chapterJumpDialog: ChapterJumpDialog,
                        private val activity: ViewerActivity) : Consumer<Any> {

    override fun accept(o: Any) {

        val event = o as ItemBase
        when (event) {

            is UserInteractionEvent -> {
                // Restart the controls auto-hide timer
                activity.handler.removeMessages(1)
                // Removing the message first leaves only one pending, so the 3.5 s delay counts
                // from the latest interaction.
                activity.handler.sendEmptyMessageDelayed(1, 3500L)
            }

            is DimensionItem -> {
                val chapterIndex = event.width

                // A jump to the chapter already open returns before anything is cleared, so the
                // reader keeps its pages.
                if (chapterIndex == activity.presenter.currentChapter.id)
                    return

                val reader = activity.reader
                if (reader != null) {
                    reader.reset(null)
                    reader.pageState.reset()
                }

                activity.reader?.clearPages()

                val dialog = chapterJumpDialog.dialog

                if (dialog.isShowing)
                    dialog.dismiss()

                val presenter = activity.presenter

                if (chapterIndex == presenter.currentChapter.id)
                    return

                // The next and previous chapters use the presenter's own open paths; only other
                // chapters go through the position lookup below.
                if (presenter.nextChapter?.id == chapterIndex) {
                    presenter.openNextChapter()
                } else if (presenter.previousChapter?.id == chapterIndex) {
                    presenter.openPreviousChapter()
                } else {
                    val chapterManager = presenter.dataManager.chapterManager
                    val chapterList = chapterManager.chapters
                    val chapterPositions = chapterManager.chapterPositions
                    var chapter: ChapterInfo? = null
                    // The chapter id is looked up in chapterPositions, and only an index inside
                    // chapterList selects a chapter. With 10 chapters, an index of 10 or -1 leaves
                    // chapter null and nothing is opened.
                    val index = chapterPositions[chapterIndex]
                    if (index in 0..chapterList.size - 1) {
                        chapter = chapterList[index]
                    }
                    if (chapter != null) {
                        val nextChapter = presenter.nextChapter
                        if (nextChapter != null) {
                            // Downloads for the next and current chapters are cancelled before the
                            // loaded chapters are cleared, so chapters being left are not still
                            // fetched.
                            presenter.downloadHandler.cancelChapter(nextChapter.id)
                        }
                        if (presenter.currentChapter != null) {
                            presenter.downloadHandler.cancelChapter(presenter.currentChapter.id)
                        }
                        presenter.dataManager.clearChapters()
                        ViewerPresenter.openChapterDefault(presenter, chapter, false, null, 4)
                    }
                }
            }
        }
    }
}
