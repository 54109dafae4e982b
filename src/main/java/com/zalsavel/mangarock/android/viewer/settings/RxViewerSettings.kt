/*
 * Shows a full-window settings dialog for the viewer that covers reading mode (paged horizontal or
 * vertical, or webtoon), reading direction (auto or manual left-to-right/right-to-left) and
 * brightness (device or a custom level), and reports changes to its host through `events`. Its
 * state lives in RxViewerSettingsVM live values, which onCreate seeds from a serialized Args entry
 * and which the data-bound layout observes. After the first layout, three SwitchTextView controls
 * are positioned from the view model and their listeners are called directly while `animating` is
 * true, which sizes the panels and skips the guarded event emissions and preference writes. Only
 * then are the listeners attached and `animating` cleared. Later user actions update the view
 * model, the preferences and SettingSyncRepository, and closing emits a ViewerSettingsSnapshot
 * that compares current values with the baseline captured in onCreate.
 */
package com.zalsavel.mangarock.android.viewer.settings

import android.animation.LayoutTransition
import android.content.res.Configuration
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.RelativeLayout
import android.widget.SeekBar
import com.zalsavel.mangarock.android.app.R
import com.zalsavel.mangarock.android.common_ui.viewer.SwitchTextView
import com.zalsavel.mangarock.android.screens_v3.a_base.BaseFullWindowDialogFragment
import com.zalsavel.mangarock.android.viewer.ViewerActivity
import com.zalsavel.mangarock.android.viewer.ViewerPresenter
import java.io.Serializable
import javax.inject.Inject
import android.databinding.DataBindingUtil
import zalsavel.EnabledEvent
import zalsavel.Injector
import zalsavel.LoadingEvent
import zalsavel.ViewerPreferences
import io.reactivex.subjects.PublishSubject
import zalsavel.ReaderSettingsHelper
import zalsavel.ResultEvent
import zalsavel.RxComposerHolder
import zalsavel.RxPreferences
import zalsavel.SettingSyncRepository
import zalsavel.SettingsResult
import zalsavel.SettingsSuccess
import zalsavel.VisibilityEvent
import android.arch.lifecycle.ViewModelProviders
import zalsavel.ViewerSettingsDataBinding
import zalsavel.ViewerSettingsSnapshot

class RxViewerSettings : BaseFullWindowDialogFragment() {
    companion object {

        /**
         * Serializable so it can be stored in the arguments Bundle under "KEY_ARGS". onCreate maps
         * deviceBrightness onto isLTR and autoDirection onto showPageNumberLive, which drives the
         * brightness switch.
         */
        class Args(
            val mode: Mode,
            val direction: Direction,
            val deviceBrightness: Boolean,
            val autoDirection: Boolean,
            val brightnessLevel: Int
        ) : Serializable
    }

    private lateinit var binding: ViewerSettingsDataBinding
    private lateinit var viewModel: RxViewerSettingsVM
    @Inject
    lateinit var rxPreferences: RxPreferences
    // true while the switches are being set up, so no events or preference writes happen
    private var animating = true
    private lateinit var viewerConfig: ViewerPreferences

    /**
     * A PublishSubject, so a subscriber only receives events emitted after it subscribes:
     * EnabledEvent, VisibilityEvent, LoadingEvent, ResultEvent and SettingsSuccess.
     */
    val events = PublishSubject.create<SettingsResult>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        Injector.getAppComponent().inject(this)

        // Scoped to this fragment through ViewModelProviders, so the live values survive a
        // configuration change; the restore branch below relies on that to read orientationLive.
        viewModel = ViewModelProviders.of(this).get(RxViewerSettingsVM::class.java)
        setStyle(STYLE_NORMAL, R.style.NewViewerSettings)
        viewerConfig = Injector.getAppComponent().provide(ViewerPreferences::class.java)

        val args = arguments ?: return
        // When restoring a non-webtoon mode with "viewer-smart-reading" on, the mode follows the
        // device orientation (landscape gives VERTICAL, portrait gives HORIZONTAL) and Args are
        // not reread. On first creation, in webtoon mode, or with smart reading off, Args
        // overwrite the view model.
        if (savedInstanceState != null && viewModel.orientationLive.value != Mode.WEBTOON && viewerConfig.getBoolean("viewer-smart-reading")) {
            val isLandscape = activity!!.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
            viewModel.orientationLive.value = if (isLandscape) Mode.VERTICAL else Mode.HORIZONTAL
            return
        } else {
            // A missing entry returns early and leaves the view model as it is; an entry of
            // another type throws ClassCastException.
            val argument = (args.getSerializable("KEY_ARGS") ?: return) as Args
            val savedMode = argument.mode
            val savedDirection = argument.direction
            val showPageNumber = argument.autoDirection
            val autoLockZoom = argument.deviceBrightness
            val brightness = argument.brightnessLevel

            viewModel.orientationLive.value = savedMode
            viewModel.directionLive.value = savedDirection
            viewModel.showPageNumberLive.value = showPageNumber
            viewModel.isLTR.value = autoLockZoom
            viewModel.brightnessLive.value = brightness
            // These plain fields are the baseline that dismiss and advancedSettings compare
            // against to decide whether orientation or direction changed; the restore branch
            // leaves them untouched.
            viewModel.direction = savedDirection
            viewModel.orientation = savedMode
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        if (dialog != null) {
            val window = dialog.window
            // Applies the dialog's enter/exit animation style. It is skipped when the fragment has
            // no dialog.
            window!!.attributes.windowAnimations = R.style.NewViewerSettingsAnimation
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.viewer_new_settings, container, false)
        // Every clickable view in the layout routes to the `when` in clickListener. lifecycleOwner
        // lets the bound live values refresh the views.
        binding.clickListener = this.clickListener
        binding.orientation = viewModel.orientationLive
        binding.direction = viewModel.directionLive
        binding.showPageNumber = viewModel.showPageNumberLive
        binding.darkTheme = viewModel.darkTheme
        binding.lifecycleOwner = this

        val context = activity

        // Sizing runs only while the host activity is alive, because it needs its window manager
        // and resources.
        if (context != null && !context.isFinishing && !context.isDestroyed) {
            // adjust container width
            val outMetrics = DisplayMetrics()
            val windowManager = context.windowManager
            windowManager.defaultDisplay.getMetrics(outMetrics)
            val resources = context.resources
            val orientation = resources.configuration.orientation
            // Tablets and any landscape screen get 60% of the width; for example, 2000px wide
            // gives 1200px.
            val isTablet = resources.getBoolean(R.bool.isTablet) || orientation == Configuration.ORIENTATION_LANDSCAPE
            val containerView = binding.containerId
            val lp = containerView.layoutParams as RelativeLayout.LayoutParams

            if (isTablet) {
                // 60% of the screen width
                lp.width = (outMetrics.widthPixels * 0.6).toInt()

            } else {
                lp.width = outMetrics.widthPixels
            }
            // Height is 95% of the screen, then capped by the screen minus the status bar and by
            // 600dp. Example at 1920px, 72px status bar and density 3: 1824, min(1824, 1848) =
            // 1824, cap 1800.5 → 1800, so 1800.
            lp.height = (0.95f * outMetrics.heightPixels).toInt()

            val statusBarHeight: Int
            // The status bar height is looked up as a system dimension; when it is not found, 0 is
            // used and only the screen height limits.
            val resourceId = this.resources.getIdentifier("status_bar_height", "dimen", "android")
            statusBarHeight = if (resourceId > 0) {
                this.resources.getDimensionPixelSize(resourceId)
            } else 0

            val navBarHeight = outMetrics.heightPixels - statusBarHeight
            lp.height = Math.min(lp.height, navBarHeight)
            lp.height = Math.min(lp.height, (600 * context.resources.displayMetrics.density + 0.5f).toInt())
            containerView.layoutParams = lp
        }

        val brightnessLevel = viewModel.brightnessLive.value
        // An unset level or -1 falls back to the helper's default, so the seek bar and the `!!` in
        // the layout callback find a value.
        if (brightnessLevel == null || brightnessLevel == -1) {
            val defaultBrightness = ReaderSettingsHelper.defaultBrightnessLevel()
            viewModel.brightnessLive.value = defaultBrightness
        }

        val level = viewModel.brightnessLive.value
        if (level != null) {
            binding.brightnessBar.progress = level
        }
        // The root takes focus so its key listener sees BACK. ACTION_DOWN calls the overridden
        // dismiss, which emits SettingsSuccess; ACTION_UP is not consumed.
        binding.root.isFocusableInTouchMode = true
        binding.root.requestFocus()
        binding.root.setOnKeyListener { _, keyCode, event ->
            if (keyCode != KeyEvent.KEYCODE_BACK) return@setOnKeyListener false

            if (event.action == KeyEvent.ACTION_DOWN) {
                dismiss()
                return@setOnKeyListener true
            }

            return@setOnKeyListener false
        }

        val viewTreeObserver = binding.switchBrightness.viewTreeObserver
        // Runs once after the first layout, because the panel heights below subtract the measured
        // height of each description view. It removes itself first so the layouts requested by
        // setViewHeight do not run it again.
        viewTreeObserver.takeIf { it.isAlive }?.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {

                binding.switchBrightness.viewTreeObserver.removeOnGlobalLayoutListener(this)
                animating = true

                val context = getContext()!!
                var string = context.getString(R.string.reading_mode_manga)
                binding.switchMode.setTextLeft(string)
                string = context.getString(R.string.webtoon_title)
                binding.switchMode.setTextRight(string)
                string = context.getString(R.string.reading_direction_auto)
                binding.switchDirection.setTextLeft(string)
                string = context.getString(R.string.reading_direction_manual)
                binding.switchDirection.setTextRight(string)
                string = context.getString(R.string.reading_brightness_device)
                binding.switchBrightness.setTextLeft(string)
                // The brightness switch's right label reuses the manual reading-direction string.
                string = context.getString(R.string.reading_direction_manual)
                binding.switchBrightness.setTextRight(string)

                // Left position means a paged mode and right means webtoon. Because orientation is
                // not WEBTOON here, onExpand keeps the current mode.
                if (viewModel.orientationLive.value != Mode.WEBTOON) {
                    binding.switchMode.checkPosition = SwitchTextView.Position.LEFT
                    modeListener.onExpand()
                } else {
                    binding.switchMode.checkPosition = SwitchTextView.Position.RIGHT
                    modeListener.onCollapse()
                }

                if (viewModel.directionLive.value == Direction.AUTO) {
                    binding.switchDirection.checkPosition = SwitchTextView.Position.LEFT
                    directionListener.onExpand()
                } else {
                    binding.switchDirection.checkPosition = SwitchTextView.Position.RIGHT
                    directionListener.onCollapse()
                }

                // showPageNumberLive true means device brightness, the left position.
                if (viewModel.showPageNumberLive.value == true) {
                    binding.switchBrightness.checkPosition = SwitchTextView.Position.LEFT
                    brightnessListener.onExpand()
                } else {
                    binding.switchBrightness.checkPosition = SwitchTextView.Position.RIGHT
                    brightnessListener.onCollapse()
                }


                binding.brightnessBar.progress = viewModel.brightnessLive.value!!

                // Listeners are attached only after the initial positions are set and the listener
                // methods have been called directly.
                bindCheckListeners()

                // The layout transition is installed only after the initial sizing.
                binding.animatedWrapper.layoutTransition = LayoutTransition()

                animating = false

            }
        })

        binding.brightnessBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // fromUser is ignored, so programmatic progress changes also write the preference.
                rxPreferences.getInt("viewer-custom-brightness-level").set(binding.brightnessBar.progress)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {

            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {

            }
        })

        return binding.root
    }

    /**
     * Locks on the fragment instance, sets the height in pixels and requests a new layout.
     */
    @Synchronized private fun setViewHeight(view: View, height: Int) {
        val lp = view.layoutParams
        lp.height = height
        view.requestLayout()
    }

    private fun bindCheckListeners() {
        binding.switchMode.setCheckListener(modeListener)
        binding.switchDirection.setCheckListener(directionListener)
        binding.switchBrightness.setCheckListener(brightnessListener)
    }

    /**
     * Expanding shows the horizontal/vertical choice. Its panel is 100dp minus the description
     * height; for example, density 2 and a 40px description give 200.5 → 200, minus 40 = 160px.
     */
    private val modeListener = object : SwitchTextView.Listener {
        override fun onExpand() {
            val mode = binding!!.animatedHeightMode

            val height: Float = 100f

            val collapseHeight = (height * binding!!.readingMode.context.resources.displayMetrics.density + 0.5f).toInt() - binding!!.readingModeDescription.height
            setViewHeight(mode, collapseHeight)
            // Leaving webtoon picks HORIZONTAL when "viewer-reading-mode" is true, otherwise
            // VERTICAL.
            if (viewModel.orientationLive.value == Mode.WEBTOON) {
                val useSmartReading = viewerConfig.getBoolean("viewer-reading-mode")
                viewModel.orientationLive.value = if (useSmartReading) Mode.HORIZONTAL else Mode.VERTICAL
            }
            // Emitted only for user-driven changes: first EnabledEvent(false, isVertical), then
            // VisibilityEvent(isHorizontal).
            if (!animating) events.onNext(EnabledEvent(false, viewModel.orientationLive.value == Mode.VERTICAL))

            if (!animating) events.onNext(VisibilityEvent(viewModel.orientationLive.value == Mode.HORIZONTAL))
        }

        // Hides the paged-mode choice and always sets WEBTOON, emitting EnabledEvent(true, true)
        // only for user-driven changes.
        override fun onCollapse() {
            val mode = binding!!.animatedHeightMode
            setViewHeight(mode, 0)

            if (!animating) {
                events.onNext(EnabledEvent(true, true))
            }
            viewModel.orientationLive.value = Mode.WEBTOON
        }
    }

    private val directionListener = object : SwitchTextView.Listener {
        // Auto direction hides the manual panel and stores the auto flag, even during initial
        // setup. The casts require the host to be ViewerActivity with a ViewerPresenter, otherwise
        // ClassCastException.
        override fun onExpand() {
            val direction = binding!!.animatedHeightDirection
            setViewHeight(direction, 0)
            viewerConfig.putBoolean("viewer-auto-reading-direction", true)

            val activity = activity as ViewerActivity
            val readerInfo = (activity.presenter as ViewerPresenter).mReaderInfo
            val flowable = ReaderSettingsHelper.detectDirection(readerInfo)

            // `animating` is checked when the result arrives, not at subscribe time. A detected
            // value sets isLTR and an error falls back to true (left-to-right).
            flowable.compose(RxComposerHolder.composer()).subscribe({ isLeftToRight ->
                if (!animating) viewModel.isLTR.value = isLeftToRight
            }, {
                if (!animating) viewModel.isLTR.value = true
            })

            // Set to AUTO at once, before detection finishes.
            viewModel.directionLive.value = Direction.AUTO

            if (!animating) {
                SettingSyncRepository.pushSettings()
            }
        }

        // Manual direction shows the left-to-right/right-to-left buttons in a panel of 100dp minus
        // the description height. It writes the flag and pushes settings without checking
        // `animating`, so this also runs during initial setup.
        override fun onCollapse() {
            val direction = binding!!.animatedHeightDirection
            val collapseHeight = (100f * binding!!.root.context.resources.displayMetrics.density + 0.5f).toInt() - binding!!.readingDirectionDescription.height
            setViewHeight(direction, collapseHeight)

            // Coming from AUTO, the "viewer-reading-direction" preference seeds isLTR, and that
            // picks LTR or RTL.
            if (viewModel.directionLive.value == Direction.AUTO) {
                val useSmartReading = viewerConfig.getBoolean("viewer-reading-direction")
                viewModel.isLTR.value = useSmartReading
                viewModel.directionLive.value = if (viewModel.isLTR.value!!) Direction.LTR else Direction.RTL
            }

            viewerConfig.putBoolean("viewer-auto-reading-direction", false)
            SettingSyncRepository.pushSettings()
        }

    }

    /**
     * The left position is device brightness; it hides the custom level panel.
     */
    private val brightnessListener = object : SwitchTextView.Listener {
        override fun onExpand() {
            val brightness = binding!!.animatedHeightBrightness
            setViewHeight(brightness, 0)
            viewModel.showPageNumberLive.value = true

            if (!animating) {
                rxPreferences.getBoolean("viewer-enable-device-brightness").set(true)
                SettingSyncRepository.pushSettings()
            }
        }

        override fun onCollapse() {
            val brightness = binding!!.animatedHeightBrightness
            // Panel of 50dp minus the description; for example, density 3 and a 60px description
            // give 150.5 → 150, minus 60 = 90px.
            val collapseHeight = (50f * binding!!.root.context.resources.displayMetrics.density + 0.5f).toInt() - binding!!.readingBrightnessDescription.height
            setViewHeight(brightness, collapseHeight)

            val brightnessLevel = viewerConfig.getInt("viewer-custom-brightness-level")
            viewModel.showPageNumberLive.value = false
            // -1 means no custom level was stored, so the default is shown. Setting progress
            // triggers onProgressChanged, which writes the shown value back through rxPreferences.
            binding!!.brightnessBar.progress = if (-1 == brightnessLevel) ReaderSettingsHelper.defaultBrightnessLevel() else brightnessLevel

            if (!animating) {
                rxPreferences.getBoolean("viewer-enable-device-brightness").set(false)
                SettingSyncRepository.pushSettings()
            }
        }
    }

    private val clickListener = View.OnClickListener { view ->
        when (view.id) {
            R.id.leftToRightDirection -> {
                viewModel.directionLive.value = Direction.LTR
                viewModel.isLTR.value = true
                // LoadingEvent carries whether the new direction is left-to-right.
                events.onNext(LoadingEvent(false, true))
            }
            R.id.rightToLeftDirection -> {
                viewModel.directionLive.value = Direction.RTL
                viewModel.isLTR.value = false
                events.onNext(LoadingEvent(false, false))
            }
            R.id.verticalMode -> {
                viewModel.orientationLive.value = Mode.VERTICAL
                events.onNext(VisibilityEvent(false))
            }
            R.id.horizontalMode -> {
                viewModel.orientationLive.value = Mode.HORIZONTAL
                events.onNext(VisibilityEvent(true))
            }
            R.id.btnDone -> dismiss()
            // The touch-outside id comes from a different R class than the other ids.
            com.zalsavel.mangarock.android.R.id.touch_outside -> dismiss()
            R.id.advancedSettings -> {
                val enableAutoLockZoom = rxPreferences.getBoolean("viewer-auto-lock-zoom").get()
                val isChangeOrientation = viewModel.orientationLive.value != viewModel.orientation
                val isChangeDirection = viewModel.directionLive.value != viewModel.direction
                // The snapshot's isFullWindow argument is filled from isLTR; `!!` throws if isLTR
                // was never set.
                val isFullWindow = viewModel.isLTR.value!!
                val mode = viewModel.orientation
                val direction = ViewerSettingsSnapshot(isChangeOrientation, isChangeDirection, isFullWindow, mode, enableAutoLockZoom)
                events.onNext(ResultEvent(direction))

                if (dialog != null && dialog.isShowing)
                    // Closes the dialog directly rather than through the overridden dismiss, so
                    // only ResultEvent is emitted, not SettingsSuccess.
                    dialog.dismiss()
            }
        }
    }

    override fun dismiss() {
        val dialog = dialog
        // Returns when no dialog is showing, so a repeated call emits no second SettingsSuccess.
        if (dialog == null || !dialog.isShowing) return

        val enableAutoLockZoom = rxPreferences.getBoolean("viewer-auto-lock-zoom").get()
        val isChangeOrientation = viewModel.orientationLive.value != viewModel.orientation
        val isChangeDirection = viewModel.directionLive.value != viewModel.direction
        val isFullWindow = viewModel.isLTR.value!!
        // The snapshot carries the baseline orientation from onCreate, not the current one.
        val mode = viewModel.orientation
        val direction = ViewerSettingsSnapshot(isChangeOrientation, isChangeDirection, isFullWindow, mode, enableAutoLockZoom)
        events.onNext(SettingsSuccess(direction))
        dialog.dismiss()
    }

    override fun onDestroyView() {
        // Clears the argument Bundle, so a later onCreate reading it finds no "KEY_ARGS" and
        // returns before seeding the view model.
        arguments?.clear()
        super.onDestroyView()
    }

    /**
     * AUTO maps to the switch's left position; LTR and RTL are the manual choices.
     */
    enum class Direction {
        AUTO, LTR, RTL
    }

    /**
     * HORIZONTAL and VERTICAL are paged modes under the left switch position; WEBTOON is the right
     * position.
     */
    enum class Mode {
        HORIZONTAL, VERTICAL, WEBTOON
    }
}
