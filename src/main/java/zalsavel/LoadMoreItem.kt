/*
 * Binds a load-more control. The same onClick handler goes on both the button and its container,
 * title becomes the button text, and enabled and the shared visibility LiveData are pushed into
 * the LoadingBinding.
 */
package zalsavel

import android.arch.lifecycle.MutableLiveData
import android.databinding.ViewDataBinding
import android.view.View
import com.zalsavel.mangarock.android.manga_info.MangaInfoFragment

abstract class LoadMoreItem(private val parent: MangaInfoFragment,
                        private val state: MutableLiveData<VisibilityState>)
    : DataBindingItem() {

    lateinit var title: String
    lateinit var onClick: View.OnClickListener
    var enabled = true

    override fun bindBinding(binding: ViewDataBinding?) {
        // title and onClick are lateinit, so reading them here throws unless both were assigned
        // before bind.
        with(binding as LoadingBinding) {
            btnMore.setOnClickListener(onClick)
            btnMore.text = title
            container.setOnClickListener(onClick)
            this.liveState = state
            this.hasMore = enabled
            // With the fragment as lifecycle owner, the binding can observe liveState and update
            // while the fragment is active.
            this.lifecycleOwner = parent
        }
    }
}
