package com.zalsavel.mangarock.android.screens_v3.subscribe.promotion

import android.animation.ValueAnimator
import android.app.Activity
import android.arch.lifecycle.ViewModelProviders
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.zalsavel.mangarock.android.app.R
import com.zalsavel.mangarock.android.screens_v3.a_base.BaseFragment
import com.zalsavel.mangarock.android.screens_v3.subscribe.SubscribeMembershipActivity
import com.zalsavel.mangarock.android.screens_v3.subscribe.SubscriptionMembershipViewModel
import com.zalsavel.mangarock.android.screens_v3.subscribe.promotion.base.PromotionCountdownTextView
import zalsavel.AppPreferences
import zalsavel.PromotionCoupon
import zalsavel.RxComposerHolder
import zalsavel.SubscriptionTextBinder

/**
 * The views of the promotion screen (v3_frag_subscribe_promotion).
 */
class PromotionBinding(val root: View) {
    val illustrationIcon: ImageView = root.findViewById(R.id.illustrationIcon)
    val animatedIllustrationIcon: ImageView = root.findViewById(R.id.animatedIllustrationIcon)
    val illustrationOverlay: View = root.findViewById(R.id.illustrationOverlay)
    val titleText: TextView = root.findViewById(R.id.titleText)
    val subtitleText: TextView = root.findViewById(R.id.subtitleText)
    val detailBlock: View = root.findViewById(R.id.detailBlock)
    val collapsedBottomDockHeight: View = root.findViewById(R.id.collapsedBottomDockHeight)
    val overlayId: View = root.findViewById(R.id.overlayId)
    val dockBottomArea: View = root.findViewById(R.id.dockBottomArea)
    val priceBlock: View = root.findViewById(R.id.priceBlock)
    val textPrice: TextView = root.findViewById(R.id.textPrice)
    val textExpire: PromotionCountdownTextView = root.findViewById(R.id.textExpire)
    val textDetail: TextView = root.findViewById(R.id.textDetail)
    val scrollViewTermAndCondition: View = root.findViewById(R.id.scrollViewTermAndCondition)
    val textTerm: TextView = root.findViewById(R.id.textTerm)
    val checkItOut: Button = root.findViewById(R.id.checkItOut)
    val bottomSpace: View = root.findViewById(R.id.bottomSpace)
    val introOverlay: View = root.findViewById(R.id.introOverlay)
    val actionClose: ImageView = root.findViewById(R.id.actionClose)
}

internal fun binding(fragment: SubscribePromotionFragment): PromotionBinding = fragment.binding

/**
 * How far the illustration slides: the static icon's resting top.
 */
internal fun illustrationOffset(fragment: SubscribePromotionFragment): Float = fragment.binding.illustrationIcon.y

/**
 * The dock's height while its terms are open (the terms' height) ...
 */
internal fun dockExpandedInset(fragment: SubscribePromotionFragment): Float =
        fragment.binding.scrollViewTermAndCondition.height.toFloat()

/**
 * ... and the space kept below it while they are closed.
 */
internal fun dockCollapsedInset(fragment: SubscribePromotionFragment): Float =
        fragment.binding.bottomSpace.height.toFloat()

/**
 * Shows or hides the overlays that dim the screen while the dock's terms are open.
 */
internal fun setDockExpanded(fragment: SubscribePromotionFragment, expanded: Boolean) {
    val visibility = if (expanded) View.VISIBLE else View.GONE
    fragment.binding.overlayId.visibility = visibility
    fragment.binding.illustrationOverlay.visibility = visibility
}

/**
 * The promotion screen: the running coupon's offer (texts of the prompt type it was opened for),
 * the price with the coupon and its countdown, the terms in a dock that opens over the screen,
 * and "check it out", which opens the payment screen. It slides its illustration in when it opens
 * and fades out when it closes.
 */
class SubscribePromotionFragment : BaseFragment() {
    class TransitionState {
        /** Set when the opening slide ended: until then the screen ignores back. */
        var transitionDone = false
    }

    val transitionState = TransitionState()
    internal lateinit var binding: PromotionBinding
    private lateinit var viewModel: SubscribePromotionViewModel
    private var startFrom: Class<*> = SubscribePromotionActivity::class.java

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProviders.of(this).get(SubscribePromotionViewModel::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = PromotionBinding(inflater.inflate(R.layout.v3_frag_subscribe_promotion, container, false))
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val intent = activity!!.intent
        val uiType = intent.getSerializableExtra("UI_TYPE") as? PromotionCoupon.PromptType
                ?: PromotionCoupon.PromptType.DETAIL_GENERIC
        (intent.getSerializableExtra("START_FROM") as? Class<*>)?.let { startFrom = it }

        binding.titleText.text = PromotionCoupon.getPromptText(uiType, PromotionCoupon.TextType.HEADLINE)
        binding.subtitleText.text = PromotionCoupon.getPromptText(uiType, PromotionCoupon.TextType.SUB_TEXT)
        binding.textDetail.text = PromotionCoupon.getPromptText(uiType, PromotionCoupon.TextType.SUMMARY)
        binding.checkItOut.text = PromotionCoupon.getCtaLabel()
        SubscriptionTextBinder.Binder.setTermsText(binding.textTerm)
        binding.actionClose.setImageResource(if (AppPreferences.getInt("app-theme-config-value", 0) == 0)
            R.drawable.v3_vector_ic_landing_page_close_light else R.drawable.v3_vector_ic_landing_page_close_dark)

        val dockToggle = DockToggleClickListener(this, view.context)
        binding.textDetail.setOnClickListener(dockToggle)
        binding.overlayId.setOnClickListener(OverlayVisibleClickListener(this, dockToggle))
        binding.checkItOut.setOnClickListener(AlphaGuardClickListener(View.OnClickListener {
            SubscribeMembershipActivity.Launcher.start(it.context, startFrom as Class<Activity>, "promotion")
        }))
        binding.actionClose.setOnClickListener(SelfVisibleClickListener(View.OnClickListener { handleBackPress() }))
        setDockExpanded(this, false)

        // the price and the coupon from the subscription server
        SubscriptionMembershipViewModel.fetchPlayPrice()
                .compose(bindToLifecycle())
                .compose(RxComposerHolder.mainThread())
                .subscribe(CouponConsumer(this), NoOpConsumer.INSTANCE)

        if (!viewModel.introShown) {
            viewModel.introShown = true
            view.post { slideIn() }
        } else {
            binding.titleText.alpha = 1f
            binding.subtitleText.alpha = 1f
            binding.priceBlock.alpha = 1f
            binding.detailBlock.alpha = 1f
            binding.introOverlay.alpha = 0f
            transitionState.transitionDone = true
        }
    }

    /**
     * Slides the illustration up from where the static icon sits and fades the offer in.
     */
    private fun slideIn() {
        val from = illustrationOffset(this)
        val to = 0.05f * from
        binding.animatedIllustrationIcon.y = from
        binding.animatedIllustrationIcon.visibility = View.VISIBLE
        val animator = ValueAnimator.ofFloat(from, to).setDuration(550)
        animator.addUpdateListener { binding.animatedIllustrationIcon.y = it.animatedValue as Float }
        animator.addListener(IllustrationSlideListener(this))
        animator.start()
    }

    /**
     * Back closes the dock when its terms are open, otherwise fades the screen out and closes it;
     * nothing while the opening slide runs.
     */
    fun handleBackPress() {
        if (!transitionState.transitionDone) {
            return
        }
        if (binding.overlayId.visibility != View.GONE) {
            binding.textDetail.performClick()
            return
        }
        transitionState.transitionDone = false
        val animator = ValueAnimator.ofFloat(0f, 1f).setDuration(550)
        animator.addListener(FadeOutFinishListener(this))
        animator.start()
    }
}
