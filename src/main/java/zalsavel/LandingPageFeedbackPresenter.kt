/*
 * Shows a landing-page card of user feedback, one comment at a time, each text led by a quote-mark
 * image. bindContent styles the card for the theme, shows the comment at currentIndex, and on
 * first layout fixes the card height to fit the tallest comment. Tapping otherFeedback advances
 * currentIndex in a loop, shrinks and dims the card, swaps the text, then restores it.
 * currentIndex, binding and comments are shared by bindContent, the local showComment and the
 * click handler, and comments must be non-empty.
 */
package zalsavel

import android.databinding.ViewDataBinding
import android.support.v4.content.res.ResourcesCompat
import android.text.Spannable
import android.text.SpannableString
import android.text.style.DynamicDrawableSpan
import android.text.style.ImageSpan
import android.view.View
import android.view.ViewTreeObserver
import android.widget.RelativeLayout
import android.widget.TextView

import com.zalsavel.mangarock.android.app.R

class LandingPageFeedbackPresenter(
  val comments: List<TitledIconContent>
) : LandingPageItem(0, 0, null, false) {
  /**
   * Index into comments of the shown entry. bindContent never resets it, so a rebind shows the
   * last chosen comment.
   */
  var currentIndex: Int = 0
  /**
   * Assigned in bindContent; reading it earlier throws UninitializedPropertyAccessException.
   */
  lateinit var binding: MangaCardBinding
  override fun getLayoutId(): Int = R.layout.item_feedback_landing_page

  override fun bindContent(binding: ViewDataBinding, component: FragmentHolderImpl) {
    binding as MangaCardBinding
    this.binding = binding

    val ctx = binding.root.context

    with(this.binding) {
      // Theme value 0 selects the light drawables and color; any other value selects the dark
      // ones.
      if (AppPreferences.getInt("app-theme-config-value", 0) == 0) {
        layer1.setBackgroundResource(R.drawable.shape_landing_page_feedback_layer_one_light)
        layer2.setBackgroundResource(R.drawable.shape_landing_page_feedback_layer_two_light)
      } else {
        layer1.setBackgroundResource(R.drawable.shape_landing_page_feedback_layer_one_dark)
        layer2.setBackgroundResource(R.drawable.shape_landing_page_feedback_layer_two_dark)
      }

      val color = if (AppPreferences.getInt("app-theme-config-value", 0) == 0) {
        ResourcesCompat.getColor(ctx.resources, R.color.black_87p, null)
      } else {
        ResourcesCompat.getColor(ctx.resources, R.color.white_70dp, null)
      }
      comment.setTextColor(color)

      fun showComment() {
        // An empty comments list makes this index throw.
        val comment = comments[currentIndex]
        author.text = comment.name
        avatar.setImageUrl(comment.icon)
        val content = DeviceUtils.pickLocalizedValue(comment.content)
        // The leading spaces leave room for the quote mark image
        val string = SpannableString("  " + content)
        // The image covers only the first of the two leading spaces (range 0 to 1), leaving one
        // space before the text.
        string.setSpan(ImageSpan(ctx,
            if (AppPreferences.getInt("app-theme-config-value", 0) == 0) {
              R.drawable.vector_ic_reverse_double_prime_light
            } else {
              R.drawable.vector_ic_reverse_double_prime_dark
            }, DynamicDrawableSpan.ALIGN_BASELINE), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        // binding.comment is the TextView; the local comment above shadows it.
        binding.comment.text = string
      }

      author.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
          // Removing the listener first makes the measuring below run once per bind, not on every
          // layout pass.
          this@with.author.viewTreeObserver.removeOnGlobalLayoutListener(this)
          val lp = mainContent.layoutParams as RelativeLayout.LayoutParams
          // Size the card so the tallest comment fits without resizing on rotation
          val maxHeight = comments.map { DeviceUtils.pickLocalizedValue(it.content) }
              .filterNotNull()
              .map { TextView(ctx).apply {
                setTextSize(14f)
                setText(it, TextView.BufferType.SPANNABLE)
                // Measures at the screen width minus 70dp per side; at 1080px and density 3,
                // 70*2*3+0.5 = 420.5 rounds down to 420, giving 660px. Null contents are dropped,
                // and with none left the maximum stays 0.
                val newWidth = ctx.resources.displayMetrics.widthPixels - (70 * 2 * ctx.resources.displayMetrics.density + 0.5).toInt()
                measure(View.MeasureSpec.makeMeasureSpec(newWidth, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
              }}
              .map { it.measuredHeight }
              .fold(0) { acc, height -> Math.max(acc, height) }
          // Adds 24dp of padding per side; at density 3 that is 144px.
          val transient = maxHeight + (24 * 2 * ctx.resources.displayMetrics.density + 0.5).toInt()
          // author.height is known here because layout has already run.
          lp.height = transient + author.height
          mainContent.layoutParams = lp
        }
      })

      showComment()
      otherFeedback.setOnClickListener {
        // Wraps around; with 3 comments, index 2 goes to 0. With no comments this modulo throws
        // ArithmeticException.
        currentIndex = (currentIndex + 1) % comments.size
        // The card scales to 95% while overlayId fades to alpha 0.375 over 200ms. 100ms after that
        // ends, the new comment is shown and both animate back.
        fakeBot.animate().scaleX(0.95f).scaleY(0.95f).setDuration(200L)
            .withStartAction { overlayId.animate().alpha(.375f).setDuration(200L) }
            .withEndAction {
              fakeBot.postDelayed({
                showComment()
                fakeBot.animate().scaleX(1f).scaleY(1f).setDuration(200L)
                    .withStartAction { overlayId.animate().alpha(0f).setDuration(200L) }
              }, 100L)
            }
      }
    }
  }
}
