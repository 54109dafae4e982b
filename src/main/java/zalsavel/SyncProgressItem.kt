/*
 * Renders a reading-history sync status card whose look depends on syncState. bindBinding does
 * nothing; all the work is in bindHolder. It casts the holder's binding to CardBinding, then picks
 * the status text, background colour, touch foreground and icon for the state. It also applies
 * bottomMargin and installs a click listener that enqueues a sync for target. Only FAILED leaves
 * the card clickable, so a tap can start a new sync only after a failure.
 */
package zalsavel

import android.databinding.ViewDataBinding
import android.support.v4.content.ContextCompat
import android.support.v4.content.res.ResourcesCompat
import android.support.v7.widget.RecyclerView
import android.util.TypedValue
import com.zalsavel.mangarock.android.app.R

abstract class SyncProgressItem : DataBindingItem() {

    var bottomMargin = 0
    var target = ""

    var syncState = SyncStatus.COMPLETED

    override fun bindBinding(binding: ViewDataBinding?) {
    }

    override fun bindHolder(holder: DataBindingItem.BindingHolder) {
        val binding = holder.binding as CardBinding
        val context = binding.syncIcon.context
        with(binding.card) {
            when (syncState) {
                SyncStatus.IN_PROGRESS -> {
                    binding.syncStatus.setText(R.string.syncing)
                    isClickable = false
                    isFocusable = false
                    foreground = null
                    // A theme preference of 1 selects the dark neutral colour. Any other value,
                    // including the default 0 when the preference is unset, selects the light one.
                    setCardBackgroundColor(
                            if (AppPreferences.getInt("app-theme-config-value", 0) != 1)
                                ContextCompat.getColor(context, R.color.neutral4_light)
                            else
                                ContextCompat.getColor(context, R.color.neutral4_dark)
                    )
                    binding.syncIcon.background = ResourcesCompat.getDrawable(
                            resources,
                            R.drawable.v3_vector_ic_syncing_white,
                            null
                    )
                    // Only this state starts an animation. The other branches set the icon's
                    // animation to null, so a recycled card that was syncing does not keep it.
                    binding.syncIcon.startAnimation(SpinnerAnimations.createSpinner())
                }
                SyncStatus.FAILED -> {
                    binding.syncStatus.setText(R.string.data_sync_reading_progress_warning)
                    isClickable = true
                    isFocusable = true
                    // Reads the card colour from the MRStyle styleable at a fixed index, with
                    // warning_dark as the fallback when the theme does not supply it. The
                    // TypedArray is recycled right after the read.
                    val styledAttributes = context.obtainStyledAttributes(R.styleable.MRStyle)
                    val backgroundColor: Int =
                            styledAttributes.getColor(
                                    36,
                                    ContextCompat.getColor(context, R.color.warning_dark)
                            )
                    styledAttributes.recycle()
                    setCardBackgroundColor(backgroundColor)

                    // Resolves the theme's selectableItemBackground and uses it as the foreground,
                    // so the tappable failed card shows touch feedback. The other states clear
                    // foreground.
                    val typedValue = TypedValue()
                    val theme = context.theme
                    theme.resolveAttribute(android.R.attr.selectableItemBackground, typedValue, true)
                    foreground = ResourcesCompat.getDrawable(context.resources, typedValue.resourceId, theme)

                    binding.syncIcon.animation = null
                    binding.syncIcon.background = ResourcesCompat.getDrawable(
                            resources,
                            R.drawable.v3_vector_ic_sync_warning_white,
                            null)
                }
                SyncStatus.NO_INTERNET_CONNECTION -> {
                    binding.syncStatus.text = SyncErrorMessageHolder.
                            format(context.getString(R.string.error_No_Internet_Connection_title))
                    isClickable = false
                    isFocusable = false
                    foreground = null
                    setCardBackgroundColor(
                            if (AppPreferences.getInt("app-theme-config-value", 0) != 1)
                                ContextCompat.getColor(context, R.color.neutral4_light)
                            else
                                ContextCompat.getColor(context, R.color.neutral4_dark)
                    )
                    binding.syncIcon.animation = null
                    binding.syncIcon.background = null
                }
                else -> {
                    isClickable = false
                    isFocusable = false
                    foreground = null
                    setCardBackgroundColor(
                            if (AppPreferences.getInt("app-theme-config-value", 0) != 1)
                                ContextCompat.getColor(context, R.color.neutral4_light)
                            else
                                ContextCompat.getColor(context, R.color.neutral4_dark)
                    )
                    binding.syncIcon.animation = null
                    binding.syncIcon.background = null
                    binding.syncStatus.text = null
                }
            }
            // The cast assumes the card is a direct child of a RecyclerView. The margin is set on
            // every bind, so a recycled view does not keep the previous item's margin.
            val layoutParams = layoutParams as RecyclerView.LayoutParams
            layoutParams.bottomMargin = bottomMargin
            setLayoutParams(layoutParams)
            // The listener is installed in every state, and the isClickable assignment below
            // decides whether taps reach it.
            setOnClickListener {
                LocalChapterStore.getReadingHistorySyncManager().enqueueSync(target)
            }
            // This must come after setOnClickListener, because setting a listener makes the view
            // clickable. Resetting it here keeps non-failed cards untappable.
            isClickable = syncState == SyncStatus.FAILED
        }
    }
}
