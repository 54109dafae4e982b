/*
 * Feeds a RecyclerView reader from the pages list and maps each ReaderPage subtype to a view type
 * and a data-bound layout. getItemViewType picks the type. onCreateViewHolder inflates the layout,
 * choosing the horizontal or vertical variant by whether the hosting fragment is a
 * HorizontalReader, and wraps it in a PageViewHolder whose root must be a PageView.
 * onBindViewHolder hands the page to that PageView and records the holder in viewHolders.
 * onViewRecycled resets the view and drops the holder, so viewHolders holds the holders bound
 * since they were last recycled.
 */
package zalsavel

import android.databinding.DataBindingUtil
import android.databinding.ViewDataBinding
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup

import com.zalsavel.mangarock.android.app.R
import com.zalsavel.mangarock.android.viewer.reader.BaseReader
import com.zalsavel.mangarock.android.viewer.reader.recyclerview.horizontal.HorizontalReader
import com.zalsavel.mangarock.android.viewer.view.PageView
import com.zalsavel.mangarock.android.viewer.view.PageViewTouchListener
import com.zalsavel.mangarock.android.viewer.view.ReadingBreakPageView

/**
 * component.fragment must be a BaseReader; onCreateViewHolder casts it and throws otherwise.
 */
class ReaderPageAdapter(private val component: FragmentHolderImpl) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Added on bind, removed on recycle; being a set, rebinding a tracked holder adds no
     * duplicate.
     */
    val viewHolders = hashSetOf<PageViewHolder>()
    /**
     * One pool shared by every reading-break page view this adapter inflates, handed over through
     * setViewPool.
     */
    private val readingBreakViewPool = WidgetRegistry()

    /**
     * Backing list for every position lookup; this class sends no change notifications when it is
     * replaced or edited.
     */
    var pages = ArrayList<ReaderPage>()

    /**
     * Throws ClassCastException for any holder not made by onCreateViewHolder.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as PageViewHolder
        val item = pages[position]
        holder.page = item
        (holder.pageView as PageView<Any, ViewDataBinding>).apply {
            pendingPage = null
            page = holder.page
            bind(holder.binding)
        }
        viewHolders.add(holder)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val baseReader = component.fragment as BaseReader
        val binding = when (viewType) {
            // Chapter pages and reading-break pages have horizontal and vertical layouts; ad and
            // error pages have one layout each, and every other type falls to the loading layout.
            TYPE_CHAPTER_PAGE -> if (baseReader is HorizontalReader) {
                DataBindingUtil.inflate<ViewDataBinding>(inflater, R.layout.photoviewer_image_horizontal_page, parent, false, component)
            } else {
                DataBindingUtil.inflate<ViewDataBinding>(inflater, R.layout.photoviewer_image_vertical_page, parent, false, component)
            }
            TYPE_AD_PAGE -> DataBindingUtil.inflate<ViewDataBinding>(inflater, R.layout.photoviewer_ads_page, parent, false, component)
            TYPE_CHAPTER_INFO -> {
                val view = if (baseReader is HorizontalReader) {
                    DataBindingUtil.inflate<ViewDataBinding>(inflater, R.layout.photoviewer_reading_break_horizontal_page, parent, false, component)
                } else {
                    DataBindingUtil.inflate<ViewDataBinding>(inflater, R.layout.photoviewer_reading_break_vertical_page, parent, false, component)
                }
                (view.root as ReadingBreakPageView).setViewPool(readingBreakViewPool)
                view
            }
            TYPE_ERROR_PAGE -> DataBindingUtil.inflate<ViewDataBinding>(inflater, R.layout.photoviewer_error_chapter_page, parent, false, component)
            else -> DataBindingUtil.inflate<ViewDataBinding>(inflater, R.layout.photoviewer_loading_page, parent, false, component)
        }
        return PageViewHolder(binding, component.fragment as BaseReader)
    }

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        holder as PageViewHolder
        super.onViewAttachedToWindow(holder)
    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        holder as PageViewHolder
        super.onViewDetachedFromWindow(holder)
        // super runs first, then the PageView gets its own detach callback.
        holder.pageView.onDetached()
    }

    /**
     * Clears the pending page, recycles the view and stops tracking the holder, undoing what
     * onBindViewHolder set up.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        holder as PageViewHolder
        val pageView = holder.pageView
        pageView.pendingPage = null
        pageView.recycle()
        viewHolders.remove(holder)
    }

    override fun getItemCount() = pages.size

    /**
     * Ids come straight from the page, so they are only as distinct as the page ids are.
     */
    override fun getItemId(position: Int) = pages[position].id

    /**
     * For example, a ChapterEndPage maps to TYPE_CHAPTER_INFO (2) and gets a reading-break layout;
     * any ReaderPage subtype not listed counts as loading (4).
     */
    override fun getItemViewType(i: Int): Int {
        val item = pages[i]
        return when (item) {
            is ChapterPage -> TYPE_CHAPTER_PAGE
            is AdPage -> TYPE_AD_PAGE
            is ErrorPage -> TYPE_ERROR_PAGE
            is ChapterEndPage -> TYPE_CHAPTER_INFO
            else -> TYPE_LOADING_PAGE
        }
    }

    companion object {
        const val TYPE_CHAPTER_PAGE = 0
        const val TYPE_AD_PAGE = 1
        const val TYPE_CHAPTER_INFO = 2
        const val TYPE_ERROR_PAGE = 3
        const val TYPE_LOADING_PAGE = 4
    }

    /**
     * The binding root must be a PageView; the pageView cast throws otherwise.
     */
    class PageViewHolder(val binding: ViewDataBinding, reader: BaseReader) : BaseRecyclerViewHolder(binding.root) {
        val pageView = itemView as PageView<Any, ViewDataBinding>
        lateinit var page : ReaderPage

        init {
            // The reader, the touch listener and the horizontal width are all set before setup()
            // runs.
            pageView.reader = reader
            pageView.setOnTouchListener(PageViewTouchListener)
            if (reader is HorizontalReader) {
                // In a horizontal reader every page gets the fixed width from ViewerDimens; this
                // relies on the inflated root already having layoutParams.
                pageView.layoutParams.width = ViewerDimens.getHorizontalPageWidth()
            }
            pageView.setup()
            // Makes the reader fragment the binding's lifecycle owner, so LiveData bound in the
            // layout follows the fragment's lifecycle.
            binding.setLifecycleOwner(reader)
        }
    }
}
