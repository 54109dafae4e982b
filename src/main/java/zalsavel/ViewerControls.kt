/*
 * Shows and hides the reader's chrome, which is the top, bottom, trouble-shoot and webtoon bars,
 * the bottom ads and the system status and navigation bars. showControls and hideControls animate
 * the bars through ViewAnimations and set system UI flags on the decor view. barsAnimating,
 * cleared in the top bar's fade callback, blocks transitions from overlapping. controlsVisible is
 * computed after layout from whether a navigation bar background is visible, and it decides
 * whether views are offset by the navigation bar height. Construction sizes the top bar, then on
 * the viewer container's first post shows the controls and schedules handler message 1 after 3500
 * ms.
 */
package zalsavel

import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.Color
import android.os.Build
import android.view.View
import android.widget.RelativeLayout

import com.zalsavel.mangarock.android.app.R
import com.zalsavel.mangarock.android.viewer.ViewerActivity
import com.zalsavel.mangarock.android.viewer.control.bar.ViewerBottomBar
import com.zalsavel.mangarock.android.viewer.control.bar.ViewerTopBar
import com.zalsavel.mangarock.android.viewer.control.bar.ViewerTroubleShootBar

/**
 * The activity layout must contain every viewer_* id below; each is held in a non-null property,
 * so a missing view fails at construction.
 */
class ViewerControls(activity: ViewerActivity) {

    /**
     * Set at the start of a show or hide and cleared when the top bar's fade ends, or at once if
     * no fade starts; while set, hideControls and an unforced showControls return early.
     */
    private var barsAnimating = false
    private val decorView: View? = activity.window.decorView

    val resources: Resources = activity.resources
    val viewerContainer: View = activity.findViewById(R.id.viewer_container)
    val topBar: ViewerTopBar = activity.findViewById(R.id.viewer_top_bar)
    val bottomAds: View = activity.findViewById(R.id.viewer_bottom_ads)
    val webtoonBar: View = activity.findViewById(R.id.viewer_webtoon_bar)
    val bottomBar: ViewerBottomBar = activity.findViewById(R.id.viewer_bottom_bar)
    val troubleShootBar: ViewerTroubleShootBar = activity.findViewById(R.id.viewer_new_trouble_shoot)

    private val fakeBottomControls: View = activity.findViewById(R.id.viewer_fake_bottom_controls)
    private val bottomDivider: View = activity.findViewById(R.id.viewer_bottom_divider)

    /**
     * Starts true and is recomputed once, in the decor-view post from init.
     */
    var controlsVisible = true

    /**
     * Returns false without a decor view. After hideControls sets FULLSCREEN and the top bar fades
     * to GONE, both tests fail and this returns false.
     */
    fun isChromeShown() =  decorView != null && (decorView.systemUiVisibility and View.SYSTEM_UI_FLAG_FULLSCREEN == 0 || topBar.visibility == View.VISIBLE)

    fun showBottomAds() {
        // Only an INVISIBLE ad view is revealed; a GONE one is left alone.
        if (viewerContainer.visibility == View.VISIBLE && bottomAds.visibility == View.INVISIBLE) {
            bottomAds.visibility = View.VISIBLE
            ViewAnimations.fadeIn(bottomAds,  NoOpRunnable, 200)
        }
    }

    /**
     * With animation, INVISIBLE is set only after the 200 ms fade, so the ads count as visible
     * until then.
     */
    fun hideBottomAds(animate: Boolean = true) {
        if (bottomAds.visibility == View.VISIBLE) {
            if (animate) {
                ViewAnimations.fadeOut(bottomAds, Runnable { bottomAds.visibility = View.INVISIBLE }, 200)
            } else {
                bottomAds.visibility = View.INVISIBLE
            }
        }
    }

    /**
     * force skips the shown and animating checks and shows the fake bottom controls without a
     * fade; init uses it for the first show.
     */
    fun showControls(force: Boolean = false) {

        if (!force && (isChromeShown() || barsAnimating)) {
            return
        }

        barsAnimating = true

        // hideControls shifts the ads only when controlsVisible, so the move back is gated the
        // same way.
        if (controlsVisible) {
            ViewAnimations.translateTo(bottomAds)
        }

        // With the container hidden nothing fades in, so barsAnimating is cleared here because no
        // top-bar callback would clear it.
        if (viewerContainer.visibility == View.VISIBLE) {
            ViewAnimations.fadeIn(topBar, Runnable {
                topBar.visibility = View.VISIBLE;
                barsAnimating = false
            })
            ViewAnimations.translateTo(troubleShootBar)
            ViewAnimations.translateTo(webtoonBar)
            ViewAnimations.fadeIn(bottomBar, Runnable { bottomBar.visibility = View.VISIBLE })
            if (force) {
                fakeBottomControls.visibility = View.VISIBLE
            } else {
                ViewAnimations.fadeIn(fakeBottomControls, Runnable { fakeBottomControls.visibility = View.VISIBLE })
            }
        } else {
            barsAnimating = false
        }

        // The system bars are shown while the content still lays out behind them. On API 23+ with
        // theme preference 0, the light status bar flag is added.
        var uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && AppPreferences.getInt("app-theme-config-value", 0) == 0) {
            uiOptions = uiOptions or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        }

        decorView?.systemUiVisibility = uiOptions
    }

    fun hideControls() {
        if (!isChromeShown() || barsAnimating) {
            return
        }

        barsAnimating = true

        // i1 is the navigation bar height, except in landscape with the bar on a side, where it is
        // 0.
        val orientation = resources.configuration.orientation
        val i1 = if (orientation != Configuration.ORIENTATION_LANDSCAPE || isNavigationBarAtBottom()) {
            DeviceUtils.getNavigationBarHeight(orientation)}
        else {
            0
        }

        // The ads sink by the navigation bar height only when a navigation bar was detected.
        if (controlsVisible) {
            ViewAnimations.translateTo(bottomAds, i1)
        }

        // The bars change only if the top bar is visible; otherwise barsAnimating is cleared at
        // once.
        if (topBar.visibility == View.VISIBLE) {
            ViewAnimations.fadeOut(topBar, Runnable {
                topBar.visibility = View.GONE
                barsAnimating = false
            })

            // For example, with 132 px for the dimen and i1 = 126, the floating bars move by 258
            // px, or by 132 px without a detected navigation bar.
            val dimensionPixelSize = resources.getDimensionPixelSize(R.dimen.common_dimen_44dp)
            if (controlsVisible) {
                ViewAnimations.translateTo(troubleShootBar, dimensionPixelSize + i1)
                ViewAnimations.translateTo(webtoonBar, dimensionPixelSize + i1)
            } else {
                ViewAnimations.translateTo(troubleShootBar, dimensionPixelSize)
                ViewAnimations.translateTo(webtoonBar, dimensionPixelSize)
            }

            ViewAnimations.fadeOut(bottomBar, Runnable { bottomBar.visibility = View.GONE })
            ViewAnimations.fadeOut(fakeBottomControls, Runnable { fakeBottomControls.visibility = View.GONE })
        } else {
            barsAnimating = false
        }

        // Adds FULLSCREEN, HIDE_NAVIGATION and IMMERSIVE. The FULLSCREEN flag is what
        // isChromeShown tests.
        var uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                View.SYSTEM_UI_FLAG_FULLSCREEN or
                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
                View.SYSTEM_UI_FLAG_IMMERSIVE

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && AppPreferences.getInt("app-theme-config-value", 0) == 0) {
            uiOptions = uiOptions or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        }
        decorView?.systemUiVisibility = uiOptions
    }

    init {
        // The top bar is padded by the system status_bar_height dimension, or by 0 when the lookup
        // fails or the API is below 21.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            activity.window.statusBarColor = Color.TRANSPARENT
            val res = Injector.component.appContext.resources
            val resourceId = res.getIdentifier("status_bar_height", "dimen", "android")
            topBar.setTopBarHeight(if (resourceId > 0) res.getDimensionPixelSize(resourceId) else 0)
        } else {
            topBar.setTopBarHeight(0)
        }

        // Runs once the decor view can be searched for navigationBarBackground. Below API 21,
        // controlsVisible becomes false. When it is true in portrait, or in landscape with a
        // bottom bar, the divider's bottom margin is raised by the navigation bar height.
        decorView?.post {
            controlsVisible = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && decorView.findViewById<View>(android.R.id.navigationBarBackground)?.visibility == View.VISIBLE
            if (controlsVisible) {
                val orientation = resources.configuration.orientation
                val layoutParams = bottomDivider.layoutParams as RelativeLayout.LayoutParams
                if (orientation == Configuration.ORIENTATION_PORTRAIT || orientation == Configuration.ORIENTATION_LANDSCAPE && isNavigationBarAtBottom()) {
                    layoutParams.bottomMargin = DeviceUtils.getNavigationBarHeight(orientation)
                    bottomDivider.layoutParams = layoutParams
                }
            }
        }
        // Reads controlsVisible, which is only accurate once the decor-view post above has run. It
        // force-shows the controls and replaces any pending message 1 with one due in 3500 ms.
        viewerContainer.post {
            topBar.updateLayoutMargins(controlsVisible)
            bottomBar.updateLayoutMargins(controlsVisible)
            showControls(true)
            activity.handler.removeMessages(1)
            val handler = activity.handler
            handler.sendEmptyMessageDelayed(1, 3500L)
        }

    }

    companion object {

        /**
         * No-op if already VISIBLE; otherwise it cancels a running animation, shows the view and
         * fades it in.
         */
        fun showView(view: View) {
            if (view.visibility != View.VISIBLE) {
                view.animation?.cancel()
                view.visibility = View.VISIBLE
                ViewAnimations.fadeIn(view, null)
            }
        }

        /**
         * A VISIBLE or INVISIBLE view is faded out and set GONE when the fade ends; a GONE view is
         * left alone.
         */
        fun hideView(view: View) {
            if (view.visibility != View.GONE) {
                view.animation?.cancel()
                ViewAnimations.fadeOut(view, action = Runnable { view.visibility = View.GONE })
            }
        }
    }

    /**
     * True only with controlsVisible, API 21+, and a navigation bar background wider than it is
     * tall, meaning laid along the bottom edge; false when the background is missing.
     */
    private fun isNavigationBarAtBottom() =
        controlsVisible && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP &&
                decorView?.findViewById<View>(android.R.id.navigationBarBackground)?.let { it.height < it.width } == true

}
