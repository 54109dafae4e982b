/*
 * Binds a sync-screen row with a themed icon, a title, an optional subtitle and a right-hand
 * status area chosen by syncState. The in-progress state shows a spinning icon in the muted text
 * color. The failed state shows a warning icon and a retry hint. The completed state shows a
 * synced icon, and any other state leaves the area blank. Each branch sets the same click listener
 * and enabled flag.
 */
package zalsavel

import android.databinding.ViewDataBinding
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.support.annotation.DrawableRes
import android.support.annotation.StringRes
import android.support.v4.content.ContextCompat
import android.support.v4.content.res.ResourcesCompat
import android.view.View

import com.zalsavel.mangarock.android.app.R
import com.zalsavel.mangarock.android.screens_v3.sync.SyncViewFragment

abstract class SyncItemPresenter(fragment: SyncViewFragment) : SyncEpoxyModelBase(fragment) {
  /**
   * A null or empty value hides the subtitle view.
   */
  var subTitle: String? = null
  var selected: Boolean = false
  /**
   * A null value falls through to the blank status branch.
   */
  var syncState: SyncStatus? = null
  var clickListener: View.OnClickListener? = null


  /**
   * The -1 default is not a valid drawable, so callers must set a real one before bind.
   */
  @DrawableRes var iconRes = -1

  /**
   * Needs a real string id before bind, or getString fails.
   */
  @StringRes var titleRes = -1

  override fun bind(binding: ViewDataBinding?) {
    binding as ItemRowBinding
    val ctx = binding.getRoot().getContext()
    binding.tvTitle.setText(ctx.getString(titleRes))

    binding.tvSubTitle.setText(subTitle)
    binding.tvSubTitle.setVisibility(if (subTitle == null || subTitle == "") View.GONE else View.VISIBLE)

    ResourcesCompat.getDrawable(ctx.getResources(), iconRes, null)?.apply {
      // Only theme value 1 uses the dark tint; every other value uses the light one. SRC_IN
      // recolors the icon's shape.
      colorFilter = if (AppPreferences.getInt("app-theme-config-value", 0) == 1) {
        PorterDuffColorFilter(ContextCompat.getColor(ctx, R.color.neutral4_dark), PorterDuff.Mode.SRC_IN)
      } else {
        PorterDuffColorFilter(ContextCompat.getColor(ctx, R.color.neutral4_light), PorterDuff.Mode.SRC_IN)
      }

      binding.leftIcon.setBackground(this)
    }

    when (syncState) {
      SyncStatus.IN_PROGRESS -> {
        // Reads the muted text color from the theme, falling back to text_muted_light. The
        // TypedArray is recycled right after use.
        val ta = ctx.obtainStyledAttributes(R.styleable.MRStyle)
        val syncTextColor = ta.getColor(R.styleable.MRStyle_Text_muted_color, ContextCompat.getColor(ctx, R.color.text_muted_light))
        ta.recycle()
        binding.tvRight.setText(R.string.syncing)
        binding.tvRight.setTextColor(syncTextColor)
        val spinner = ResourcesCompat.getDrawable(ctx.getResources(), R.drawable.v3_vector_ic_syncing, null)
        if (spinner != null) {
          spinner.colorFilter = PorterDuffColorFilter(
              syncTextColor, PorterDuff.Mode.SRC_IN
          )
          binding.iconRight.background = spinner
        }
        // The other branches clear the animation, so a reused row does not keep a spinner from
        // this state.
        binding.iconRight.startAnimation(SpinnerAnimations.createSpinner())
        binding.setClickListener(clickListener)
        // Enabled follows selected in every branch.
        binding.setEnabled(selected)
      }
      SyncStatus.COMPLETED -> {
        binding.iconRight.setAnimation(null)
        binding.tvRight.setText("")
        binding.iconRight.background = ResourcesCompat.getDrawable(ctx.getResources(), R.drawable.v3_vector_ic_synced, null)
        binding.setClickListener(clickListener)
        binding.setEnabled(selected)
      }
      SyncStatus.FAILED -> {
        binding.tvRight.setText(R.string.sync_fail_tap_to_retry)
        val ta = ctx.obtainStyledAttributes(R.styleable.MRStyle)
        // The failure color comes from the theme's Sync_fail_color, with warning_dark as the
        // fallback.
        val fail = ta.getColor(R.styleable.MRStyle_Sync_fail_color, ContextCompat.getColor(ctx, R.color.warning_dark))
        ta.recycle()
        binding.tvRight.setTextColor(fail)
        binding.iconRight.setAnimation(null)
        binding.iconRight.background = ResourcesCompat.getDrawable(ctx.getResources(), R.drawable.v3_vector_ic_sync_warning, null)
        binding.setClickListener(clickListener)
        binding.setEnabled(selected)
      }
      else -> {
        binding.tvRight.setText("")
        binding.iconRight.setAnimation(null)
        binding.iconRight.background = null
        binding.setClickListener(clickListener)
        binding.setEnabled(selected)
      }
    }
  }
}
