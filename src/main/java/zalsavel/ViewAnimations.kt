package zalsavel

import android.view.View

/**
 * The fades and slides of the reader's bars.
 */
object ViewAnimations {
    private const val DURATION = 300L

    /**
     * Fades the view in from transparent; action runs at the end.
     */
    @JvmStatic
    @JvmOverloads
    fun fadeIn(view: View, action: Runnable?, duration: Long = DURATION) {
        view.animate().cancel()
        view.alpha = 0f
        view.visibility = View.VISIBLE
        view.animate().alpha(1f).setDuration(duration).withEndAction { action?.run() }.start()
    }

    /**
     * Fades the view out; action runs at the end (it usually hides the view).
     */
    @JvmStatic
    @JvmOverloads
    fun fadeOut(view: View, action: Runnable?, duration: Long = DURATION) {
        view.animate().cancel()
        view.animate().alpha(0f).setDuration(duration).withEndAction {
            view.alpha = 1f
            action?.run()
        }.start()
    }

    /**
     * Slides the view to y pixels below its place (0: back in place).
     */
    @JvmStatic
    @JvmOverloads
    fun translateTo(view: View, y: Int = 0) {
        view.animate().translationY(y.toFloat()).setDuration(DURATION).start()
    }
}
