/*
 * Runs a settings screen where a signed-in user imports or exports their data, and which shows a
 * subscription prompt and a promotion coupon block. onCreate gets a view model and a focus
 * observer that reloads it. onResume and onPause add and remove that observer, so reloads only
 * happen while the screen is in the foreground. onCreateView binds the layout and picks the prompt
 * text from the subscription status. onViewCreated may schedule a first-run help dialog and wires
 * the promotion views to coupon events. onClick runs import or export behind a progress dialog and
 * an orientation lock, then undoes both and shows a HUD or an error dialog.
 */
package com.zalsavel.mangarock.android.screens.settings.export

import android.content.DialogInterface
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Bundle
import android.os.Handler
import android.preference.PreferenceManager
import android.support.annotation.StringRes
import android.support.v4.content.ContextCompat
import android.support.v4.text.HtmlCompat
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import com.zalsavel.mangarock.android.app.R
import com.zalsavel.mangarock.android.screens_v3.a_base.BaseActivity
import com.zalsavel.mangarock.android.screens_v3.a_base.BaseFragment
import com.zalsavel.mangarock.android.screens_v3.react_activity.account.MRCloudReactNativeActivity
import com.zalsavel.mangarock.android.screens_v3.subscribe.landing.page.LandingPageActivity
import com.zalsavel.mangarock.android.screens_v3.subscribe.promotion.SubscribePromotionActivity
import com.zalsavel.mangarock.android.screens_v3.subscribe.promotion.base.PromotionCountdownTextView
import com.zalsavel.mangarock.android.service.subscription.model.PromotionLocation

import zalsavel.ActivityFocusSubject
import zalsavel.AppPreferences
import io.reactivex.disposables.CompositeDisposable
import android.databinding.DataBindingUtil
import zalsavel.DialogHelper
import zalsavel.EventBus
import zalsavel.Logger
import zalsavel.NoDataException
import zalsavel.FragmentImportExportDataForWebBinding
import zalsavel.PromotionCoupon
import zalsavel.PromotionDialogs
import zalsavel.RxComposerHolder
import zalsavel.SubscriptionManager
import zalsavel.SubscriptionStatus
import zalsavel.TextLinkifier
import android.arch.lifecycle.ViewModelProviders

/**
 * Implements View.OnClickListener so the binding can send the import and export button clicks to
 * onClick through setClickListener.
 */
class ImportExportDataForWebFragment : BaseFragment(), View.OnClickListener {
  /**
   * Holds the coupon event subscription made in setupPromotion; onDestroyView clears it, so a
   * recreated view starts with exactly one subscription.
   */
  private val disposables: CompositeDisposable = CompositeDisposable()
  /**
   * Created once in onCreate but registered only between onResume and onPause, so focus changes
   * reload data only while the fragment is resumed.
   */
  private var refreshListener: ActivityFocusSubject.FocusObserver? = null
  /**
   * Used only for the delayed first-run help dialog; onDestroyView drops anything still pending on
   * it.
   */
  private val handler = Handler()
  internal lateinit var binding: FragmentImportExportDataForWebBinding
  internal lateinit var viewModel: ImportExportDataForWebViewModel

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setHasOptionsMenu(true)
    // Scoped to this fragment through ViewModelProviders, so the view model and its LiveData
    // outlive view recreation.
    viewModel = ViewModelProviders.of(this).get(ImportExportDataForWebViewModel::class.java)
    refreshListener = object : ActivityFocusSubject.FocusObserver(activity) {
      override fun onNext(value: Boolean?) {
        // The focus value is ignored; any emission triggers a reload.
        viewModel.load()
      }
    }
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                            savedInstanceState: Bundle?): View? {
    binding = DataBindingUtil.inflate(inflater, R.layout.fragment_import_export_data_for_web,
            container, false)
    binding.setTitleLiveData(viewModel.titleLiveData)
    binding.checkedLiveData = viewModel.checkedLiveData
    // Initial prompt visibility from the coupon state; the coupon event handler in setupPromotion
    // recomputes it.
    binding.checked = PromotionCoupon.shouldShowPrompt(PromotionLocation.IMPORT_EXPORT)
    // Divider and prompt start visible and are hidden below when the feature is off or the status
    // needs no prompt.
    binding.exportDivider.visibility = View.VISIBLE
    binding.promptContainer.visibility = View.VISIBLE
    if (SubscriptionManager.isSubscriptionFeatureEnabled()) {
      val status = viewModel.accountRepository.settings
      // The status is read once here and captured by the link listener below. POTENTIAL, ENDED and
      // BILL_ERROR each get their own HTML prompt; any other status hides the prompt.
      when (status) {
        SubscriptionStatus.POTENTIAL -> {
          binding.manual.text = HtmlCompat.fromHtml(binding.manual.context.getString(R.string.import_export_prompt_non), HtmlCompat.FROM_HTML_MODE_LEGACY)
        }
        SubscriptionStatus.ENDED -> {
          binding.manual.text = HtmlCompat.fromHtml(binding.manual.context.getString(R.string.import_export_prompt_end), HtmlCompat.FROM_HTML_MODE_LEGACY)
        }
        SubscriptionStatus.BILL_ERROR -> {
          binding.manual.text = HtmlCompat.fromHtml(binding.manual.context.getString(R.string.import_export_prompt_error), HtmlCompat.FROM_HTML_MODE_LEGACY)
        }
        else -> {
          binding.exportDivider.visibility = View.GONE
          binding.promptContainer.visibility = View.GONE
        }
      }
      // Makes links in the prompt text clickable; the returned linkifier receives the click
      // listener only after the shared-instance check below.
      val linkifier = TextLinkifier.linkify(binding.manual)
      val linkClickListener = object : TextLinkifier.OnLinkClickListener {
        override fun onLinkClick(view: TextView, link: String): Boolean {
          // For POTENTIAL the link opens the landing page; ENDED, BILL_ERROR or any other status
          // opens the promotion dialog instead.
          if (status == SubscriptionStatus.POTENTIAL) {
            val context = view.getContext()
            context.startActivity(LandingPageActivity.createIntent(
                    ImportExportDataForWebActivity::class.java, "import_export_data"))
          } else {
            PromotionDialogs.show(getContext(), "import_export_data")
          }
          return true
        }
      }
      // The shared linkifier instance must not hold a listener
      if (linkifier == TextLinkifier.singleInstance) {
        throw UnsupportedOperationException("Setting a click listener on the instance returned by getInstance() is not supported to avoid memory leaks. Please use newInstance() or any of the linkify() methods instead.")
      }
      linkifier.clickListener = linkClickListener
    } else {
      binding.exportDivider.visibility = View.GONE
      binding.promptContainer.visibility = View.GONE
    }
    binding.setClickListener(this)
    // Without a lifecycle owner the bound LiveData fields would not update the layout.
    binding.setLifecycleOwner(this)
    // Starts a load for each new view, in addition to the reloads triggered by focus.
    viewModel.load()
    return binding.root
  }

  override fun onResume() {
    super.onResume()
    // Adds straight to the observers collection, while onPause removes through removeObserver; the
    // null check is needed because refreshListener is a nullable var.
    val focusSubject = ActivityFocusSubject.getInstance()
    val observer = refreshListener
    if (observer != null) {
      focusSubject.observers.add(observer)
    }
  }

  override fun onPause() {
    super.onPause()
    ActivityFocusSubject.getInstance().removeObserver(refreshListener)
  }

  override fun onDestroyView() {
    super.onDestroyView()
    disposables.clear()
    // A null token removes every pending callback, including the 500 ms help dialog.
    handler.removeCallbacksAndMessages(null)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    if (viewModel.mOtherSettings.getBoolean("is-first-time-open-import-export-data-for-web")) {
      // The 500 ms post shows the help dialog and then clears the flag. If the view is destroyed
      // first, the post is removed, the flag stays true, and the dialog appears on the next open.
      handler.postDelayed({
        showHelpDialog()
        // 更新设置，后续不再提示
        viewModel.mOtherSettings.putBoolean("is-first-time-open-import-export-data-for-web", /*newValue*/ false)
      }, 500)
    }
    setupPromotion()
  }

  private fun setupPromotion() {
    // Theme value 1 selects the dark artwork; 0, the default, or any other value selects the light
    // one.
    val theme = AppPreferences.getInt("app-theme-config-value", 0)
    val imageRes = if (theme == 1)
      R.drawable.v3_vector_ic_data_sync_dark
    else
      R.drawable.v3_vector_ic_data_sync_light

    // view!! relies on this running after onCreateView has returned a view, which holds because it
    // is called from onViewCreated.
    view!!.findViewById<ImageView>(R.id.imgDataSync).setImageResource(imageRes)
    // The coupon duration in months fills the format placeholder of the description string.
    view!!.findViewById<TextView>(R.id.tvPromotionDescription).text =
            String.format(getString(R.string.promotion_prompt_import_export_description),
                    PromotionCoupon.getDurationInMonths())
    view!!.findViewById<PromotionCountdownTextView>(R.id.tvPromotionCountdown)
            .setListener(object : PromotionCountdownTextView.ExpiryListener {
              override fun onExpired() {
                // Disables the button when the countdown expires; bindPromotionViews applies the
                // same rule from the remaining time.
                view!!.findViewById<Button>(R.id.btnCheckItOut).isEnabled = false
              }
            })
    view!!.findViewById<Button>(R.id.btnCheckItOut).setOnClickListener({
      SubscribePromotionActivity.launch(activity!!, "import_export_data", false,
              PromotionCoupon.PromptType.DETAIL_SYNC, 100.0f, 100, 0)
    })
    bindPromotionViews()

    // Listens to every bus event but acts only on a CouponEvent with a null error. It then
    // refreshes the button and title and recomputes whether the prompt shows; errors from the
    // stream are only logged.
    disposables.add(EventBus.events<Any>()
            .compose(RxComposerHolder.getComposer<Any>())
            .subscribe({ data ->
              if (data is PromotionCoupon.CouponEvent && data.error == null) {
                bindPromotionViews()
                binding.checked = PromotionCoupon.shouldShowPrompt(PromotionLocation.IMPORT_EXPORT)
              }
            }, { error ->
              logger.error("Error when receive promotion publish event ${error.message}")
            }))
  }

  private fun bindPromotionViews() {
    // Enabled only while time remains: 0 or a negative value disables the button.
    view!!.findViewById<Button>(R.id.btnCheckItOut).isEnabled = PromotionCoupon.getRemainingMillis() > 0L
    view!!.findViewById<Button>(R.id.btnCheckItOut).text = PromotionCoupon.getCtaLabel()
    view!!.findViewById<TextView>(R.id.tvTitle).text =
            PromotionCoupon.getPromptText(PromotionCoupon.PromptType.SMALL_PROMPT, PromotionCoupon.TextType.HEADER_TEXT)
  }

  override fun onClick(view: View?) {
    if (view?.id == R.id.importAction) {
      // Without sharing enabled, the user is offered account setup instead of an import.
      if (!viewModel.accountRepository.isSharingEnabled) {
        showNeedAccountDialog(R.string.import_need_account_msg)
      } else {
        val activity = activity as BaseActivity
        val message = activity.getString(R.string.common_Loading)
        // The dialog and lock are applied only while the activity is alive. The lock uses the
        // sensor variant of the current orientation, so the screen stays landscape or portrait
        // until the result callback restores originalOrientation.
        if (!activity.isFinishing && !activity.isDestroyed) {
          DialogHelper.showProgressDialog(activity, message, false, null)
          activity.requestedOrientation = if (activity.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE)
            ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
          else
            ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
        }
        viewModel.accountRepository.importData(true)
                .compose(RxComposerHolder.getComposer<Boolean>())
                .compose(bindToLifecycle<Boolean>())
                .subscribe({
                  // The success path dismisses the dialog and restores orientation only if the
                  // activity is not finishing, but it shows the HUD either way.
                  val baseActivity = getActivity() as BaseActivity
                  if (!baseActivity.isFinishing) {
                    DialogHelper.dismissProgressDialog()
                    baseActivity.requestedOrientation = baseActivity.originalOrientation
                  }
                  showFeedbackOnImport()
                }, {
                  val currentActivity = getActivity()
                  // The error cleanup and dialog run unless the activity is finishing.
                  if (currentActivity == null || !currentActivity.isFinishing) {
                    val baseActivity = getActivity() as BaseActivity
                    if (!baseActivity.isFinishing) {
                      DialogHelper.dismissProgressDialog()
                      baseActivity.requestedOrientation = baseActivity.originalOrientation
                    }
                    showErrorDialog()
                  }
                })
      }
    } else if (view?.id == R.id.exportAction) {
      if (!viewModel.accountRepository.isSharingEnabled) {
        showNeedAccountDialog(R.string.export_need_account_msg)
      } else {
        val activity = activity as BaseActivity
        val message = activity.getString(R.string.common_Loading)
        if (!activity.isFinishing && !activity.isDestroyed) {
          DialogHelper.showProgressDialog(activity, message, false, null)
          activity.requestedOrientation = if (activity.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE)
            ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
          else
            ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
        }
        // Export goes through the view model, while import calls the account repository directly.
        viewModel.exportData()
                .compose(RxComposerHolder.getComposer<Any>())
                .compose(bindToLifecycle<Any>())
                .subscribe({
                  val baseActivity = getActivity() as BaseActivity
                  if (!baseActivity.isFinishing) {
                    DialogHelper.dismissProgressDialog()
                    baseActivity.requestedOrientation = baseActivity.originalOrientation
                  }
                  showExportSuccess()
                }, {
                  val currentActivity = getActivity()
                  if (currentActivity == null || !currentActivity.isFinishing) {
                    val baseActivity = getActivity() as BaseActivity
                    if (!baseActivity.isFinishing) {
                      DialogHelper.dismissProgressDialog()
                      baseActivity.requestedOrientation = baseActivity.originalOrientation
                    }
                    // A NoDataException gets its own "no data" alert; every other error gets the
                    // generic error dialog.
                    if (it is NoDataException) {
                      DialogHelper.createAlertDialogBuilder(getContext())
                              .setTitle(R.string.download_delete_warning_title)
                              .setMessage(R.string.exported_error_no_data)
                              .setPositiveButton(R.string.common_Ok, null)
                              .show()
                    } else {
                      showErrorDialog()
                    }
                  }
                })
      }
    }
  }

  private fun showNeedAccountDialog(@StringRes messageRes: Int) {
    DialogHelper.createAlertDialogBuilder(context)
            .setMessage(messageRes)
            .setTitle(R.string.download_error_No_account_title)
            .setNegativeButton(R.string.common_Cancel, null)
            .setPositiveButton(R.string.common_Continue, DialogInterface.OnClickListener { _, _ ->
              val intent = Intent(getActivity(), MRCloudReactNativeActivity::class.java)

              val activity = activity
              val baseActivity = if (activity is BaseActivity) activity else null
              // Request code 9 is matched in the result listener. Data is reloaded only if sharing
              // became enabled after the account screen, and the listener returns false. If the
              // host is not a BaseActivity, nothing is launched.
              baseActivity?.startActivityForResult(intent, 9,
                      PreferenceManager.OnActivityResultListener { requestCode, _, _ ->
                        if (requestCode == 9) {
                          if (viewModel.accountRepository.isSharingEnabled) {
                            viewModel.load()
                          }
                        }
                        false
                      })
            })
            .show()
  }

  private fun showErrorDialog() {
    // Posting to the button queues the dialog on the main thread after the current callback
    // finishes.
    binding.exportAction.post {
      DialogHelper.createAlertDialogBuilder(getContext())
              .setMessage(R.string.beta_program_error_message)
              .setTitle(R.string.common_Error)
              .setNegativeButton(R.string.common_Ok, null)
              .show()
    }
  }

  private fun showFeedbackOnImport() {
    binding.importAction.post {

      val theme = AppPreferences.getInt("app-theme-config-value", 0)
      // Same theme rule as setupPromotion: 1 gives the dark check icon, anything else the light
      // one.
      val resId = if (theme == 1)
        R.drawable.vector_ic_hud_check_dark
      else
        R.drawable.vector_ic_hud_check_light
      val icon = resources.getDrawable(resId)
      showHud(icon, getString(R.string.imported_successfully), -1, false)
    }
  }

  private fun showExportSuccess() {
    binding.exportAction.post {

      val theme = AppPreferences.getInt("app-theme-config-value", 0)
      // Same theme mapping as the import HUD; only the message differs.
      val resId = if (theme == 1)
        R.drawable.vector_ic_hud_check_dark
      else
        R.drawable.vector_ic_hud_check_light
      val icon = resources.getDrawable(resId)
      showHud(icon, getString(R.string.exported_successfully), -1, false)
    }
  }

  override fun onCreateOptionsMenu(menu: Menu?, inflater: MenuInflater?) {
    super.onCreateOptionsMenu(menu, inflater)
    inflater!!.inflate(R.menu.v3_import_export_menu, menu)
    val menuItem = menu?.findItem(R.id.action_help)
    if (menuItem != null) {
      val theme = AppPreferences.getInt("app-theme-config-value", 0)
      // Here only theme 0 gives the light help icon and every other value gives the dark one, so a
      // value such as 2 picks light artwork elsewhere but the dark icon here.
      val resId = if (theme == 0)
        R.drawable.v3_vector_ic_help_outline_light
      else
        R.drawable.v3_vector_ic_help_outline_dark
      // getContext()!! requires the fragment to be attached when the menu is built.
      menuItem.icon = ContextCompat.getDrawable(getContext()!!, resId)
    }
  }

  override fun onOptionsItemSelected(item: MenuItem?): Boolean {
    // Only the help item is handled here and consumed with true; every other item goes to the
    // superclass.
    return if (item?.itemId != R.id.action_help) {
      super.onOptionsItemSelected(item)
    } else {
      showHelpDialog()
      return true
    }
  }

  private fun showHelpDialog() {
    // Shown both from the help menu item and from the first-run post in onViewCreated.
    val view = LayoutInflater.from(getContext()).inflate(R.layout.v3_dialog_import_export, null, false)

    val title = LayoutInflater.from(getContext()).inflate(R.layout.layout_title_text_view, null) as TextView
    title.setText(R.string.import_or_export_data)
    DialogHelper.createAlertDialogBuilder(getContext())
            .setCustomTitle(title)
            .setView(view)
            .setNegativeButton(R.string.about_manual_download_got_it, null)
            .show()
  }

  companion object {
    /**
     * Used to log errors from the coupon event stream.
     */
    private val logger: Logger = Logger.builder().tag("ImportExportDataForWebFragment").build()
  }
}
