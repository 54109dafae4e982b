/*
 * Viewer bottom control bar, a RelativeLayout that inflates its own content once its XML inflation
 * finishes. It tints its three buttons and reports user actions as BottomBarEvent values on the
 * events subject. It first emits BottomBarInflatedEvent, then one event for each accepted click. A
 * single shared click lock drops clicks on any button for 500 ms, and a posted ClickUnlockRunnable
 * clears it through resetClickLock. The bar also sets side margins around the navigation bar and
 * shows the page label.
 */
package com.zalsavel.mangarock.android.viewer.control.bar

import android.content.Context
import android.content.res.Configuration
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.support.v4.content.ContextCompat
import android.util.AttributeSet
import android.view.View
import android.widget.ImageButton
import android.widget.RelativeLayout
import android.widget.TextView
import com.zalsavel.mangarock.android.app.R
import zalsavel.BottomBarEvent
import zalsavel.BottomBarInflatedEvent
import zalsavel.DeviceUtils
import zalsavel.GridModeEvent
import zalsavel.NextPageEvent
import zalsavel.PreviousPageEvent
import io.reactivex.subjects.PublishSubject

class ViewerBottomBar : RelativeLayout {
    /**
     * These are assigned in onFinishInflate, and reading them before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mPrev: ImageButton
    lateinit var mBottomLabel: TextView
    lateinit var mGrid: ImageButton
    lateinit var mNext: ImageButton
    /**
     * PublishSubject delivers only to observers subscribed at the moment of emission, so
     * BottomBarInflatedEvent reaches only those subscribed before inflation finishes.
     */
    val events = PublishSubject.create<BottomBarEvent>()

    /**
     * Set by an accepted click and reset 500 ms later. All three buttons share it, so a click on
     * one also blocks the others for that time.
     */
    private var clickLocked = false

    constructor(context: Context) : super(context) {}

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {}

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {}

    override fun onFinishInflate() {
        super.onFinishInflate()
        inflate(context, R.layout.photoviewer_control_bottom_new, this)
        // attribute indices into R.styleable.MRStyle
        val a = context.obtainStyledAttributes(R.styleable.MRStyle)
        // Falls back to base_light when the theme leaves this attribute unset, and the TypedArray
        // is recycled right after the read.
        val color = a.getColor(14, ContextCompat.getColor(context, R.color.base_light))
        a.recycle()
        setBackgroundColor(color)
        mBottomLabel = findViewById(R.id.photopage_bottom_label)
        mPrev = findViewById(R.id.photopage_bottom_control_prev)
        mGrid = findViewById(R.id.photopage_bottom_control_grid_mode)
        mNext = findViewById(R.id.photopage_bottom_control_next)
        val a1 = context.obtainStyledAttributes(R.styleable.MRStyle)
        val color1 = a1.getColor(17, ContextCompat.getColor(context, R.color.focus_light))
        a1.recycle()
        // mutate gives this drawable its own state, so the tint does not spread to other uses of
        // the same resource.
        var drawable = ContextCompat.getDrawable(context, R.drawable.vector_ic_viewer_pre)!!.mutate()
        drawable.colorFilter = PorterDuffColorFilter(color1, PorterDuff.Mode.SRC_IN)
        mPrev.setImageDrawable(drawable)

        drawable = ContextCompat.getDrawable(context, R.drawable.vector_ic_grid_control_bottom)!!.mutate()
        drawable.colorFilter = PorterDuffColorFilter(color1, PorterDuff.Mode.SRC_IN)
        mGrid.setImageDrawable(drawable)

        drawable = ContextCompat.getDrawable(context, R.drawable.vector_ic_viewer_next)!!.mutate()
        drawable.colorFilter = PorterDuffColorFilter(color1, PorterDuff.Mode.SRC_IN)
        mNext.setImageDrawable(drawable)

        setOnTouchListener(ActionDownTouchListener)

        events.onNext(BottomBarInflatedEvent())

        mPrev.setOnClickListener(object : View.OnClickListener {

            override fun onClick(v: View) {
                val thiss = this@ViewerBottomBar
                // A click that arrives while the lock is set is dropped and emits no event.
                if (!clickLocked) {
                    clickLocked = true
                    postDelayed(ClickUnlockRunnable(thiss), 500)
                    events.onNext(PreviousPageEvent())
                }
            }
        })
        mGrid.setOnClickListener(object : View.OnClickListener {

            override fun onClick(v: View) {
                val thiss = this@ViewerBottomBar
                if (!clickLocked) {
                    clickLocked = true
                    postDelayed(ClickUnlockRunnable(thiss), 500)
                    events.onNext(GridModeEvent())
                }
            }
        })
        mNext.setOnClickListener(object : View.OnClickListener {

            override fun onClick(v: View) {
                val thiss = this@ViewerBottomBar
                if (!clickLocked) {
                    clickLocked = true
                    postDelayed(ClickUnlockRunnable(thiss), 500)
                    events.onNext(NextPageEvent())
                }
            }
        })
    }

    /**
     * Runs only when the device has a navigation bar. Both side margins are cleared first. Then,
     * in landscape on a small screen with reversDirection set, the navigation bar width goes on
     * the left in reverse landscape and on the right otherwise.
     */
    fun updateLayoutMargins(reversDirection: Boolean) {
        if (DeviceUtils.hasNavigationBar()) {
            val relativeLayout = layoutParams as RelativeLayout.LayoutParams
            relativeLayout.rightMargin = 0
            relativeLayout.leftMargin = 0
            if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE && DeviceUtils.isSmallScreen() && reversDirection) {
                if (DeviceUtils.isReverseLandscape()) {
                    relativeLayout.leftMargin = DeviceUtils.getNavigationBarWidth()
                } else {
                    relativeLayout.rightMargin = DeviceUtils.getNavigationBarWidth()
                }
            }
            // Reassigning layoutParams makes the view take the new margins and request a layout.
            layoutParams = relativeLayout
        }
    }

    /**
     * Takes zero-based indices and shows them one-based. With curPage 3, nextPage 4 and totalPage
     * 20, the two-page format gets 4, 5 and 20. With nextPage -1, the single-page format gets 4
     * and 20.
     */
    fun setPageLabel(curPage: Int, nextPage: Int, totalPage: Int) {
        if (context != null) {
            mBottomLabel.visibility = View.VISIBLE
            if (nextPage >= 0 && curPage >= 0) {
                mBottomLabel.text = context.getString(R.string.viewer_page_index_from_to_format, curPage + 1, nextPage + 1, totalPage)
            } else {
                mBottomLabel.text = context.getString(R.string.artwork_viewer_title, curPage + 1, totalPage)
            }
        }
    }

    companion object {


        /**
         * JvmStatic exposes this as a static method to Java callers. ClickUnlockRunnable passes
         * false here to unlock the bar.
         */
        @JvmStatic
        fun resetClickLock(mViewerBottomBar: ViewerBottomBar, lock: Boolean) {
            mViewerBottomBar.clickLocked = lock
        }
    }
}
