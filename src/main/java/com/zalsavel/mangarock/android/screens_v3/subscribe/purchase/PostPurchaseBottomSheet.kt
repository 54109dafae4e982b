/*
 * Runs the screen shown after a subscription purchase. It starts on a spinner, listens to the
 * purchase, auth and sheet event streams, and turns each event into a SheetState. showState maps
 * that state to a set of visible views, texts and a CTA handler. onResume posts a LoginResult on
 * the sheet stream, and that result picks the first state from the sign-in status and whether an
 * account id exists. Each user action is stored in pendingAction before it runs, so the error
 * state's Retry button repeats the last action.
 */
package com.zalsavel.mangarock.android.screens_v3.subscribe.purchase

import android.content.res.Configuration
import android.os.Bundle
import android.support.constraint.ConstraintLayout
import android.support.design.widget.BottomSheetDialogFragment
import android.support.v4.app.DialogFragment
import android.support.v4.app.FragmentManager
import android.support.v4.text.HtmlCompat
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import com.zalsavel.mangarock.android.app.R
import com.zalsavel.mangarock.android.screens_v3.main.more.view.ExtraAvatar
import com.zalsavel.mangarock.android.screens_v3.react_activity.account.MRCloudReactNativeActivity
import zalsavel.AllDoneState
import zalsavel.AppPreferences
import zalsavel.AskFinishState
import zalsavel.AskMoreState
import zalsavel.TextLinkifier as BetterLinkMovementMethod
import zalsavel.CannotApplyState
import zalsavel.CongratulationsState
import io.reactivex.disposables.CompositeDisposable
import zalsavel.ConfirmApplyState
import zalsavel.DismissEvent
import zalsavel.ErrorState
import zalsavel.EventBus
import zalsavel.FailedPurchaseState
import zalsavel.LoadingState
import zalsavel.LoginResult
import zalsavel.Logger
import io.reactivex.Observable
import zalsavel.OtherCasesState
import zalsavel.PurchaseFailure
import zalsavel.RxComposerHolder
import zalsavel.SheetState
import zalsavel.StringUtils
import zalsavel.SubscriptionManager
import zalsavel.SubscriptionPurchaseHelper
import zalsavel.SupportHelper
import zalsavel.TicketClient
import zalsavel.TicketSentState
import android.arch.lifecycle.ViewModelProviders
import zendesk.support.CreateRequest

class PostPurchaseBottomSheet : BottomSheetDialogFragment() {

    private val logger = Logger.builder().tag("PostPurchaseBottomSheet").build()

    /**
     * Created in onCreate and disposed in onDestroy. It collects the event-stream subscriptions
     * from onCreateView and the status fetch from showMessage. Because it is nullable, any add
     * made before onCreate is skipped by the safe call.
     */
    private var disposables: CompositeDisposable? = null
    private lateinit var root: ConstraintLayout

    private lateinit var progressBar: ProgressBar
    private lateinit var container: View

    private lateinit var animatedAvatar: AnimatedAvatar
    private lateinit var headLine: TextView
    private lateinit var body: TextView
    private lateinit var cta: Button

    private lateinit var question: TextView
    private lateinit var later: Button
    private lateinit var switchAccount: View

    private lateinit var confirmAvatar: ExtraAvatar
    private lateinit var confirmUser: TextView
    private lateinit var confirmEmail: TextView
    private lateinit var confirmNotMe: Button

    private lateinit var errorIcon: ImageView
    private lateinit var errorMessage: TextView

    private lateinit var viewModel: PostPurchaseBottomSheetViewModel

    /**
     * Holds the last user action that was started: adding an account, "not me", applying the
     * purchase or sending a ticket. runPending replays it when Retry is tapped in ErrorState.
     */
    private var pendingAction: java.lang.Runnable? = null

    /**
     * Set when a login or logout flow starts. Every showState call and onResume clear it, so
     * repeated taps cannot start a second flow while one is still running. Only showPrompt and
     * onConfirmNotMe check it.
     */
    private var busy: Boolean = false
    /**
     * ShowSheetRunnable sets this before the fragment is added. It is lateinit, so it must be set
     * before the congratulations CTA is tapped, because that click hands control back to this
     * class.
     */
    private lateinit var startFrom: Class<*>


    /**
     * The spinner and the content container are never visible together.
     */
    private fun showLoading(b: Boolean) {
        progressBar.visibility = if (b) View.VISIBLE else View.GONE
        container.visibility = if (!b) View.VISIBLE else View.GONE
    }

    /**
     * Clears the cached purchase and refetches the subscription status. The final message is shown
     * only inside the fetch callback, because the body text needs viewModel.getValidUntil().
     * runOnUiThread moves the view work onto the main thread whatever thread the callback uses. If
     * the fragment is no longer attached to an activity, nothing is shown.
     */
    private fun showMessage(message: String?) {
        SubscriptionPurchaseHelper.clearCachedPurchase()
        disposables?.add(SubscriptionManager.fetchSubscriptionStatus(Runnable {
            activity?.let { currentActivity ->
                currentActivity.runOnUiThread({
                    showLoading(false)
                    setViewsVisible(true, animatedAvatar, headLine, body, cta, question)
                    setViewsVisible(false, later, switchAccount, errorMessage, errorIcon)

                    headLine.text = message ?: ""
                    // Formats the valid-until value into the congratulations text. Without a
                    // context the body is left empty.
                    body.text = context?.getString(R.string.post_purchase_congratulations_message, viewModel.getValidUntil()) ?: ""
                    cta.setText(R.string.about_manual_download_got_it)
                    // Passes startFrom to finishImportExport before closing the sheet, so that
                    // flow runs while the activity is still at hand.
                    cta.setOnClickListener {
                        SubscriptionPurchaseHelper.finishImportExport(currentActivity, startFrom)
                        dismiss()
                    }
                    animateEntrance()
                })
            }
        }))
    }

    companion object {
        /**
         * Shared by the whole process because it lives in the companion. It is set after
         * ShowSheetRunnable commits the sheet and cleared in dismiss, so callers can check
         * isSheetShowing before posting another sheet.
         */
        private var sheetShowing = false

        @JvmStatic
        fun isSheetShowing(): Boolean {
            return sheetShowing
        }

        /**
         * Builds the sheet, gives it startFrom and commits it at once. commitNowAllowingStateLoss
         * adds it synchronously even after the host has saved its state. isCancelable false blocks
         * back presses and outside taps, so the sheet closes only through the dismiss paths below,
         * which keeps sheetShowing accurate.
         */
        class ShowSheetRunnable(private val startFrom: Class<*>, private val fragmentManager: FragmentManager) : Runnable {

            override fun run() {
                val sheet = PostPurchaseBottomSheet()
                sheet.startFrom = startFrom
                sheet.isCancelable = false
                fragmentManager.beginTransaction()
                        .add(sheet, "SheetPosPurchase")
                        .commitNowAllowingStateLoss()
                sheetShowing = true
            }
        }

        /**
         * Uses GONE rather than INVISIBLE, so hidden views take no layout space and the sheet
         * shrinks to fit the current state.
         */
        private fun setViewsVisible(visible: Boolean, vararg views: View) {
            views.forEach {
                it.visibility = if (visible) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NORMAL, R.style.PostPurchaseBottomSheet)
        disposables = CompositeDisposable()
        // Scoped to this fragment, so the same view model instance survives a configuration
        // change.
        viewModel = ViewModelProviders.of(this).get(PostPurchaseBottomSheetViewModel::class.java)
    }

    override fun onConfigurationChanged(newConfig: Configuration?) {
        super.onConfigurationChanged(newConfig)
        updateLayoutSize()
    }

    /**
     * Limits the sheet to 95% of the screen height. Its width is 60% of the screen on tablets or
     * in landscape, otherwise the full width. For a 1920x1080 landscape screen, maxHeight =
     * 1080*95/100 = 1026 and maxWidth = 1920*60/100 = 1152. onConfigurationChanged calls it again
     * so rotation recomputes both limits.
     */
    private fun updateLayoutSize() {
        val displayMetrics = resources.displayMetrics
        val height = displayMetrics.heightPixels
        root.let {
            // Multiplying before dividing keeps the integer truncation to the last step only.
            it.maxHeight = height * 95 / 100
            val width = resources.displayMetrics.widthPixels
            // Tablets and landscape screens get a narrower sheet
            val limitWidth = resources.getBoolean(R.bool.isTablet) || (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE)
            it.maxWidth = if (limitWidth) {
                width * 60 / 100
            } else {
                width
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        root = inflater.inflate(R.layout.item_bottom_post_purchase, container, false) as ConstraintLayout
        root.let {
            // Posting waits until root has been attached to its parent, so layoutParams exists and
            // is the parent's FrameLayout type. The cast depends on that parent.
            root.post {
                val layoutParams = root.layoutParams as FrameLayout.LayoutParams
                layoutParams.gravity = Gravity.CENTER_HORIZONTAL
                root.layoutParams = layoutParams
            }
            // A stored theme value of 0 picks the light background; any other value picks the dark
            // one.
            val appTheme = AppPreferences.getInt("app-theme-config-value", 0)
            val backgroundResId =
                    if (appTheme == 0)
                        R.drawable.shape_bottom_post_purchase_light
                    else
                        R.drawable.shape_bottom_post_purchase_dark
            it.setBackgroundResource(backgroundResId)

            progressBar = it.findViewById(R.id.loading)
            // This id comes from a different R class than the other lookups.
            this.container = it.findViewById(com.zalsavel.mangarock.android.R.id.container)

            animatedAvatar = it.findViewById(R.id.avatar)
            headLine = it.findViewById(R.id.head_line)
            body = it.findViewById(R.id.body)
            cta = it.findViewById(R.id.cta)

            question = it.findViewById(R.id.question)
            later = it.findViewById(R.id.later)
            switchAccount = it.findViewById(R.id.switch_account)

            confirmAvatar = it.findViewById(R.id.confirm_avatar)
            confirmUser = it.findViewById(R.id.confirm_user)
            confirmEmail = it.findViewById(R.id.confirm_email)
            confirmNotMe = it.findViewById(R.id.confirm_not_me)

            errorIcon = it.findViewById(R.id.error_icon)
            errorMessage = it.findViewById(R.id.error_message)

            updateLayoutSize()
            // The spinner stays up until one of the subscriptions below calls showState or
            // showLoading(false).
            showLoading(true)

            // Only PurchaseFailure events are handled here. If canApply passes, the purchase can
            // go to the signed-in account (ConfirmApplyState); otherwise CannotApplyState is
            // shown.
            disposables?.add(
                    EventBus.purchaseEvents<Any>().compose(RxComposerHolder.get<Any>()).subscribe({ event ->
                        if (event is PurchaseFailure) {
                            val badToken = java.lang.Runnable {
                                showState(CannotApplyState())
                            }

                            val goodToken = java.lang.Runnable {
                                showState(ConfirmApplyState())
                            }

                            if (PostPurchaseBottomSheetViewModel.canApply()) {
                                goodToken.run()
                            } else {
                                badToken.run()
                            }
                        }
                    })
            )

            // Only LoadingState is handled. It raises the spinner, and the next showState call
            // takes it down again.
            disposables?.add(
                    EventBus.authEvents<Any>().compose(RxComposerHolder.get<Any>()).subscribe({ event ->
                        if (event is LoadingState) {
                            showLoading(true)
                        }
                    })
            )

            // Skips the sheet's own DismissEvent. With no cached purchase email it only hides the
            // spinner. Otherwise each LoginResult picks a state. Logged in with an account id
            // leads to confirm or cannot-apply, depending on canApply. Logged in without an id
            // leads to AskFinish. Logged out with an id leads to Congratulations, and logged out
            // without one to AskMore.
            disposables?.add(
                    EventBus.sheetEvents<Any>().filter { e -> e != DismissEvent.dismissed() }.compose(RxComposerHolder.get<Any>()).subscribe({ event ->
                        val anonymousToken = SubscriptionPurchaseHelper.getSubscriptionConfig().getString("subscription-cached-purchase-email")
                        if (StringUtils.isEmpty(anonymousToken)) {
                            showLoading(false)
                        } else {
                            if (event is LoginResult) {
                                if (event.loggedIn) {
                                    showState(
                                            if (viewModel.getAccountId().isNotEmpty()) {
                                                if (PostPurchaseBottomSheetViewModel.canApply()) {
                                                    ConfirmApplyState()
                                                } else {
                                                    CannotApplyState()
                                                }
                                            } else {
                                                AskFinishState()
                                            })
                                } else {
                                    showState(
                                            if (viewModel.getAccountId().isNotEmpty()) {
                                                CongratulationsState()
                                            } else {
                                                AskMoreState()
                                            })
                                }
                            }
                        }
                    }))
        }
        return root
    }

    override fun onResume() {
        super.onResume()
        // A flow that opened the login screen leaves busy true. Clearing it on return lets the
        // next prompt tap work.
        busy = false
        // On opening and on coming back from the login screen the sheet picks its state from who
        // is signed in now: a guest counts as logged out.
        EventBus.sheetEvents<Any>().onNext(LoginResult(!viewModel.mAccountRepository.isGuest))
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDestroy() {
        // A disposed CompositeDisposable also disposes any disposable added later, so late adds
        // from showMessage cannot leak.
        if (disposables != null && !disposables!!.isDisposed) {
            disposables!!.dispose()
        }
        super.onDestroy()
    }

    /**
     * Shows a two-text prompt whose CTA starts sign-in. A guest is logged out first so the login
     * screen starts from no session, while a signed-in user goes straight to login. If the logout
     * fails, ErrorState is shown, and its Retry runs this same action again.
     */
    private fun showPrompt(message: String?, info: String?) {
        setViewsVisible(true, headLine, body, cta)
        setViewsVisible(false, animatedAvatar, question, later, switchAccount, errorMessage, errorIcon)
        headLine.text = message ?: ""
        body.text = info ?: ""
        cta.setText(R.string.more_add_account)
        cta.setOnClickListener {
            pendingAction = Runnable {
                if (!busy) {
                    busy = true
                    var source: Observable<Boolean>
                    if (viewModel.mAccountRepository.isGuest) {
                        source = viewModel.logoutAccount()
                    } else {
                        source = Observable.just(true)
                    }
                    source.compose(RxComposerHolder.get()).subscribe({
                        launchLogin()
                    }, {
                        showState(ErrorState())
                    })
                }
            }
            pendingAction?.run()
        }
    }

    /**
     * Clears the showing flag and broadcasts DismissEvent before the real dismiss. The sheet's own
     * subscriber filters that event out.
     */
    override fun dismiss() {
        sheetShowing = false
        EventBus.sheetEvents<Any>().onNext(DismissEvent.dismissed())
        super.dismiss()
    }

    /**
     * showExtra is false for the confirm state and true for the cannot-apply state. The name row
     * is hidden when the display name is empty, leaving only the email.
     */
    private fun updateConfirmView(showExtra: Boolean) {
        confirmAvatar.setShowExtra(showExtra)
        confirmAvatar.setImageUrl(viewModel.getAvatarUrl())

        confirmEmail.text = viewModel.mAccountRepository.email

        val username = viewModel.getDisplayName()
        if (username.isEmpty()) {
            confirmUser.visibility = View.GONE
        } else {
            confirmUser.visibility = View.VISIBLE
            confirmUser.text = username
        }
    }

    /**
     * Opens the login screen with the prompt title, the subtitle and the email cached from the
     * purchase. When the user returns, onResume posts a fresh LoginResult that picks the next
     * state.
     */
    private fun launchLogin() {
        val postPurchaseLoginPromptTitle = getString(R.string.post_purchase_login_prompt_title)
        val postPurchaseLoginTitle = getString(R.string.post_purchase_login_prompt_subtitle)
        val anonymousEmail = SubscriptionPurchaseHelper.getSubscriptionConfig().getString("subscription-cached-purchase-email")
        startActivity(MRCloudReactNativeActivity.newLoginIntent(context, postPurchaseLoginPromptTitle, postPurchaseLoginTitle, anonymousEmail))
    }

    private fun onLinkClicked() {
        SupportHelper.get().showHelpCenter(context, "android")
    }

    /**
     * Fills in the avatar and the linked question text. It then hides the headline, body and CTA
     * and, once root has been laid out, pushes the container down by a third of the root height: a
     * 900 px root gives a translationY of 300. When the avatar's entry animation finishes, the
     * container slides back over 500 ms and the texts fade in over 750 ms.
     */
    private fun animateEntrance() {
        animatedAvatar.setImageUrl(viewModel.getAvatarUrl())
        question.text = HtmlCompat.fromHtml(root.context.getString(R.string.post_purchase_question), HtmlCompat.FROM_HTML_MODE_LEGACY)
        // Link taps in the question open the help center, and returning true marks the click as
        // handled.
        BetterLinkMovementMethod.linkifyHtml(question).setOnLinkClickListener { _, _ ->
            this@PostPurchaseBottomSheet.onLinkClicked()
            true
        }

        headLine.alpha = 0f
        body.alpha = 0f
        cta.alpha = 0f

        root.post {
            container.translationY = 1f * root.height / 3f
        }

        val completion = Runnable {
            container.animate().translationY(0f).setDuration(500).start()
            headLine.animate().alpha(1f).setDuration(750).start()
            body.animate().alpha(1f).setDuration(750).start()
            cta.animate().alpha(1f).setDuration(750).start()
        }
        animatedAvatar.animateIn(completion)
    }

    /**
     * Drops the cached purchase before closing, so the finished purchase is not offered again.
     */
    private fun resetAndDismiss() {
        SubscriptionPurchaseHelper.clearCachedPurchase()
        dismiss()
    }

    /**
     * Congratulations and AllDone keep the spinner up until showMessage's status fetch comes back;
     * every other state hides it here. Each branch sets both its visible and its hidden views, so
     * nothing from the previous state stays on screen. A state with no branch, such as
     * LoadingState, only hides the spinner and clears busy.
     */
    private fun showState(state: SheetState) {
        if (state !is CongratulationsState && state !is AllDoneState) {
            showLoading(false)
        }
        busy = false
        if (state is CongratulationsState) {
            showMessage(context?.getString(R.string.post_purchase_congratulations))
        } else if (state is AllDoneState) {
            showMessage(context?.getString(R.string.post_purchase_all_done))
        } else if (state is AskMoreState) {
            showPrompt(context?.getString(R.string.post_purchase_ask_more_step), context?.getString(R.string.post_purchase_ask_more_step_message))
        } else if (state is AskFinishState) {
            showPrompt(context?.getString(R.string.post_purchase_ask_finish), context?.getString(R.string.post_purchase_ask_finish_message))
        } else if (state is ConfirmApplyState) {
            setViewsVisible(true, headLine, body, switchAccount, cta)
            setViewsVisible(false, animatedAvatar, question, later, errorMessage, errorIcon)

            // Shows the signed-in account without the extra avatar, so the user can check it
            // before applying. "Not me" logs out and starts sign-in again.
            updateConfirmView(false)

            headLine.setText(R.string.post_purchase_confirm_apply_purchase)
            body.setText(R.string.post_purchase_confirm_apply_purchase_message)
            cta.setText(R.string.common_Ok)

            confirmNotMe.setOnClickListener {
                onConfirmNotMe()
            }
            cta.setOnClickListener {
                onConfirmApply()
            }
        } else if (state is CannotApplyState) {
            setViewsVisible(true, headLine, body, switchAccount, cta, later)
            setViewsVisible(false, animatedAvatar, question, errorMessage, errorIcon)

            // Shows the account with the extra avatar. The CTA sends a support ticket, and "later"
            // closes the sheet without clearing the cached purchase.
            updateConfirmView(true)

            headLine.setText(R.string.post_purchase_confirm_apply_can_not)
            body.setText(R.string.post_purchase_confirm_apply_can_not_message)
            cta.setText(R.string.sync_fail_contact_support)
            cta.setOnClickListener {
                runStateAction(state, false)
            }
            later.setOnClickListener {
                dismiss()
            }
            confirmNotMe.setOnClickListener {
                onConfirmNotMe()
            }
        } else if (state is FailedPurchaseState) {
            setViewsVisible(true, headLine, body, cta)
            setViewsVisible(false, animatedAvatar, question, later, switchAccount, errorMessage, errorIcon)
            headLine.setText(R.string.post_purchase_confirm_failed_purchase)
            body.setText(R.string.post_purchase_confirm_failed_purchase_message)
            cta.setText(R.string.post_purchase_send_ticket)
            cta.setOnClickListener {
                // true selects the expired-token ticket subject.
                runStateAction(state, true)
            }
        } else if (state is TicketSentState) {
            // Clears the cached purchase as soon as the ticket is confirmed, and clears it again
            // on OK through resetAndDismiss.
            SubscriptionPurchaseHelper.clearCachedPurchase()
            setViewsVisible(true, headLine, body, cta)
            setViewsVisible(false, animatedAvatar, question, later, switchAccount, errorMessage, errorIcon)
            headLine.setText(R.string.post_purchase_ticket_sent)
            body.setText(R.string.post_purchase_token_invalid_ticket_sent_message)
            cta.setText(R.string.common_Ok)
            cta.setOnClickListener {
                resetAndDismiss()
            }
        } else if (state is OtherCasesState) {
            SubscriptionPurchaseHelper.clearCachedPurchase()
            setViewsVisible(true, headLine, body, cta)
            setViewsVisible(false, animatedAvatar, question, later, switchAccount, errorMessage, errorIcon)
            headLine.setText(R.string.post_purchase_ticket_sent)
            body.setText(R.string.post_purchase_other_cases_ticket_sent_message)
            cta.setText(R.string.common_Ok)
            cta.setOnClickListener {
                resetAndDismiss()
            }
        } else if (state is ErrorState) {
            // Only the error views, Retry and later are shown. Retry replays pendingAction and
            // does nothing if no action has been stored yet.
            setViewsVisible(true, cta, later, errorMessage, errorIcon)
            setViewsVisible(false, headLine, body, switchAccount, animatedAvatar, question)
            cta.setText(R.string.common_Retry)
            cta.setOnClickListener {
                runPending()
            }
            later.setOnClickListener {
                dismiss()
            }
        }
    }

    private fun runPending() {
        pendingAction?.run()
    }

    /**
     * Logs out the shown account, then switches to AskMore and opens login. If the logout fails,
     * ErrorState is shown and Retry tries again. busy stops a second tap from starting a parallel
     * logout.
     */
    private fun onConfirmNotMe() {
        pendingAction = Runnable {
            if (!busy) {
                busy = true
                viewModel.mAccountRepository.logOutAsync().compose(RxComposerHolder.get<Boolean>()).subscribe({
                    showState(AskMoreState())
                    launchLogin()
                }, {
                    showState(ErrorState())
                })
            }
        }
        pendingAction?.run()
    }

    /**
     * Shows the spinner while the purchase is applied. A true result leads to AllDone, false to
     * FailedPurchase and an error to ErrorState. This action does not check busy.
     */
    private fun onConfirmApply() {
        pendingAction = Runnable {
            showLoading(true)
            viewModel.applyPurchase().compose(RxComposerHolder.get()).subscribe({
                if (it) {
                    showState(AllDoneState())
                } else {
                    showState(FailedPurchaseState())
                }
            }, {
                showState(ErrorState())
            })
        }
        pendingAction?.run()
    }

    /**
     * Sends a support request with the account id, the anonymous account id and the payment email
     * from the subscription config. applyingTargetToken picks the subject. On success,
     * FailedPurchase moves to TicketSent, CannotApply moves to OtherCases, and any other state
     * only hides the spinner. A failure shows ErrorState, whose Retry resends the request.
     */
    private fun runStateAction(state: SheetState, applyingTargetToken: Boolean) {
        pendingAction = Runnable {
            showLoading(true)
            val supportHelper = SupportHelper.get()
            // Runs before every create call, so the client is set up even when this is the first
            // ticket sent.
            TicketClient.init()
            val createRequest = CreateRequest()
            createRequest.setCustomFields(supportHelper.customFields)
            createRequest.setSubject(
                    if (applyingTargetToken) {
                        "Cannot apply membership purchase to an account due to expired token"
                    } else {
                        "Cannot apply purchase to an active membership account"
                    })
            createRequest.setDescription(
                    "I just purchased a membership but cannot apply it to my account.\n" +
                            "Account ID: ${viewModel.getAccountId()}\n" +
                            "Anonymous Account ID: ${SubscriptionPurchaseHelper.getSubscriptionConfig().getString("subscription-cached-anonymous-account-id")}\n" +
                            "Payment email: ${SubscriptionPurchaseHelper.getSubscriptionConfig().getString("subscription-cached-purchase-email")}")
            TicketClient.create(createRequest).compose(RxComposerHolder.get()).subscribe({
                if (state is FailedPurchaseState) {
                    showState(TicketSentState())
                } else if (state is CannotApplyState) {
                    showState(OtherCasesState())
                } else {
                    showLoading(false)
                }
            }, {
                showState(ErrorState())
            })
        }
        pendingAction?.run()
    }

}
