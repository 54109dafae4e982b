/*
 * Treats scroll progress as a percentage and maps it onto the overlay's alpha and the carousel's
 * top margin. For example, at density 2.0 the offset is (60 + 0.5).toInt() = 60. At progress 50
 * this gives a top margin of 30 and an overlay alpha of 0.5.
 */
package com.zalsavel.mangarock.android.screens_v3.subscribe.landing.page

import android.view.View
import android.widget.RelativeLayout
import com.zalsavel.mangarock.android.app.R
import zalsavel.ScrollProgressListener

class ParallaxScrollListener : ScrollProgressListener {
    override fun onEnd() {
        LandingPageFragment.logger.info("parallax end")
    }

    override fun onProgress(v: View?, progress: Int) {
        LandingPageFragment.logger.debug("parallax onScrolling %f", progress / 100f)

        v?.findViewById<View>(R.id.landing_overlay)?.alpha = progress / 100f
        v?.findViewById<View>(R.id.carousel)?.let { view ->
            val lp = view.layoutParams as RelativeLayout.LayoutParams
            val origin = lp.topMargin
            // 30dp converted to pixels
            val offset =
                ((30 * view.context.resources.displayMetrics.density) + 0.5).toInt()
            lp.topMargin = (progress / 100f * offset).toInt()
            view.layoutParams = lp
        }
    }
}
