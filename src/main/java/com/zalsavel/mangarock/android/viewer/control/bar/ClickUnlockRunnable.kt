/*
 * Runnable posted 500 ms after a bottom-bar click to clear its click lock.
 */
package com.zalsavel.mangarock.android.viewer.control.bar

internal class ClickUnlockRunnable(private val bar: ViewerBottomBar) : Runnable {
    override fun run() {
        ViewerBottomBar.resetClickLock(bar, false)
    }
}
