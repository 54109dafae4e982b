/*
 * Shows a list of credit pages in a full-window dialog, paging through them one at a time in a
 * horizontal RecyclerView that opens at a chosen index. newInstance puts the pages and start index
 * in the arguments. onCreate reads them back, with saved state read second so it wins.
 * onCreateView sizes the container, then on the first layout builds the adapter with a zoom factor
 * taken from the list width and scrolls to the stored index. Each bound page subscribes to its
 * page's pageIndex stream and switches between progress, image and no-image views, while the
 * adapter tracks bound holders so dismiss and onDestroyView can dispose their subscriptions.
 */
package com.zalsavel.mangarock.android.viewer.readingbreak.browser

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.support.v4.app.DialogFragment
import android.support.v4.app.FragmentActivity
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.Window
import android.view.WindowManager
import android.widget.RelativeLayout

import com.bumptech.glide.Glide
import com.zalsavel.mangarock.android.app.R
import com.zalsavel.mangarock.android.screens_v3.a_base.BaseFullWindowDialogFragment

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import android.databinding.DataBindingUtil
import zalsavel.EmptyHolder
import zalsavel.EventBus
import zalsavel.Injector
import zalsavel.CreditPage
import zalsavel.PhotoViewerConfig
import zalsavel.ReadingBreakBrowserBinding
import zalsavel.ReadingBreakCreditPageBinding
import com.bumptech.glide.load.resource.drawable.GlideDrawable
import com.bumptech.glide.request.RequestListener
import zalsavel.RxComposerHolder
import com.bumptech.glide.request.target.Target
import android.arch.lifecycle.ViewModelProviders
import zalsavel.ViewerDimens
import zalsavel.CreditsPagerSnapHelper

class ReadingBreakBrowser : BaseFullWindowDialogFragment() {

    /**
     * Used only when the activity is immersive: once the dialog is shown, it drops
     * FLAG_NOT_FOCUSABLE and re-applies the window's attributes through the window manager so the
     * dialog can take focus.
     */
    private class FullscreenShowListener(
            private val window: Window, private val browser: ReadingBreakBrowser,
            private val activity: FragmentActivity) : DialogInterface.OnShowListener {
        override fun onShow(dialogInterface: DialogInterface) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)
            val windowManager = activity.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            windowManager.updateViewLayout(window.decorView, window.attributes)
        }
    }

    private lateinit var binding: ReadingBreakBrowserBinding
    private lateinit var viewModel: ReadingBreakViewModel
    private lateinit var config: PhotoViewerConfig
    /**
     * Filled in onCreate from arguments or saved state; it is lateinit, so one of them must supply
     * it before the first layout callback reads it.
     */
    private lateinit var pages: ArrayList<CreditPage>
    /**
     * Stays null until the list's first global layout, so releaseHolders does nothing before then.
     */
    private var adapter: PageAdapter? = null
    /**
     * The page to show. It starts from arguments or saved state, is updated whenever scrolling
     * comes to rest, and is written out by onSaveInstanceState.
     */
    private var position = 0
    /**
     * Set on the layout through data binding; both the done button and the touch_outside view go
     * through dismiss, so holders are released either way.
     */
    private val clickListener = View.OnClickListener {
        when (it.id) {
            R.id.btnDone -> dismiss()
            com.zalsavel.mangarock.android.R.id.touch_outside -> dismiss()
        }
    }

    /**
     * Arguments are read first and saved state second, so after recreation the saved values win:
     * arguments position 0 and saved position 3 give 3.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoped to this fragment, so the ViewModel outlives configuration changes of the
        // fragment's views.
        viewModel = ViewModelProviders.of(this).get(ReadingBreakViewModel::class.java)
        setStyle(DialogFragment.STYLE_NORMAL, R.style.NewViewerSettings)
        config = Injector.appComponent.provide(PhotoViewerConfig::class.java)
        val args = arguments
        if (args != null) {
            val serializable = args.getSerializable(KEY_ARGS)
            if (serializable != null) {
                @Suppress("UNCHECKED_CAST")
                pages = serializable as ArrayList<CreditPage>
            }
            // A missing key falls back to the first page.
            position = args.getInt(KEY_POSITION, 0)
        }
        if (savedInstanceState != null) {
            val serializable = savedInstanceState.getSerializable(KEY_ARGS)
            if (serializable != null) {
                @Suppress("UNCHECKED_CAST")
                pages = serializable as ArrayList<CreditPage>
            }
            position = savedInstanceState.getInt(KEY_POSITION, 0)
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The viewer animation style is applied only when the base class's fullscreen flag is set.
        if (fullscreen) {
            dialog.window?.attributes?.windowAnimations = R.style.NewViewerSettingsAnimation
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Returns no view when the fragment has no activity.
        val activity = activity ?: return null
        // In immersive mode the dialog stays unfocusable until shown so it keeps the activity's system UI flags
        if (activity.window.decorView.systemUiVisibility and View.SYSTEM_UI_FLAG_IMMERSIVE != 0) {
            dialog.window?.let { window ->
                window.setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)
                // Copies the activity's system UI flags onto the dialog's decor view so both share
                // the same immersive state; the show listener later clears the unfocusable flag.
                window.decorView.systemUiVisibility = activity.window.decorView.systemUiVisibility
                dialog.setOnShowListener(FullscreenShowListener(window, this, activity))
            }
        }

        binding = DataBindingUtil.inflate(inflater, R.layout.viewer_reading_break_browser, container, false)
        binding.clickListener = clickListener
        binding.hasMultiplePages = viewModel.hasMultiplePages
        binding.state = viewModel.state
        // Lets the binding observe hasMultiplePages and state for as long as this fragment is
        // alive.
        binding.lifecycleOwner = this

        // Skipped while the activity is finishing or destroyed; otherwise the container takes the
        // full display width and the display height minus 50 dp.
        if (!activity.isFinishing && !activity.isDestroyed) {
            val metrics = DisplayMetrics()
            val layoutParams = binding.containerId.layoutParams as RelativeLayout.LayoutParams
            val height = 50
            activity.windowManager.defaultDisplay.getMetrics(metrics)
            layoutParams.width = metrics.widthPixels
            // The +0.5 rounds the dp-to-pixel conversion; for example, at density 3 it gives
            // 150.5, which becomes 150, so 1920 px of height leaves 1770.
            layoutParams.height = metrics.heightPixels - (activity.resources.displayMetrics.density * height + 0.5).toInt()
            binding.containerId.layoutParams = layoutParams
        }

        val manager = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
        // With prefetch off and only one cached detached view, few pages stay bound at once, which
        // limits the live subscriptions held by holders.
        manager.isItemPrefetchEnabled = false
        binding.creditContent.layoutManager = manager
        binding.creditContent.setItemViewCacheSize(1)
        // The adapter is built only after layout because the zoom needs the list's measured width;
        // the listener removes itself, so this runs once per view.
        binding.creditContent.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                binding.creditContent.viewTreeObserver.removeOnGlobalLayoutListener(this)
                val width = binding.creditContent.width - (context!!.resources.displayMetrics.density * 30 + 0.5).toInt()
                // The zoom is the width minus 30 dp, divided by the full width: 1080 px at density
                // 3 gives (1080 - 90) / 1080, about 0.917, which each loaded image uses as its
                // minimum zoom.
                val zoom = width.toFloat() / binding.creditContent.width.toFloat()
                adapter = PageAdapter(pages, zoom)
                // A single page gives false for the layout's hasMultiplePages binding.
                viewModel.hasMultiplePages.value = pages.size > 1
                binding.creditContent.adapter = adapter
                val helper = CreditsPagerSnapHelper()
                helper.attachToRecyclerView(binding.creditContent)
                // One snap helper instance serves both the list and snapper.
                binding.snapper.attach(binding.creditContent, helper)
                binding.creditContent.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                        super.onScrollStateChanged(recyclerView, newState)
                        // Updating only at idle records the page the list settled on, not the
                        // pages passed during a fling.
                        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                            position = manager.findFirstVisibleItemPosition()
                        }
                    }
                })
                // Posted so the jump runs after the adapter is set, restoring the position from
                // arguments or saved state.
                binding.creditContent.post(object : Runnable {
                    override fun run() {
                        manager.scrollToPosition(position)
                    }
                })
            }
        })

        return binding.root
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Saved under the same keys as the arguments, which onCreate reads back after them.
        outState.putSerializable(KEY_ARGS, pages)
        outState.putInt(KEY_POSITION, position)
    }

    /**
     * Releases subscriptions and posts an EmptyHolder event to the default bus, then closes the
     * dialog only if it is showing.
     */
    override fun dismiss() {
        releaseHolders()
        EventBus.getDefault().post(EmptyHolder())
        if (dialog?.isShowing == true) {
            dialog.dismiss()
        }
    }

    override fun onDestroyView() {
        // Empties the arguments bundle and disposes every holder's subscriptions before the base
        // teardown.
        arguments?.clear()
        releaseHolders()
        super.onDestroyView()
    }

    /**
     * Runs from both dismiss and onDestroyView; a second call finds the list already empty.
     */
    private fun releaseHolders() {
        adapter?.let {
            for (holder in it.holders) {
                // Only subscriptions still live are disposed; nulling the field afterwards marks
                // the holder as having no pending work.
                if (holder.disposable?.isDisposed == false) {
                    holder.disposable?.dispose()
                }
                holder.disposable = null
            }
            it.holders.clear()
        }
    }

    companion object {
        private const val KEY_ARGS = "KEY_ARGS"
        private const val KEY_POSITION = "KEY_POSITION"

        /**
         * The browser opened on the credit page at position of pages.
         */
        @JvmStatic
        fun newInstance(pages: ArrayList<CreditPage>, position: Int): ReadingBreakBrowser {
            val browser = ReadingBreakBrowser()
            val args = Bundle()
            // Stored as a Serializable under the key onSaveInstanceState also uses, so the
            // elements must be serializable when the bundle is written out.
            args.putSerializable(KEY_ARGS, pages)
            args.putInt(KEY_POSITION, position)
            browser.arguments = args
            return browser
        }

        /**
         * Holds one page's binding and the subscriptions tied to its current bind, which the
         * adapter replaces on each bind.
         */
        private class PageViewHolder(val binding: ReadingBreakCreditPageBinding) : RecyclerView.ViewHolder(binding.root) {
            var disposable: CompositeDisposable? = null

            /**
             * Receives states from a page's pageIndex stream and switches that page's three views.
             */
            class ProgressCallback(
                    private val holder: PageViewHolder,
                    private val page: CreditPage,
                    private val zoom: Float
            ) : Consumer<Any> {

                // 3: ready to show, 4: failed, 2: loading
                override fun accept(state: Any) {
                    // `as? Int` yields null for non-Int values, which match no branch and leave
                    // the views as they are.
                    when (state as? Int) {
                        3 -> {
                            holder.binding.progressBar.visibility = View.INVISIBLE
                            holder.binding.imageView.visibility = View.VISIBLE
                            // The image load starts only in the ready state, using the page's
                            // title string as the load model, sized to ViewerDimens and without
                            // animation.
                            Glide.with(holder.binding.imageView.context)
                                    .load(page.title.toString())
                                    .dontAnimate()
                                    .override(ViewerDimens.width(), ViewerDimens.height())
                                    .listener(ImageLoadListener())
                                    .into(holder.binding.imageView)
                        }
                        4 -> {
                            holder.binding.progressBar.visibility = View.INVISIBLE
                            holder.binding.noImage.visibility = View.VISIBLE
                        }
                        2 -> {
                            // The progress bar is shown again without hiding the image or no-image
                            // view.
                            holder.binding.progressBar.visibility = View.VISIBLE
                        }
                    }
                }

                /**
                 * Both callbacks return false, so Glide still carries on with its own handling:
                 * the drawable is set into the target, or its error handling runs.
                 */
                inner class ImageLoadListener : RequestListener<String, GlideDrawable> {
                    override fun onResourceReady(resource: GlideDrawable?, model: String?, target: Target<GlideDrawable>?, isFromMemoryCache: Boolean, isFirstResource: Boolean): Boolean {
                        holder.binding.imageView.setMinZoom(zoom)
                        return false
                    }

                    override fun onException(e: Exception?, model: String?, target: Target<GlideDrawable>?, isFirstResource: Boolean): Boolean {
                        holder.binding.noImage.visibility = View.VISIBLE
                        return false
                    }
                }
            }
        }

        /**
         * Binds pages by position and records bound holders in holders so the fragment can dispose
         * them; onViewRecycled removes them again.
         */
        private class PageAdapter(
                private val pages: ArrayList<CreditPage>,
                private val zoom: Float
        ) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

            val holders = ArrayList<PageViewHolder>()

            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
                return PageViewHolder(DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.viewer_reading_break_credit_page, parent, false))
            }

            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                holder as PageViewHolder
                val page = pages[position]
                val zoom = zoom
                // A rebound holder first drops the previous page's subscription, so late states
                // for the old page cannot change this page's views.
                if (holder.disposable?.isDisposed == false) {
                    holder.disposable?.dispose()
                }
                holder.disposable = null
                // Views are reset to loading before subscribing, because a reused holder may still
                // show the previous page's image or no-image view.
                holder.binding.imageView.visibility = View.INVISIBLE
                holder.binding.noImage.visibility = View.INVISIBLE
                holder.binding.progressBar.visibility = View.VISIBLE
                holder.disposable = CompositeDisposable()
                holder.disposable?.run {
                    // Each bind subscribes anew, with RxComposerHolder's composer applied before
                    // the callback.
                    add(page.pageIndex
                            .compose(RxComposerHolder.composer())
                            .subscribe(PageViewHolder.ProgressCallback(holder, page, zoom)))
                }
                holders.add(holder)
            }

            override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
                holder as PageViewHolder
                super.onViewRecycled(holder)
                // A recycled view's subscription is disposed, so no state reaches it until it is
                // bound again.
                if (holder.disposable?.isDisposed == false) {
                    holder.disposable?.dispose()
                }
                holder.disposable = null
                holders.remove(holder)
            }

            override fun getItemCount() = pages.size
        }
    }
}
