/*
 * Shows a model's pages as a grid of thumbnails that never scrolls itself, and opens a browser
 * dialog at the tapped page. initialize builds the adapter, the spacing decoration and the grid
 * layout, so it must run before bindModel, recycle or getViews use those lateinit fields.
 * bindModel replaces the adapter's page list and redraws the grid. Each bound holder subscribes to
 * its page's stream, which switches between the image, the placeholder and the progress bar. The
 * adapter tracks bound holders so that recycle can dispose every live subscription at once.
 */
package zalsavel

import android.content.Context
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bumptech.glide.Glide
import com.zalsavel.mangarock.android.titan.R
import com.zalsavel.mangarock.android.viewer.readingbreak.browser.ReadingBreakBrowser
import android.databinding.DataBindingUtil
import io.reactivex.disposables.CompositeDisposable

class ReadingBreakPagesView : Widget<Model>() {

    /**
     * Clicks are reported by adapter position so that the handler can index straight into
     * model.pages.
     */
    interface OnPageClickListener {
        fun onPageClick(position: Int)
    }

    private lateinit var adapter: PageAdapter
    private lateinit var decoration: GridSpacingDecoration
    private lateinit var recyclerView: RecyclerView
    /**
     * Reused buffer for getViews: it is cleared on each call, and each call returns a new array.
     */
    private val views = arrayListOf<View>()
    lateinit var model: PagesModel
        private set

    override fun bindModel(model: Model) {
        // Unchecked cast: a model that isn't a PagesModel throws ClassCastException here.
        this.model = model as PagesModel
        // Elements are copied into the adapter's own list, so later changes to model.pages only
        // show after the next bind.
        adapter.pages.let {
            it.clear()
            it.addAll(this.model.pages)
        }
        adapter.notifyDataSetChanged()
    }

    override fun initialize(view: ViewGroup, width: Int) {
        super.initialize(view, width)

        adapter = PageAdapter(arrayListOf(), object : OnPageClickListener {
            override fun onPageClick(position: Int) {
                // Assumes the widget's context is an AppCompatActivity; any other context throws
                // here.
                val activity = context as AppCompatActivity
                // Reads model when the click happens, so the browser gets the most recently bound
                // pages and the tapped index.
                ReadingBreakBrowser.newInstance(model.pages, position).let {
                    it.show(activity.supportFragmentManager, "ReadingBreakBrowser")
                }
            }
        })

        recyclerView = view.findViewById(R.id.recyclerView)

        val context: Context = context
        // Removes the common_8dp dimension from both sides; e.g. width 1080 with a 24px dimension
        // leaves 1032px.
        val contentWidth = width - resources.getDimensionPixelSize(com.zalsavel.mangarock.android.app.R.dimen.common_8dp) * 2
        decoration = GridSpacingDecoration(context, contentWidth)
        recyclerView.addItemDecoration(decoration)

        // Integer division rounds down; e.g. 1000 available and 240 spacing give 4 columns.
        val supposedNumberOfColumns = decoration.availableWidth / decoration.spacing
        recyclerView.layoutManager = object : GridLayoutManager(context, supposedNumberOfColumns) {
            override fun canScrollVertically(): Boolean  = false
            override fun canScrollHorizontally(): Boolean = false
        }

        recyclerView.adapter = adapter
    }

    /**
     * Disposes each tracked holder's subscriptions so that no stream updates views after
     * recycling, then forgets the holders.
     */
    override fun recycle() {
        adapter.holders.forEach {
            it.disposable?.let { if (!it.isDisposed) it.dispose() }
            it.disposable = null
        }

        adapter.holders.clear()
    }

    override fun getViews(): Array<View> {
        views.clear()

        (0 until recyclerView.childCount).forEach {
            views.add(recyclerView.getChildAt(it))
        }

        return views.toTypedArray()
    }

    private class PageAdapter(val pages: ArrayList<CreditPage>,
                              private val onClick: OnPageClickListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        /**
         * Holders that have been bound and not yet recycled; recycle and onViewRecycled rely on
         * this list.
         */
        val holders = arrayListOf<PageViewHolder>()

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val holder = holder as PageViewHolder
            val page = pages[position]
            val onClick = this.onClick

            // A holder can be rebound to another page, so its earlier subscription is disposed
            // first; otherwise the old stream could still change this page's views.
            holder.disposable?.let {
                if (!it.isDisposed)
                    it.dispose()
            }
            holder.disposable = null
            holder.disposable = CompositeDisposable()
            holder.disposable?.add(page.pageIndex.let {
                it.compose(RxComposerHolder.get()).subscribe({ mode ->
                    with(holder) {
                        // All three views are hidden first so that only the one chosen by mode
                        // becomes visible; any other mode value leaves them all hidden.
                        binding.imageView.visibility = View.INVISIBLE
                        binding.progressBar.visibility = View.INVISIBLE
                        binding.noImage.visibility = View.INVISIBLE
                        // 3 shows the image, 4 the placeholder, 2 the progress bar
                        when (mode) {
                            3 -> {
                                binding.imageView.visibility = View.VISIBLE
                                // page.title is the string source handed to Glide for this
                                // thumbnail.
                                Glide.with(binding.imageView.context).from(String::class.java)
                                        .load(page.title).dontAnimate().into(binding.imageView)

                            }
                            4 -> binding.noImage.visibility = View.VISIBLE
                            2 -> binding.progressBar.visibility = View.VISIBLE
                        }
                    }
                })
            })
            holder.binding.root.setOnClickListener {
                // Reads adapterPosition at click time instead of the bind-time position, so the
                // index follows the item if it moves.
                onClick.onPageClick(holder.adapterPosition)
            }
            // Tracked so that recycle can dispose this holder's subscriptions.
            holders.add(holder)
        }

        override fun onCreateViewHolder(container: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val binding: ReadingBreakCreditWidgetItemBinding
                    = DataBindingUtil.inflate(LayoutInflater.from(container.context),
                    com.zalsavel.mangarock.android.app.R.layout.photoviewer_reading_break_credit_widget_item, container, false)
            return PageViewHolder(binding)
        }

        override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
            holder as PageViewHolder
            super.onViewRecycled(holder)
            // Stops the stream once RecyclerView recycles the view, so it can't drive a detached
            // holder.
            holder.disposable?.let {
                if (!it.isDisposed)
                    it.dispose()
            }
            holder.disposable = null
            holders.remove(holder)
        }

        override fun getItemCount(): Int {
            return pages.size
        }
    }

    private class PageViewHolder(val binding: ReadingBreakCreditWidgetItemBinding) : RecyclerView.ViewHolder(binding.root) {
        /**
         * Subscriptions for the currently bound page, or null when none is active.
         */
        var disposable: CompositeDisposable? = null
    }
}
