/*
 * Fills a "you might also like" panel with up to six recommended titles, each linking to its info
 * screen, and links to a full list activity when there are more. initialize finds the panel, sets
 * its texts and observes the recommendations LiveData of an activity-scoped view model, which
 * feeds showSimilarManga. bindModel stores the model's width and height on the view model as
 * request keys, replaces its disposable container and starts a fetch whose result is written to
 * that LiveData. recycle cancels the fetch, and getViews returns the action button plus the
 * visible thumbnails.
 */
package zalsavel

import android.app.Activity
import android.arch.lifecycle.LifecycleOwner
import android.arch.lifecycle.Observer
import android.content.Intent
import android.support.v4.app.FragmentActivity
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.zalsavel.mangarock.android.app.R
import com.zalsavel.mangarock.android.common_ui.viewer.LastChapterBase
import com.zalsavel.mangarock.android.manga_info.MangaInfoActivity
import com.zalsavel.mangarock.android.viewer.ViewerActivity
import com.zalsavel.mangarock.android.viewer.readingbreak.viewmodel.YouMightLikeViewModel
import com.zalsavel.mangarock.android.viewer.yml.ViewerYouMightLikeActivity
import android.arch.lifecycle.ViewModelProviders
import io.reactivex.disposables.CompositeDisposable

class YouMightLikeView : Widget<Model>() {

    private lateinit var btnAction: Button
    private lateinit var lastChapterBase: LastChapterBase
    private val views = ArrayList<View>()
    lateinit var viewModel: YouMightLikeViewModel
        private set
    /**
     * Shared by the action button and, when there is overflow, the last thumbnail. It passes the
     * bound keys to the full list activity and finishes this one, and does nothing when the
     * context isn't an Activity.
     */
    private val moreClickListener = object : View.OnClickListener {
        override fun onClick(v: View?) {
            val activity: Activity = context as? Activity ?: return
            val intent = Intent(context, ViewerYouMightLikeActivity::class.java)
            intent.putExtra("extra_id", viewModel.pageNumber)
            intent.putExtra("extra_source_id", viewModel.pageSize)
            activity.startActivity(intent)
            activity.finish()
        }
    }

    companion object {

        fun showSimilarManga(widget: YouMightLikeView, recommendations: List<SimilarMangaItem>) {
            // Caps the slots at six; e.g. 9 recommendations give length 6, and 4 give length 4.
            val length = Math.min(6, recommendations.size)

            for (i in 0 until length) {
                val recommendation = recommendations[i]
                // When isRestricted is set, no URL is built from the thumbnail and manga ids.
                val imageUrl = if (Workspace.getInstance().isRestricted)
                    "" else
                    Workspace.getInstance().accountSettings.formatRange(recommendation.thumbnailId, recommendation.mangaId)
                Glide
                        .with(widget.context)
                        .from(String::class.java)
                        .load(imageUrl)
                        .into(widget.lastChapterBase.listImage[i] as ImageView)
                widget.lastChapterBase.listImage[i].visibility = View.VISIBLE

                // Each listener captures its own recommendation, so a tap opens that title's info
                // screen and finishes the current activity.
                widget.lastChapterBase.listImage[i].setOnClickListener(View.OnClickListener {
                    val activity: Activity = widget.context as? Activity ?: return@OnClickListener
                    val intent = Intent(widget.context, MangaInfoActivity::class.java)
                    intent.putExtra("manga_id", recommendation.mangaId)
                    intent.putExtra("location-tracking", "viewer_similar")
                    activity.startActivity(intent)
                    activity.finish()
                })
            }

            // With more than six items, the last slot opens the full list instead, and the label
            // shows the rest; e.g. 9 items give "+3".
            if (recommendations.size > length) {
                widget.lastChapterBase.listImage[length - 1].setOnClickListener(widget.moreClickListener)
                widget.lastChapterBase.setVisibleMore(true)
                widget.lastChapterBase.setTextMore("+" + (recommendations.size - length))
            } else {

                // Here size is at most six, so the bound is always 6; e.g. 4 items hide slots 4
                // and 5.
                for (i in length until maxOf(6, recommendations.size)) {
                    widget.lastChapterBase.listImage[i].visibility = View.GONE
                }

                widget.lastChapterBase.setVisibleMore(false)
            }
        }
    }

    override fun bindModel(model: Model) {
        // Unchecked cast: the model must be a Dimensions.
        model as Dimensions
        viewModel.let {
            it.pageNumber = model.width
            it.pageSize = model.height
            // Disposing the old container cancels any earlier fetch, so a late result can't
            // overwrite this bind's recommendations.
            it.repository?.dispose()
            it.repository = null
            // The repository was just set to null, so a new container is created on every bind.
            if (it.repository == null || it.repository!!.isDisposed) {
                it.repository = CompositeDisposable()
            }
            it.repository?.add(Injector.appComponent.repositoryManager().mangaRepository.getSimilarMangas(model.width, model.height).
                    compose(RxComposerHolder.get<List<SimilarMangaItem>>()).
                    subscribe({ recommendations -> it.recommendations.value = recommendations }, { }))
        }

        lastChapterBase.setOnButtonActionClickListener(moreClickListener)

    }

    override fun initialize(view: ViewGroup, width: Int) {
        super.initialize(view, width)
        btnAction = view.findViewById(R.id.last_button_action)
        lastChapterBase = view.findViewById(R.id.vwLastChapter)
        lastChapterBase.setButtonActionTitle(context.getString(R.string.viewer_discovery_VIEW_SIMILAR_MANGA))
        lastChapterBase.setTextTitle(context.getString(R.string.discovery_you_might_also_like))
        // Assumes the host view's context is a ViewerActivity.
        val activity = view.context as ViewerActivity

        // Scoped to the activity, so the view model and its data outlive this widget's rebinding.
        viewModel = ViewModelProviders.of(activity as FragmentActivity).get(YouMightLikeViewModel::class.java)
        // Observes for the activity's lifecycle and redraws the slots on each new list; null
        // values are skipped.
        viewModel.recommendations.observe(activity as LifecycleOwner, object : Observer<List<SimilarMangaItem>> {
            override fun onChanged(data: List<SimilarMangaItem>?) {
                data?.let {
                    showSimilarManga(this@YouMightLikeView, it as List<SimilarMangaItem>)
                }
            }
        })
    }

    /**
     * Only cancels the fetch; the view model and its last LiveData value stay.
     */
    override fun recycle() {
        viewModel.let {
            it.repository?.dispose()
            it.repository = null
        }
    }

    override fun getViews(): Array<View> {
        views.clear()
        views.add(btnAction)

        // Checks the first six slots and includes only the visible ones.
        for (i in 0 until 6) {
            if (lastChapterBase.listImage[i].visibility == View.VISIBLE)
                views.add(lastChapterBase.listImage[i])
        }

        return views.toTypedArray()
    }


}
