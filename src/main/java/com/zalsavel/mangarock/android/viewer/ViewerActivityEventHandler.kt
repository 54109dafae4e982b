/*
 * Routes viewer events to the matching action. Reader readiness is forwarded to the activity. A
 * page event opens the settings dialog with arguments built from the current reader and the viewer
 * config. Report and chapter-list events open their screens for the current chapter. A source-info
 * event loads the source name in the background behind a progress dialog, and the lock event flips
 * the stored orientation preference. Any other ItemBase type is ignored.
 */
package com.zalsavel.mangarock.android.viewer

import android.os.Bundle
import com.zalsavel.mangarock.android.app.R
import com.zalsavel.mangarock.android.viewer.reader.recyclerview.vertical.WebtoonReader
import com.zalsavel.mangarock.android.viewer.settings.RxViewerSettings
import zalsavel.ChapterListEvent
import io.reactivex.functions.Consumer
import io.reactivex.internal.functions.Functions
import zalsavel.Injector
import zalsavel.ItemBase
import zalsavel.LockOrientationEvent
import zalsavel.PageEvent
import zalsavel.ReaderReadyEvent
import zalsavel.ReportIssueEvent
import zalsavel.ReportIssueNavigator
import zalsavel.RxComposerHolder
import com.trello.rxlifecycle2.android.RxLifecycleAndroid
import zalsavel.SourceInfoEvent

class ViewerActivityEventHandler(val activity: ViewerActivity) : Consumer<Any> {

    override fun accept(o: Any) {

        // A value that is not an ItemBase makes this cast throw ClassCastException.
        when (o as ItemBase) {

            is ReaderReadyEvent -> {
                activity.onReaderReady()
            }

            is PageEvent -> {
                // Returns when the settings fragment is already showing or attached, so a repeated
                // event cannot show it twice.
                if (activity.settingsFragment.dialog?.isShowing == true || activity.settingsFragment.isAdded)
                    return

                val mode = when {
                    // A webtoon reader decides first; otherwise "viewer-reading-mode" picks
                    // HORIZONTAL when true and VERTICAL when false.
                    activity.reader is WebtoonReader -> RxViewerSettings.Mode.WEBTOON
                    activity.viewerConfig.getBoolean("viewer-reading-mode") -> RxViewerSettings.Mode.HORIZONTAL
                    else -> RxViewerSettings.Mode.VERTICAL
                }

                val direction = when {
                    // The auto-direction flag overrides the reader's own direction. The non-null
                    // assertion on the next branch throws if there is no reader when that branch
                    // is reached.
                    activity.viewerConfig.getBoolean("viewer-auto-reading-direction") -> RxViewerSettings.Direction.AUTO
                    activity.reader!!.isLeftToRight -> RxViewerSettings.Direction.LTR
                    else -> RxViewerSettings.Direction.RTL
                }
                // True only for LTR, so both AUTO and RTL pass false.
                val fullScreen = direction == RxViewerSettings.Direction.LTR
                val autoScreenBrightness = activity.viewerConfig.getBoolean("viewer-enable-device-brightness")

                val brightness = activity.viewerConfig.getInt("viewer-custom-brightness-level")

                val bundle = Bundle()
                // The args are packed under "KEY_ARGS" and set as the fragment's arguments before
                // show is called.
                bundle.putSerializable("KEY_ARGS", RxViewerSettings.Companion.Args(mode, direction, fullScreen, autoScreenBrightness, brightness))
                activity.settingsFragment.arguments = bundle

                // show can throw, for example after the activity has saved its state; such
                // failures are only logged and the dialog is not shown.
                try {
                    activity.settingsFragment.show(activity.supportFragmentManager!!, "RxViewerSettings")
                } catch (e: Throwable) {
                    ViewerActivity.logger.error("Error when showing setting dialog")
                }
            }

            is ReportIssueEvent -> {
                // The report screen opens only when there is a current chapter with a non-null
                // oid. That oid is passed both as the first array element and as the path.
                if (activity.presenter.currentChapter != null) {
                    val chapterId = activity.presenter.currentChapter.oid
                    if (chapterId != null) {
                        val chapterPath = activity.presenter.currentChapter.oid
                        if (chapterPath != null) {
                            val readerInfo = activity.presenter.mReaderInfo
                            ReportIssueNavigator.startReportIssueRx(activity,
                                    ReportIssueNavigator.mangaViewerKey,
                                    arrayOf(chapterId, readerInfo.manga.name),
                                    chapterPath)
                        }
                    }
                }
            }

            is SourceInfoEvent -> {
                val activity = this.activity
                // Any earlier progress dialog is dismissed first, so only one is shown while the
                // source name loads.
                activity.dismissProgressDialog()
                activity.showProgressDialog(null, activity.getString(R.string.common_Please_Wait), false, null)

                val readerInfo = activity.presenter.mReaderInfo
                val sourceNameObservable = Injector.appComponent
                        .repositoryManager()
                        .mangaSourceStore
                        .getSourceName(readerInfo.source.id)

                // Binding to the activity lifecycle ends the load at the lifecycle event that
                // matches the current one, so callbacks do not outlive that part of the activity's
                // life.
                val loadDataObservable = sourceNameObservable
                        .compose(RxLifecycleAndroid.bindActivity<String>(activity.lifecycle()))

                // Results go to SourceLoadedConsumer, and errors go to SourceLoadErrorConsumer
                // with the reader info; completion and subscription need no action.
                loadDataObservable
                        .compose(RxComposerHolder.ioToMain<String>())
                        .subscribe(SourceLoadedConsumer(this),
                                SourceLoadErrorConsumer(this, readerInfo),
                                Functions.EMPTY_ACTION,
                                Functions.emptyConsumer())

            }

            is ChapterListEvent -> {
                // Does nothing when the activity has no chapter jump dialog.
                val chapterJumpDialog = activity.chapterJumpDialog ?: return
                chapterJumpDialog.showChapterList(activity, activity.presenter.mReaderInfo.manga.id, activity.presenter.currentChapter.id)
            }

            is LockOrientationEvent -> {
                val isLocked = activity.viewerConfig.getBoolean("viewer-lock-orientation")
                // The new state is the inverse of the stored one: a stored true gives false and
                // the unlocked icon.
                val locked = !isLocked
                activity.setLockIcon(if (locked) R.drawable.v3_hud_locked else R.drawable.v3_hud_unlocked)
                // Restart the controls auto-hide timer
                activity.handler.removeMessages(1)
                activity.handler.sendEmptyMessageDelayed(1, 3500L)

                val pref = activity.rxPreferences.preference("viewer-lock-orientation")
                // The icon and timer are updated from the computed value before the preference is
                // written.
                pref.set(locked)
            }
        }
    }

}
