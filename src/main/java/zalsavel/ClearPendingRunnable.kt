/*
 * Clears the hud's pendingHide flag, letting its chapter counter show again.
 */
package zalsavel

private class ClearPendingRunnable(private val hud: ViewerChapterHud) : Runnable {
    override fun run() {
        hud.pendingHide = false
    }
}
