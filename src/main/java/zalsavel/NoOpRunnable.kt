/*
 * A shared Runnable whose run does nothing, passed where a completion callback is required.
 */
package zalsavel

internal object NoOpRunnable : Runnable {
    override fun run() {}
}
