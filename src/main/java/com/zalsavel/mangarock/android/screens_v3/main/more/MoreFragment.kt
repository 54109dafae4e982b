/*
 * Shows the "More" tab: a RecyclerView of account, subscription, configuration, wallpaper, support
 * and general rows, with a profile header, rock balance, no-internet alert and promotion footer.
 * onCreateView wires the binding and adapter. refreshViews runs from onCreateView, onResume and
 * every EventHub emission; it redraws the header and rebuilds the list through buildItemList,
 * which calls the add* helpers in a fixed order to fill the shared items list and then hands it to
 * the adapter. Rx subscriptions are collected in one CompositeDisposable that onDestroy clears.
 * The options menu shows a news entry whose icon is redrawn as a bitmap carrying the count from
 * the activity's view model.
 */
package com.zalsavel.mangarock.android.screens_v3.main.more

import android.annotation.SuppressLint
import android.arch.lifecycle.Observer
import android.content.Intent
import android.databinding.DataBindingUtil
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.support.v7.widget.LinearLayoutManager
import android.transition.AutoTransition
import android.transition.TransitionManager
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.zalsavel.mangarock.android.app.R
import com.zalsavel.mangarock.android.common_ui.R as CommonUiR
import com.zalsavel.mangarock.android.screens.settings.AboutUsActivity
import com.zalsavel.mangarock.android.screens.settings.SettingsActivity
import com.zalsavel.mangarock.android.screens.settings.TermsAndPoliciesActivity
import com.zalsavel.mangarock.android.screens.settings.export.ImportExportDataForWebActivity
import com.zalsavel.mangarock.android.screens.settings.language.SettingsLanguageActivity
import com.zalsavel.mangarock.android.screens.wallpaper.WallpaperBootstrapActivity
import com.zalsavel.mangarock.android.screens_v3.a_base.BaseActivity
import com.zalsavel.mangarock.android.screens_v3.a_base.BaseFragment
import com.zalsavel.mangarock.android.screens_v3.backup.BackupRestoreNewActivity
import com.zalsavel.mangarock.android.screens_v3.main.MainActivity
import com.zalsavel.mangarock.android.screens_v3.news.NewsActivity
import com.zalsavel.mangarock.android.screens_v3.react_activity.account.MRCloudReactNativeActivity
import com.zalsavel.mangarock.android.screens_v3.subscribe.landing.page.LandingPageActivity
import com.zalsavel.mangarock.android.screens_v3.subscribe.promotion.SubscribePromotionActivity
import com.zalsavel.mangarock.android.screens_v3.subscribe.promotion.base.PromotionCountdownTextView
import com.zalsavel.mangarock.android.screens_v3.sync.SyncViewActivity
import com.zalsavel.mangarock.android.service.subscription.model.PromotionLocation

import java.io.Serializable
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Locale

import javax.inject.Inject

import zalsavel.AppConfigStore
import zalsavel.AccountServicesProvider
import zalsavel.AccountSettings
import zalsavel.AppLogger
import zalsavel.AppPreferences
import zalsavel.AppSyncHelper
import zalsavel.ApiEndpointsV2
import zalsavel.AutoClearedValue
import zalsavel.BundleUtils
import zalsavel.ClassTypeHolder
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import zalsavel.EventBus
import zalsavel.FeatureFlagService
import zalsavel.FragmentHolderImpl
import zalsavel.Injector
import zalsavel.NetworkPolicy
import zalsavel.PromotionCoupon
import zalsavel.RxComposerHolder as RxComposer
import zalsavel.SettingSyncRepository
import zalsavel.SocialAuthService
import zalsavel.SubscriptionManager
import zalsavel.SubscriptionService
import zalsavel.SubscriptionStatus
import zalsavel.SyncNetworkChangeEvent
import zalsavel.SyncStatus
import zalsavel.SyncStatusItem
import zalsavel.UpdateChecker
import zalsavel.V3FragMoreBinding
import zalsavel.Workspace
import zalsavel.AddonsConfig as WallpaperConfigData
import zalsavel.WallpaperRockRepository
import zalsavel.FirebaseEventLogger
import zalsavel.GiftMenuPresenter
import zalsavel.MoreAdapter
import zalsavel.MoreItem
import zalsavel.MoreNormalItem as NormalItem
import zalsavel.MoreSubscriptionNewMemberItem
import zalsavel.MoreLineDividerItem
import zalsavel.MoreSubHeaderItem
import zalsavel.MoreWarningItem
import zalsavel.RenewMembershipItem
import zalsavel.DateSubscriptionEndItem
import zalsavel.VersionItem
import zalsavel.SubscriptionRouter
import zalsavel.SupportCenter
import zalsavel.IdUtils
import zalsavel.EventHub

/**
 * Every method here that reads binding, adapter or requireView assumes onCreateView has run and
 * the view has not yet been destroyed.
 */
class MoreFragment : BaseFragment() {
    /**
     * The injected fields are lateinit. Any read before they are assigned, for example before the
     * inject call in onCreate, throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var mAppConfig: AppConfigStore
    @Inject
    lateinit var mAppConfigRepository: FeatureFlagService
    @Inject
    lateinit var mAccountRepository: SocialAuthService
    @Inject
    lateinit var mPurchaseRepository: WallpaperRockRepository
    @Inject
    lateinit var mIapSettings: ApiEndpointsV2
    @Inject
    lateinit var mSubscriptionRepository: SubscriptionService

    /**
     * Assigned in onCreateView. Each helper that touches the binding or the adapter depends on
     * that assignment having happened.
     */
    private var binding: V3FragMoreBinding by AutoClearedValue(this)
    private var adapter: MoreAdapter by AutoClearedValue(this)

    /**
     * Lives for the whole fragment, not the view. Subscriptions added in onResume accumulate
     * here until onDestroy or until bindToLifecycle ends them.
     */
    private val disposables = CompositeDisposable()
    /**
     * Holds the sync-events subscription made by the latest addConfigurationItems call. The next
     * rebuild uses it to remove that subscription from disposables before adding a new one.
     */
    private var syncEventsDisposable: Disposable? = null
    /**
     * buildItemList replaces this reference with a new ArrayList on each rebuild. An index found
     * in it is only valid until the next rebuild.
     */
    private var items = ArrayList<MoreItem>()
    /**
     * Keeps -1 until onCreate reads the theme attribute. It is passed as the tint to every normal
     * row, the sync row and the news icon.
     */
    private var accentColor: Int = -1
    /**
     * Assigned only in addConfigurationItems, and only when AppSyncHelper.canSync() is true. The
     * sync-event handler there reads it.
     */
    private lateinit var syncItem: SyncStatusItem

    /**
     * Null until onCreateOptionsMenu runs. setNewMenuEnabled and the badge observer use safe
     * calls, so before that they do nothing.
     */
    private var newMenuItem: MenuItem? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this call, the framework never calls onCreateOptionsMenu for this fragment, so
        // the news and gift menu wiring would not happen.
        setHasOptionsMenu(true)
        // Reads the accent from the theme's MRStyle attributes and falls back to
        // text_primary_light when the theme leaves that attribute unset. The TypedArray must be
        // recycled once the color has been read.
        val ta = context!!.obtainStyledAttributes(CommonUiR.styleable.MRStyle)
        // attribute index 34 of the MRStyle styleable
        accentColor = ta.getColor(34,
                ContextCompat.getColor(context!!, R.color.text_primary_light))
        ta.recycle()

        // Injection must come before anything that reaches the injected fields. refreshViews,
        // which both subscriptions below call, reads mAccountRepository and mAppConfig.
        Injector.instance.component.inject(this)
        // Both EventHub streams trigger a full refresh on any emission, whatever its value. They
        // stay subscribed until onDestroy clears disposables.
        disposables.add(EventHub.getInstance().observable.compose(RxComposer.applySchedulers()).subscribe({ refreshViews() }))
        disposables.add(EventHub.getInstance().subject.compose(RxComposer.applySchedulers()).subscribe({ refreshViews() }))
    }

    override fun onResume() {
        super.onResume()
        if (isWallpaperEnabled()) {
            // The pack list only sets the badge on the existing Wallpapers row. This subscription
            // never adds or removes rows.
            disposables.add(mPurchaseRepository.getPackList(0, 35)
                    .compose(bindToLifecycle())
                    .compose(RxComposer.applySchedulers())
                    .subscribe({ pack ->
                val total = pack.total
                var moreNormalItem: MoreItem? = null
                var position = 0
                // Linear search for the row whose titleRes is the Wallpapers title. Its index is
                // kept so the same slot can be replaced.
                for (index in 0 until items.size) {
                    moreNormalItem = items[index]
                    if (moreNormalItem is NormalItem && moreNormalItem.titleRes == R.string.actionbar_title_Wallpapers) {
                        position = index
                        break
                    }
                }
                if (moreNormalItem != null) {
                    // When the pack total is zero or less, the badge is cleared. Otherwise, the
                    // badge is 1 when the fetched wallpaper ids are not all in the stored set.
                    if (total > 0) {
                        val wallpapers = pack.wallpapers
                        val sharedPreferences = Injector.instance.appModule.provideContext().getSharedPreferences("WallpaperPref", android.content.Context.MODE_PRIVATE)
                        val lstLastWpIds = sharedPreferences.getStringSet("list-last-new-wallpaper", null)
                        val isNewWallpaper: Boolean
                        // Example: stored set {a, b, c} and fetched ids [a, d] make containsAll
                        // false, so the badge is 1. Fetched ids [a, b] give a badge of 0. A
                        // missing or empty stored set always gives 1.
                        if (null != lstLastWpIds && !lstLastWpIds.isEmpty()) {
                            isNewWallpaper = !lstLastWpIds.containsAll(IdUtils.idsOf(wallpapers))
                        } else {
                            isNewWallpaper = true
                        }
                        (moreNormalItem as NormalItem).badgeCount = if (isNewWallpaper) 1 else 0
                    } else {
                        (moreNormalItem as NormalItem).badgeCount = 0
                    }
                    // The same object is swapped back into its slot. notifyItemChanged then
                    // rebinds just that row instead of the whole list.
                    items.removeAt(position)
                    items.add(position, moreNormalItem)
                    adapter.notifyItemChanged(position)
                }
            }, {}))
        }

        // Snapshot of the status before the fetch, so the callback can detect a change from any
        // other status to NORMAL.
        val syncStatus = mAccountRepository.settings
        disposables.add(SubscriptionManager.SubscriptionSync.fetchSubscriptionStatus(Runnable {
            val updatedStatus = mAccountRepository.settings
            // On that change, a ClassTypeHolder for MainActivity is posted on EventHub.subject.
            // This fragment's own onCreate subscription receives it too and runs refreshViews.
            if (syncStatus != SubscriptionStatus.NORMAL && updatedStatus == SubscriptionStatus.NORMAL) {
                EventHub.getInstance().subject.onNext(ClassTypeHolder(MainActivity::class.java))
            }
        }))
        // Runs on every resume, so the header and list pick up account or subscription changes
        // made in other screens.
        refreshViews()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.v3_frag_more, container, false)
        adapter = MoreAdapter(FragmentHolderImpl(this))

        binding.drawerRecyclerView.adapter = adapter
        binding.drawerRecyclerView.layoutManager = LinearLayoutManager(context)

        // Hands the current list to the new adapter before refreshViews rebuilds it. buildItemList
        // then hands over its fresh list.
        adapter.setItems(items)
        refreshViews()
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Registered only when sync is possible. Only SyncNetworkChangeEvent messages toggle the
        // alert; any other message is ignored.
        if (AppSyncHelper.canSync()) {
            disposables.add(EventBus.syncEvents<Any>()
                    .compose(bindToLifecycle())
                    .compose(RxComposer.applySchedulers())
                    .subscribe({ syncEventMessage ->
                if (syncEventMessage is SyncNetworkChangeEvent) {
                    AppLogger.instance.d("SyncDataReceiver --- received SyncNetworkChangeEvent")
                    if (NetworkPolicy.isOnline()) {
                        binding.noInternetAlert.root.visibility = View.GONE
                    } else {
                        binding.noInternetAlert.root.visibility = View.VISIBLE
                    }
                }

            }, {}))
        }

        // A stored value of 1 picks the dark close icon. Any other value, including the default 0,
        // picks the light one.
        val appThemeConfig = AppPreferences.getInt("app-theme-config-value", 0)
        val resId = if (appThemeConfig == 1) R.drawable.v3_vector_ic_landing_page_close_dark else R.drawable.v3_vector_ic_landing_page_close_light
        requireView().findViewById<ImageView>(R.id.imgClose).setImageResource(resId)
        // Closing records a skip for the MORE location and hides the prompt, animating the footer
        // with a 200 ms AutoTransition.
        requireView().findViewById<ImageView>(R.id.imgClose).setOnClickListener {
            PromotionCoupon.recordSkipPrompt(PromotionLocation.MORE)
            val transition = AutoTransition().apply {
                duration = 200
            }
            TransitionManager.beginDelayedTransition(binding.footer as ViewGroup, transition)
            requireView().findViewById<LinearLayout>(R.id.promotionPrompt).visibility = View.GONE
        }
        // When the countdown expires, the button is only disabled. The prompt stays visible until
        // updatePromotionPrompt or the close button hides it.
        requireView().findViewById<PromotionCountdownTextView>(R.id.tvCountDown).setListener(object : PromotionCountdownTextView.ExpiryListener {
            override fun onExpired() {
                requireView().findViewById<Button>(R.id.btnCheckItOut).isEnabled = false
            }
        })
        requireView().findViewById<Button>(R.id.btnCheckItOut).setOnClickListener {
            SubscribePromotionActivity.launch(activity!!, "more", false, PromotionCoupon.PromptType.DETAIL_GENERIC, 100.0f, 100, 0)
        }
        updatePromotionPrompt()

        // A coupon event without an error refreshes the prompt and rebuilds the list. The rebuild
        // is needed because buildItemList leaves out subscription rows while the prompt is shown.
        disposables.add(EventBus.events<Any>()
                .compose(bindToLifecycle())
                .compose(RxComposer.applySchedulers())
                .subscribe({ o ->
                    if (o is PromotionCoupon.CouponEvent && o.error == null) {
                        updatePromotionPrompt()
                        buildItemList()
                    }
                }, {
                    e -> AppLogger.instance.e("Error when receive promotion publish event ${e.message}")
                }))
    }

    /**
     * view!! throws a NullPointerException outside the span from onCreateView to onDestroyView.
     */
    private fun requireView(): View = view!!

    /**
     * Fills the footer from PromotionCoupon and decides its visibility.
     */
    private fun updatePromotionPrompt() {
        // The button is enabled only while remaining millis is above zero. For example, 0 disables
        // it, and 1 enables it.
        requireView().findViewById<Button>(R.id.btnCheckItOut).isEnabled = PromotionCoupon.getRemainingMillis() > 0
        requireView().findViewById<Button>(R.id.btnCheckItOut).text = PromotionCoupon.getCtaLabel()
        requireView().findViewById<TextView>(R.id.tvHeadline).text = PromotionCoupon.getPromptText(PromotionCoupon.PromptType.MEDIUM_PROMPT, PromotionCoupon.TextType.HEADLINE)
        requireView().findViewById<TextView>(R.id.tvSubText).text = PromotionCoupon.getPromptText(PromotionCoupon.PromptType.MEDIUM_PROMPT, PromotionCoupon.TextType.SUB_TEXT)
        // Visibility comes only from shouldShowPrompt for MORE, separately from the remaining
        // time, so an expired but shown prompt keeps a disabled button.
        val shouldShowPrompt = PromotionCoupon.shouldShowPrompt(PromotionLocation.MORE)
        requireView().findViewById<LinearLayout>(R.id.promotionPrompt).visibility = if (shouldShowPrompt) View.VISIBLE else View.GONE
    }

    override fun onDestroy() {
        // clear disposes every collected subscription and leaves the container usable.
        // Subscriptions from onResume and onViewCreated also end here if bindToLifecycle has not
        // already ended them.
        disposables.clear()
        super.onDestroy()
    }

    override fun onCreateOptionsMenu(menu: Menu?, inflater: MenuInflater?) {
        inflater!!.inflate(R.menu.v3_menu_more, menu)
        super.onCreateOptionsMenu(menu, inflater)

        // The shared menu's search item is both hidden and disabled on this screen.
        val miSearch = menu?.findItem(R.id.action_search_main)
        miSearch?.isEnabled = false
        miSearch?.setVisible(false)

        // Kept so that the config result and the badge observer can change the item later.
        newMenuItem = menu?.findItem(R.id.actionNew)
        // A true emission hides and disables the news item, and false shows it. An error also
        // hides it.
        disposables.add(mAppConfigRepository.isNewsHidden()
                .compose(bindToLifecycle())
                .compose(RxComposer.applySchedulers())
                .subscribe({ hasNews ->
            if (hasNews!!) {
                setNewMenuEnabled(false)
            } else {
                setNewMenuEnabled(true)
            }
        }, {
            setNewMenuEnabled(false)
        }))
        // The cast requires MainActivity as host; any other activity throws ClassCastException.
        // The observer is tied to this fragment's lifecycle, and a null count is drawn as 0.
        val mainActivity = activity as MainActivity
        mainActivity.viewModel.badgeCount.observe(this@MoreFragment, Observer<Int> { badgeCount ->
            newMenuItem?.icon = createNewBadgeIcon(badgeCount ?: 0)
        })


        // Only a live host that implements GiftListener is told about the gift item, and that item
        // is reported as disabled.
        if (activity!!.isDestroyed === false && activity is GiftMenuPresenter.GiftListener) {
            (activity as GiftMenuPresenter.GiftListener).onCountChanged(R.id.action_surprised_gift)
            (activity as GiftMenuPresenter.GiftListener).onEnabledChanged(false)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        // A null item goes straight to the base implementation.
        if (item == null) return super.onOptionsItemSelected(item)
        when (item.itemId) {
            R.id.actionNew -> {
                val mainActivity = activity as MainActivity
                // News opens through MainActivity.launchActivity with request code 15, and the
                // event is consumed.
                mainActivity.launchActivity(15, NewsActivity::class.java)
                return true
            }
            // The gift item is consumed only when the host implements GiftListener. Otherwise, it
            // falls through to the base implementation.
            R.id.action_surprised_gift -> {
                val listener = activity
                if (listener is GiftMenuPresenter.GiftListener) {
                    listener.onReset()
                    return true
                }
            }
        }
        return super.onOptionsItemSelected(item)
    }


    /**
     * Redraws the header and list from current state.
     */
    private fun refreshViews() {
        // The alert shows only when sync is possible and the sync status is
        // NO_INTERNET_CONNECTION.
        binding.noInternetAlert.root.visibility = if (AppSyncHelper.canSync() && AppSyncHelper.syncStatus() == SyncStatus.NO_INTERNET_CONNECTION) View.VISIBLE else View.GONE;

        // Header steps run before the list rebuild, and settings are pulled last. A pull does not
        // itself refresh this screen.
        updateProfile()
        refreshRockBalance()
        setupManageAccountButton()
        buildItemList()
        SettingSyncRepository.pullSettings()
    }

    /**
     * With sharing enabled, the button reads "manage account". A tap starts
     * MRCloudReactNativeActivity plainly when logged out, or for result with code 14 when logged
     * in. With sharing disabled, it reads "add account" and always starts it plainly.
     */
    private fun setupManageAccountButton() {
        when {
            mAccountRepository.isSharingEnabled -> {
                binding.manageAccountBtn.text = getString(R.string.more_manage_account)
                binding.manageAccountBtn.setOnClickListener {
                    if (!mAccountRepository.isLoggedIn) {
                        val intent = Intent(activity, MRCloudReactNativeActivity::class.java)
                        intent.putExtras(BundleUtils.toBundle(arrayOf<Serializable>()))
                        startActivity(intent)
                    } else {
                        launchActivityForResult(14, MRCloudReactNativeActivity::class.java)
                    }
                }
            }
            else -> {
                binding.manageAccountBtn.text = getString(R.string.more_add_account)
                binding.manageAccountBtn.setOnClickListener {
                    val intent = Intent(activity, MRCloudReactNativeActivity::class.java)
                    intent.putExtras(BundleUtils.toBundle(arrayOf<Serializable>()))
                    startActivity(intent)
                }
            }
        }
    }

    /**
     * Public, so callers outside this fragment can refresh the balance.
     */
    fun refreshRockBalance() {
        // The balance is fetched only when sharing is enabled and the user is logged in; otherwise
        // it is hidden.
        when {
            mAccountRepository.isSharingEnabled && mAccountRepository.isLoggedIn -> {
                // "%d" with the default locale prints the raw count without grouping, so 1200
                // shows as "1200". A failed fetch is ignored and leaves the balance as it was.
                disposables.add(mPurchaseRepository.getRockEarned()
                        .compose(bindToLifecycle())
                        .compose(RxComposer.applySchedulers())
                        .subscribe({ rock ->
                    binding.rock.text = String.format(Locale.getDefault(), "%d", rock)
                    binding.rock.visibility = View.VISIBLE
                }, {}))
            }
            else -> {
                binding.rock.visibility = View.GONE
            }
        }
    }

    /**
     * Chooses the avatar and name shown in the header.
     */
    private fun updateProfile() {
        val settings = AccountServicesProvider.getAppServices() as AccountSettings
        // This check uses AccountSettings.isLoggedIn, while the rock check below uses
        // mAccountRepository.isLoggedIn. The two come from different objects.
        if (!settings.isLoggedIn) {
            if (mAccountRepository.isSharingEnabled) {
                // Avatar falls back from planName to the facebook-avatar preference, then the
                // twitter-avatar preference. The first value that is neither null nor empty wins.
                var avatar: String? = settings.planName
                if (avatar.isNullOrEmpty()) {
                    avatar = AppPreferences.getString("facebook-avatar", null)
                }
                if (avatar.isNullOrEmpty()) {
                    avatar = AppPreferences.getString("twitter-avatar", null)
                }
                loadAvatar(avatar)

                // Name falls back from timezone to countryCode, sessionToken, then avatarUrl. For
                // example, an empty timezone and a countryCode of "x" show "x". If all are empty,
                // the last value read is shown.
                var username = settings.timezone
                if (username.isNullOrEmpty()) {
                    username = settings.countryCode
                }
                if (username.isNullOrEmpty()) {
                    username = settings.sessionToken
                }
                if (username.isNullOrEmpty()) {
                    username = settings.avatarUrl
                }
                binding.username.text = username
            } else {
                updateUsernameFallback()
            }
        } else {
            updateUsernameFallback()
        }

        if (!mAccountRepository.isLoggedIn) {
            binding.rock.visibility = View.GONE
        }
    }

    /**
     * The two Rx calls below keep no Disposable and are not added to disposables, hence the lint
     * suppression.
     */
    @SuppressLint("CheckResult")
    private fun updateUsernameFallback() {
        // Without sharing, the header shows no avatar and the no-account title. With sharing,
        // verified accounts take precedence over premium ones because that branch is checked
        // first.
        when {
            !mAccountRepository.isSharingEnabled -> {
                loadAvatar(null)
                binding.username.text = getString(R.string.download_error_No_account_title)
                binding.rock.visibility = View.GONE
            }
            else -> {
                val settings = AccountServicesProvider.getAppServices() as AccountSettings
                when {
                    settings.isVerified -> {
                        // After isEmailConfirmed succeeds, the stored Facebook avatar and name are
                        // shown, with "Undefined" as the default name. On error, the header stays
                        // as it was.
                        mAccountRepository.isEmailConfirmed()
                                .compose(bindToLifecycle())
                                .compose(RxComposer.applySchedulers())
                                .subscribe({
                            loadAvatar(AppPreferences.getString("facebook-avatar", null))
                            val username = AppPreferences.getString("facebook-username", "Undefined")
                            binding.username.text = username
                        }, {})
                    }
                    settings.isPremium -> {
                        // After hasTwitterLinked succeeds, the stored Twitter avatar and name are
                        // shown. On error, nothing changes.
                        mAccountRepository.hasTwitterLinked()
                                .compose(bindToLifecycle())
                                .compose(RxComposer.applySchedulers())
                                .subscribe({
                            loadAvatar(AppPreferences.getString("twitter-avatar", null))
                            binding.username.text = AppPreferences.getString("twitter-name", null)
                        }, {})
                    }
                    else -> {
                        // Uses userId as the name, or avatarUrl when userId is null or empty. The
                        // avatar comes from planName.
                        var username: String? = settings.userId
                        if (username.isNullOrEmpty()) {
                            username = settings.avatarUrl
                        }
                        loadAvatar(settings.planName)
                        binding.username.text = username
                    }
                }
            }
        }

    }

    /**
     * Sets the avatar image, or the no-avatar state when the URL is null or empty.
     */
    private fun loadAvatar(avatarUrl: String?) {
        val subscriptionStatus = mAccountRepository.settings
        // The extra decoration is shown only when sharing is enabled and the status is NORMAL or
        // EXPIRED_SOON.
        val isLoggedIn = mAccountRepository.isSharingEnabled && (subscriptionStatus == SubscriptionStatus.NORMAL || subscriptionStatus == SubscriptionStatus.EXPIRED_SOON)
        if (avatarUrl.isNullOrEmpty()) {
            binding.avatar.setOnNoAvatar()
            binding.avatar.setShowExtra(isLoggedIn)
        } else {
            binding.avatar.setImageUrl(avatarUrl)
            binding.avatar.setShowExtra(isLoggedIn)
        }
    }

    /**
     * Rebuilds the whole list into a new ArrayList and hands it to the adapter.
     */
    private fun buildItemList() {
        var wallpaperItemBadge = 0
        // The wallpaper badge lives only on the old row objects. It is read before the list is
        // replaced so that a badge of 1 set in onResume survives the rebuild.
        if (items.isNotEmpty()) {
            items.filter {
                it.titleRes == R.string.actionbar_title_Wallpapers
            }.apply {
                if (isNotEmpty()) {
                    wallpaperItemBadge = (first() as? NormalItem)?.badgeCount ?: 0
                }
            }
        }


        items = ArrayList()
        addEmailRequiredItem()
        // Subscription rows appear only when the feature is enabled and the promotion prompt is
        // not showing for MORE.
        if (SubscriptionManager.SubscriptionSync.isSubscriptionFeatureEnabled() && !PromotionCoupon.shouldShowPrompt(PromotionLocation.MORE)) {
            addSubscriptionItems()

        }
        // Sections are added in a fixed order: configuration, wallpapers, support, general. Each
        // section after configuration begins with its own divider.
        addConfigurationItems()
        addWallpaperItems(wallpaperItemBadge)
        addSupportItems()
        addGeneralItems()

        // The adapter now holds the new list. Later in-place edits to items by onResume and the
        // sync handler act on this list.
        adapter.setItems(items)
    }

    private fun addEmailRequiredItem() {
        when {
            mAccountRepository.isSharingEnabled -> {
                // The warning is added only when sharing is enabled, the user is not logged in and
                // the status is not POTENTIAL.
                if (!mAccountRepository.isLoggedIn && mAccountRepository.settings != SubscriptionStatus.POTENTIAL) {
                    items.add(MoreWarningItem(R.string.more_email_required_title,
                            R.string.more_email_required_msg,
                            View.OnClickListener {
                                val intent = Intent(activity, MRCloudReactNativeActivity::class.java)
                                intent.putExtras(BundleUtils.toBundle(arrayOf<Serializable>()))
                                startActivity(intent)
                            }))
                }
            }
        }
    }

    /**
     * POTENTIAL adds the new-member row. ENDED and BILL_ERROR add a renew row that differs only in
     * its detail text. EXPIRED_SOON adds the end-date row. Those last three also add a divider.
     * Any other status, including NORMAL, adds nothing.
     */
    private fun addSubscriptionItems() {
        val subscriptionStatus = mAccountRepository.settings
        when (subscriptionStatus) {
            SubscriptionStatus.POTENTIAL -> {
                items.add(MoreSubscriptionNewMemberItem(View.OnClickListener {
                    // The clicked view's own context starts the landing page, with "more" as the
                    // source.
                    it.context.startActivity(LandingPageActivity.createIntent(MainActivity::class.java, "more"))
                }))
            }
            SubscriptionStatus.ENDED -> {
                val detailText = getString(R.string.data_is_not_synced_stop_expire)
                val dateSubscriptionEndItem = RenewMembershipItem(R.string.data_is_not_synced_title, detailText, R.string.subscription_backup_review_member, R.drawable.v3_vector_ic_sync_error, View.OnClickListener {
                    SubscriptionRouter.openSubscription(context, "more")
                })
                items.add(dateSubscriptionEndItem)
                items.add(MoreLineDividerItem())
            }
            SubscriptionStatus.BILL_ERROR -> {
                val detailText = getString(R.string.data_is_not_synced_stop_billing_error)
                val dateSubscriptionEndItem = RenewMembershipItem(R.string.data_is_not_synced_title, detailText, R.string.subscription_backup_review_member, R.drawable.v3_vector_ic_sync_error, View.OnClickListener {
                    SubscriptionRouter.openSubscription(context, "more")
                })
                items.add(dateSubscriptionEndItem)
                items.add(MoreLineDividerItem())
            }
            SubscriptionStatus.EXPIRED_SOON -> {
                // The pattern gives an abbreviated month name, a two-digit day and a four-digit
                // year, written in the default locale.
                val dateFormat = SimpleDateFormat("MMM dd, yyyy", Locale.getDefault())
                val endSubscriptionDate = mSubscriptionRepository.getExpiryDate()
                val strSubscriptionEndDate = dateFormat.format(endSubscriptionDate)
                val dateSubscriptionEndItem = DateSubscriptionEndItem(strSubscriptionEndDate, View.OnClickListener {
                    SubscriptionRouter.openSubscription(context, "more")
                })
                items.add(dateSubscriptionEndItem)
                items.add(MoreLineDividerItem())
            }
            else -> {
            }
        }
    }

    private fun addConfigurationItems() {
        items.add(MoreSubHeaderItem(R.string.more_configuration))

        // When sync is possible, one sync row is shown. When it is not, backup/restore and
        // import/export rows are shown instead.
        if (AppSyncHelper.canSync()) {
            // Each rebuild replaces the previous sync-event subscription in disposables. It
            // rewrites the status of whatever syncItem currently points to.
            syncEventsDisposable?.let { disposables.remove(it) }
            disposables.add(
                    // Update sync item
                    EventBus.syncEvents<Any>()
                            .compose(RxComposer.applySchedulers())
                            .compose(bindToLifecycle())
                            .subscribe({
                                // On each sync event, the handler re-reads the status onto the
                                // current syncItem, puts the same object back at its index and
                                // resets the whole adapter list.
                                val position = items.indexOf(syncItem)
                                syncItem.status = AppSyncHelper.syncStatus()
                                items.removeAt(position)
                                items.add(position, syncItem)
                                adapter.setItems(items)
                            }, { }).also { syncEventsDisposable = it }
            )
            // A new SyncStatusItem is built on every rebuild, and syncItem is repointed to it
            // before it enters the list.
            val accentSyncColor = accentColor
            val status = AppSyncHelper.syncStatus()
            val newSyncItem = SyncStatusItem(R.string.more_sync, accentSyncColor, status, View.OnClickListener {
                val intent = Intent(activity, SyncViewActivity::class.java)
                intent.putExtras(BundleUtils.toBundle(arrayOf<Serializable>()))
                startActivity(intent)
            })
            syncItem = newSyncItem
            items.add(newSyncItem)
        } else {
            items.add(NormalItem(R.string.actionbar_title_Backup_Restore, R.drawable.vector_ic_drawer_backup_restore,
                    0, accentColor, View.OnClickListener {
                val intent = Intent(activity, BackupRestoreNewActivity::class.java)
                intent.putExtras(BundleUtils.toBundle(arrayOf<Serializable>()))
                startActivity(intent)
            }))

            items.add(NormalItem(R.string.actionbar_title_import_export_data_for_web, R.drawable.v3_vector_ic_more_import_export,
                    0, accentColor, View.OnClickListener {
                val intent = Intent(activity, ImportExportDataForWebActivity::class.java)
                intent.putExtras(BundleUtils.toBundle(arrayOf<Serializable>()))
                startActivity(intent)
            }))
        }

        // Advanced settings starts for result with request code 11. The other rows here start
        // plainly.
        items.add(NormalItem(R.string.viewer_Advanced_Settings, R.drawable.v3_vector_more_settings, 0, accentColor, View.OnClickListener {
            launchActivityForResult(11, SettingsActivity::class.java)
        }))

        items.add(NormalItem(R.string.actionbar_title_Language, R.drawable.v3_vector_ic_more_languages, 0, accentColor, View.OnClickListener {
            val intent = Intent(activity, SettingsLanguageActivity::class.java)
            intent.putExtras(BundleUtils.toBundle(arrayOf<Serializable>()))
            startActivity(intent)
        }))
    }

    /**
     * Returns true only when the server wallpaper config's enabled flag is true, with null counted
     * as false, and the workspace is not restricted.
     */
    private fun isWallpaperEnabled(): Boolean {
        val wallpaperConfigData = Injector.instance.component.configStore().getObject("server-wallpaper-config", WallpaperConfigData::class.java) as WallpaperConfigData
        val wallpaperConfig = wallpaperConfigData.wallpaperConfig
        if (wallpaperConfig.enabled ?: false) {
            val workspace = Workspace.getInstance()
            if (!workspace.isRestricted) {
                return true
            }
        }
        return false
    }

    /**
     * Adds a divider, the add-ons header and the Wallpapers row carrying the badge passed in.
     */
    private fun addWallpaperItems(badgeCount: Int) {
        if (isWallpaperEnabled()) {
            items.add(MoreLineDividerItem())
            items.add(MoreSubHeaderItem(R.string.drawer_add_ons))
            items.add(NormalItem(R.string.actionbar_title_Wallpapers, R.drawable.vector_ic_wallpaper,
                    badgeCount,
                    accentColor,
                    View.OnClickListener {
                        // The open is logged before WallpaperBootstrapActivity starts for result
                        // with code 77.
                        FirebaseEventLogger.logWallpaperOpen()
                        launchActivityForResult(77, WallpaperBootstrapActivity::class.java)
                    }))
        }
    }

    private fun addSupportItems() {
        items.add(MoreLineDividerItem())
        items.add(MoreSubHeaderItem(R.string.drawer_support))
        // Opens the support center with the current context and the "android" tag.
        items.add(NormalItem(R.string.drawer_support_center, -1, 0, accentColor, View.OnClickListener {
            SupportCenter.getInstance().open(context, "android")
        }))
    }

    private fun addGeneralItems() {
        items.add(MoreLineDividerItem())
        items.add(MoreSubHeaderItem(R.string.settings_section_General))
        // The version text comes from the config store's "app-version" entry. The version row gets
        // a null click listener.
        val appVersion: String = mAppConfig.getString("app-version")
        items.add(VersionItem(R.string.more_app_version, appVersion, null))
        items.add(NormalItem(R.string.settings_section_General__Check_Update, -1, 0, accentColor, View.OnClickListener {
            // The activity cast requires the host to be a BaseActivity.
            UpdateChecker.checkUpdateWithProgress(activity as BaseActivity)
        }))
        items.add(NormalItem(R.string.actionbar_title_about_us, -1, 0, accentColor, View.OnClickListener {
            val intent = Intent(activity, AboutUsActivity::class.java)
            intent.putExtras(BundleUtils.toBundle(arrayOf<Serializable>()))
            startActivity(intent)
        }))
        items.add(NormalItem(R.string.terms_and_policies, -1, 0, accentColor, View.OnClickListener {
            val intent = Intent(activity, TermsAndPoliciesActivity::class.java)
            intent.putExtras(BundleUtils.toBundle(arrayOf<Serializable>()))
            startActivity(intent)
        }))
    }

    /**
     * Renders layout_more_news into a bitmap so that a count badge can be used as a menu icon.
     */
    private fun createNewBadgeIcon(newsCount: Int): Drawable? {
        val inflater = LayoutInflater.from(context)!!
        // Inflated with no parent, so the view is only measured and drawn by hand here and never
        // attached.
        val newView = inflater.inflate(R.layout.layout_more_news, null)

        val icon = ContextCompat.getDrawable(context!!, R.drawable.v3_vector_ic_more_notification)
        // SRC_IN recolors the bell's opaque pixels to the accent color and keeps its shape.
        icon?.colorFilter = PorterDuffColorFilter(accentColor, PorterDuff.Mode.SRC_IN)
        newView.findViewById<View>(R.id.newIcon).background = icon

        val badgeView = newView.findViewById<TextView>(R.id.newBadgeId)
        // A count of 3 shows "3". A count of 0 makes the badge INVISIBLE rather than GONE, so the
        // icon keeps the same size either way.
        if (newsCount != 0) {
            badgeView.visibility = View.VISIBLE
            badgeView.text = newsCount.toString()
        } else {
            badgeView.visibility = View.INVISIBLE
        }
        // UNSPECIFIED lets the view take its natural size. The layout call then gives width and
        // height the measured values that createBitmap needs.
        newView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
        newView.layout(0, 0, newView.measuredWidth, newView.measuredHeight)
        val bitmap: Bitmap?
        var drawable: Drawable? = null
        // Background and view are drawn into an ARGB_8888 bitmap. Any throwable, for example
        // IllegalArgumentException from a zero-sized bitmap, leaves the result null.
        try {
            bitmap = Bitmap.createBitmap(newView.width, newView.height, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)
            val bgDrawable = newView.background
            if (bgDrawable != null)
                bgDrawable.draw(canvas)
            else
                canvas.drawColor(Color.TRANSPARENT)
            newView.draw(canvas)
            drawable = BitmapDrawable(resources, bitmap)
        } catch (e: Throwable) {
        }

        return drawable
    }

    /**
     * Visibility and enabled state always change together.
     */
    private fun setNewMenuEnabled(enabled: Boolean) {
        newMenuItem?.isVisible = enabled
        newMenuItem?.isEnabled = enabled
    }

    /**
     * Only calls super. Subscriptions in disposables stay alive until onDestroy.
     */
    override fun onDestroyView() {
        super.onDestroyView()
    }
}
